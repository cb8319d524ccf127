package com.aliyun.vodplayerview.widget;

/** Stand-in for the Aliyun player-view module's AliyunScreenMode. */
public enum AliyunScreenMode {
    Small, Full
}
