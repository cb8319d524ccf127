package com.aliyun.player.source;

/**
 * Stand-in for the Aliyun VOD player's VidAuth: a video id with its play auth. There is no VOD
 * service here, so the stand-ins take the play auth the app server issues as the media's address
 * (an http(s) URL).
 */
public class VidAuth {
    private String vid;
    private String playAuth;
    private String region;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
