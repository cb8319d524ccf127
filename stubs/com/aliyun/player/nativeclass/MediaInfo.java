package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun VOD player's MediaInfo: what the player view is playing. */
public class MediaInfo {
    private final String videoId;

    public MediaInfo(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
