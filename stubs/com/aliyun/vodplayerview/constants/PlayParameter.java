package com.aliyun.vodplayerview.constants;

/** Stand-in for the Aliyun player-view module's PlayParameter: the shared source of the next playback. */
public class PlayParameter {
    public static final String VIDAUTH = "vidauth";
    public static String PLAY_PARAM_TYPE = VIDAUTH;
    public static String PLAY_PARAM_VID = "";
    public static String PLAY_PARAM_REGION = "cn-shanghai";
    public static String PLAY_PARAM_AUTH_TOKEN = "";
    public static String PLAY_PARAM_URL = "";
}
