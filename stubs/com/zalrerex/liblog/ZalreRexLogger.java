package com.zalrerex.liblog;

import android.util.Log;

/** Stand-in for the live-class SDK's logger: it keeps no log files, so release has nothing to close. */
public class ZalreRexLogger {
    public static void release() {
        Log.d("ZalreRexLogger", "release");
    }
}
