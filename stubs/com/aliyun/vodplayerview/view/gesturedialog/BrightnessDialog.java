package com.aliyun.vodplayerview.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;

/** Stand-in for the Aliyun player-view module's BrightnessDialog: reads the activity's brightness in percent. */
public class BrightnessDialog {
    public static int getActivityBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
        }
        return (int) (brightness * 100);
    }
}
