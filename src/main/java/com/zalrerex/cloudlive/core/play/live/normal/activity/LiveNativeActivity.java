/*
 * Fills the shared live-class layout for a lesson being streamed, and tells the base class that it
 * is a live lesson of a live class.
 */
package com.zalrerex.cloudlive.core.play.live.normal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalrerex.cloudlive.core.R;
import com.zalrerex.cloudlive.core.common.entity.Event;
import com.zalrerex.cloudlive.core.play.LiveClassActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播课堂 (a live lesson in progress). Its button opens the lesson's playback through the home
 * screen.
 */
public class LiveNativeActivity extends LiveClassActivity {

    public static void start(Activity activity, String liveId, String accessToken, int productId) {
        if (activity == null) {
            return;
        }
        activity.startActivity(intent(activity, LiveNativeActivity.class, liveId, accessToken, productId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first because it sets the layout, reads id from the extras and binds title, status
        // and action, which the next lines use.
        super.onCreate(savedInstanceState);
        title.setText("直播课堂 " + id);
        status.setText("直播中");
        action.setText("观看回放");
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            // The event carries playEntity(), which holds this lesson's id, product and type;
            // finish() then lets the base onDestroy post the report of the stay.
            EventBus.getDefault().post(new Event<>(R.color._7FC31A1F, playEntity()));
            finish();
        });
    }

    @Override
    protected int getType() {
        return 2;
    }

    @Override
    protected int getLiveType() {
        return 1;
    }
}
