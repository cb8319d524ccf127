package com.zalrerex.cloudlive.core.util;

import java.util.Locale;

/** Sizes of downloads as the lists show them. */
public class DimensionUtils {

    /** 512 gives "512B", 1536 gives "1.5KB", 3145728 gives "3.0MB". */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024));
        }
        return String.format(Locale.US, "%.1fGB", bytes / (1024f * 1024 * 1024));
    }

    /** The whole percent of finished in total, without the sign; 0 while the total is unknown. */
    public static String formatPercent(long finished, long total) {
        return String.valueOf(total <= 0 ? 0 : (int) (finished * 100 / total));
    }
}
