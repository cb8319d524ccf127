package com.aliyun.player.source;

/** Stand-in for the Aliyun VOD player's UrlSource: a media address or local file path. */
public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
