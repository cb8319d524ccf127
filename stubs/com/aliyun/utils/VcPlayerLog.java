package com.aliyun.utils;

import android.util.Log;

/** Stand-in for the Aliyun VOD player's VcPlayerLog: writes to the Android log. */
public class VcPlayerLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
