package com.zalrerex.cloudlive.core.util;

import java.util.Locale;

/** Durations as the lists show them. */
public class TimeUtil {

    /** A duration in milliseconds as HH:MM:SS, e.g. 3723000 gives "01:02:03". */
    public static String displayHHMMSS(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
