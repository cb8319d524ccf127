package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's MobclickAgent: nothing is collected, so there is no session to save. */
public class MobclickAgent {
    public static void onKillProcess(Context context) {
        Log.d("MobclickAgent", "onKillProcess");
    }
}
