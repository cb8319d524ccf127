package com.zalrerex.cloudlive.core.play.live.mix;

import android.app.Activity;

import com.zalrerex.cloudlive.core.play.live.normal.activity.LiveNativeActivity;

/**
 * 直播课堂 of the mixed scene (media_live_scene 2): the same screen under its own name.
 */
public class LiveMixActivity extends LiveNativeActivity {

    public static void start(Activity activity, String liveId, String accessToken, int courseId) {
        if (activity == null) {
            return;
        }
        activity.startActivity(intent(activity, LiveMixActivity.class, liveId, accessToken, courseId));
    }
}
