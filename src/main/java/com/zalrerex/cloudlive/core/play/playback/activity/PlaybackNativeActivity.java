package com.zalrerex.cloudlive.core.play.playback.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The playback screen of a live lesson, online or from its download. For now only its entry
 * point, which hands it the lesson, its token, the product, the lesson type and whether it is
 * downloaded; the player itself is still missing (issue 12).
 */
public class PlaybackNativeActivity extends AppCompatActivity {

    public static void start(Activity activity, String liveId, String accessToken, int productId, int type, boolean downloaded) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PlaybackNativeActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("productId", productId);
        intent.putExtra("type", type);
        intent.putExtra("downloaded", downloaded);
        activity.startActivity(intent);
    }
}
