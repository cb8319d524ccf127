package com.zalrerex.cloudlive.core.play.live.normal.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The live room of a lesson. For now only its entry point, which hands it the lesson, its token
 * and the product; the room itself is still missing (issue 12).
 */
public class LiveNativeActivity extends AppCompatActivity {

    public static void start(Activity activity, String liveId, String accessToken, int productId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LiveNativeActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }
}
