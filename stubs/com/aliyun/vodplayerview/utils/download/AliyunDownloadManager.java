package com.aliyun.vodplayerview.utils.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Aliyun player-view module's AliyunDownloadManager. There is no VOD service:
 * prepareDownload takes the VidAuth's play auth as the media's address (see VidAuth) and asks it for
 * the size; startDownload copies the bytes into the download folder (at most maxNum at a time,
 * resuming a stopped file). Every event reaches the listener on the main thread.
 */
public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private AliyunDownloadInfoListener listener;
    private String downloadDir;
    private int maxNum = 3;

    private AliyunDownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AliyunDownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The path is ignored in this stub, whereas the SDK's download manager uses the file set here
     * to open encrypted downloads.
     */
    public void setEncryptFilePath(String path) {
    }

    public void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    public void setMaxNum(int num) {
        maxNum = num;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {
        this.listener = listener;
    }

    public void prepareDownload(final VidAuth vidAuth) {
        final AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(vidAuth.getVid());
        info.setUrl(vidAuth.getPlayAuth());
        info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
        // This stub treats the play auth as a plain http or https media address and fails anything
        // else, whereas the SDK sends the vid and play auth, a VOD credential, to the VOD service
        // to look up the media.
        String url = vidAuth.getPlayAuth() == null ? "" : vidAuth.getPlayAuth();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            fail(info, ErrorCode.ERROR_SERVER_VOD_UNKNOWN, "no media address for vid " + vidAuth.getVid());
            return;
        }
        info.setTitle(Uri.parse(url).getLastPathSegment());
        executor().execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                if (connection.getResponseCode() >= 400) throw new IOException("HTTP " + connection.getResponseCode());
                info.setSize(Math.max(connection.getContentLengthLong(), 0));
                connection.disconnect();
                post(() -> listener.onPrepared(Collections.singletonList(info)));
            } catch (IOException e) {
                fail(info, ErrorCode.ERROR_NETWORK_UNKNOWN, e.toString());
            }
        });
    }

    public void startDownload(final AliyunDownloadMediaInfo info) {
        if (info == null) return;
        synchronized (this) {
            AliyunDownloadMediaInfo.Status status = info.getStatus();
            if (status == AliyunDownloadMediaInfo.Status.Wait || status == AliyunDownloadMediaInfo.Status.Start
                    || status == AliyunDownloadMediaInfo.Status.Complete) return;
            info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
            if (info.getSavePath() == null) {
                info.setSavePath(new File(downloadDir, info.getVid() + extension(info.getUrl())).getAbsolutePath());
            }
            if (status == AliyunDownloadMediaInfo.Status.Prepare) post(() -> listener.onAdd(info));
        }
        post(() -> listener.onWait(info));
        executor().execute(() -> download(info));
    }

    public void stopDownload(AliyunDownloadMediaInfo info) {
        if (info == null) return;
        synchronized (this) {
            if (info.getStatus() != AliyunDownloadMediaInfo.Status.Wait && info.getStatus() != AliyunDownloadMediaInfo.Status.Start) return;
            info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        }
        DatabaseManager.getInstance().update(info);
        post(() -> listener.onStop(info));
    }

    public void stopDownloads(Collection<AliyunDownloadMediaInfo> infos) {
        for (AliyunDownloadMediaInfo info : infos) stopDownload(info);
    }

    /** Stops the download, deletes its file and reports onDelete at once. */
    public void deleteFile(AliyunDownloadMediaInfo info) {
        if (info == null) return;
        synchronized (this) {
            info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        }
        if (info.getSavePath() != null) new File(info.getSavePath()).delete();
        if (listener != null) listener.onDelete(info);
    }

    private void download(final AliyunDownloadMediaInfo info) {
        synchronized (this) {
            if (info.getStatus() != AliyunDownloadMediaInfo.Status.Wait) return;
            info.setStatus(AliyunDownloadMediaInfo.Status.Start);
        }
        post(() -> listener.onStart(info));
        File file = new File(info.getSavePath());
        try {
            long done = file.length();
            // The bytes come over plain HTTP, resuming with a Range request, so no VOD download or
            // encryption takes place here.
            HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            if (connection.getResponseCode() >= 400) throw new IOException("HTTP " + connection.getResponseCode());
            boolean append = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            if (!append) done = 0;
            if (connection.getContentLengthLong() >= 0) info.setSize(done + connection.getContentLengthLong());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while (info.getStatus() == AliyunDownloadMediaInfo.Status.Start && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = info.getSize() > 0 ? (int) (done * 100 / info.getSize()) : 0;
                    if (percent != info.getProgress()) {
                        info.setProgress(percent);
                        post(() -> listener.onProgress(info, percent));
                    }
                }
            }
            synchronized (this) {
                if (info.getStatus() != AliyunDownloadMediaInfo.Status.Start) return;
                info.setSize(done);
                info.setProgress(100);
                info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            }
            DatabaseManager.getInstance().update(info);
            post(() -> listener.onCompletion(info));
        } catch (IOException e) {
            synchronized (this) {
                if (info.getStatus() != AliyunDownloadMediaInfo.Status.Start) return;
            }
            fail(info, ErrorCode.ERROR_NETWORK_UNKNOWN, e.toString());
        }
    }

    private void fail(AliyunDownloadMediaInfo info, ErrorCode code, String msg) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Error);
        DatabaseManager.getInstance().update(info);
        post(() -> listener.onError(info, code, msg, null));
    }

    private void post(Runnable event) {
        handler.post(() -> {
            if (listener != null) event.run();
        });
    }

    private synchronized ExecutorService executor() {
        if (executor == null) executor = Executors.newFixedThreadPool(maxNum);
        return executor;
    }

    private static String extension(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".mp4";
    }
}
