package com.zalrerex.sdk.offline.http;

import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the live-class SDK's DownLoadManager: copies one playback's bytes from its url into a
 * file, resuming a partial one, while its state stays 1 (downloading).
 */
public class DownLoadManager {
    public interface DownLoadObserver {
        void onDownLoadInfoChange(DownloadInfoMode info);
    }

    /** Called after each chunk with the same info, its finishSize updated. */
    public interface Progress {
        void onProgress(DownloadInfoMode info);
    }

    public static void copy(DownloadInfoMode info, File file, Progress progress) throws IOException {
        long done = file.length();
        HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
        if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
        if (connection.getResponseCode() >= 400) throw new IOException("HTTP " + connection.getResponseCode());
        boolean append = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
        if (!append) done = 0;
        if (connection.getContentLengthLong() >= 0) info.totalSize = done + connection.getContentLengthLong();
        info.finishSize = done;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int n;
            while (info.state == 1 && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                info.finishSize += n;
                progress.onProgress(info);
            }
        }
        if (info.state == 1) info.totalSize = info.finishSize;
    }
}
