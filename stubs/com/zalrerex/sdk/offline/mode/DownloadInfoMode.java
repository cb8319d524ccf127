package com.zalrerex.sdk.offline.mode;

/**
 * Stand-in for the live-class SDK's DownloadInfoMode: one playback download. state: 0 not started,
 * 1 downloading, 2 paused, 3 waiting, 4 failed, 5 finished.
 */
public class DownloadInfoMode {
    public String id;
    public String token;
    public String title;
    public String thumbnailImageUrl;
    public String url;
    public long duration;
    public long totalSize;
    public long finishSize;
    public volatile int state;
}
