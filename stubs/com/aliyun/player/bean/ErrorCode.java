package com.aliyun.player.bean;

/** Stand-in for the Aliyun VOD player's ErrorCode: why a download could not be prepared or copied. */
public enum ErrorCode {
    /** The VidAuth gives no media address. */
    ERROR_SERVER_VOD_UNKNOWN,
    /** The media could not be read from its address. */
    ERROR_NETWORK_UNKNOWN
}
