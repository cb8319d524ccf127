package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/** Stand-in for JPush's JPushInterface: there is no push service here; init only logs in debug mode. */
public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) Log.d("JPush", "init " + context.getPackageName());
    }
}
