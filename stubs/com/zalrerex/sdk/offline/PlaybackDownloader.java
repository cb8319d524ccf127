package com.zalrerex.sdk.offline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the live-class SDK's offline PlaybackDownloader: the playback downloads under the
 * root folder (listed in downloads.json there), each copied from its url by DownLoadManager on one
 * of threadSize threads. Observers hear about their id on the main thread, always with the same
 * DownloadInfoMode object.
 */
public class PlaybackDownloader {
    private static final PlaybackDownloader instance = new PlaybackDownloader();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DownloadInfoMode> downloads = new CopyOnWriteArrayList<>();
    private final Map<String, DownLoadManager.DownLoadObserver> observers = new ConcurrentHashMap<>();
    private ExecutorService executor;
    private int threadSize = 3;
    private File rootFolder;
    private boolean inited;

    public static PlaybackDownloader getInstance() {
        return instance;
    }

    public void init(Context context) {
        inited = true;
        setRootFolder(new File(context.getFilesDir(), "video").getAbsolutePath());
    }

    public boolean isInited() {
        return inited;
    }

    /** Reads the downloads listed in the folder; one left downloading or waiting is paused. */
    public synchronized void setRootFolder(String path) {
        File folder = new File(path);
        if (folder.equals(rootFolder)) return;
        rootFolder = folder;
        rootFolder.mkdirs();
        downloads.clear();
        File index = new File(rootFolder, "downloads.json");
        if (!index.exists()) return;
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                DownloadInfoMode info = new DownloadInfoMode();
                info.id = object.getString("id");
                info.token = object.optString("token");
                info.title = object.optString("title");
                info.thumbnailImageUrl = object.optString("thumbnailImageUrl");
                info.url = object.getString("url");
                info.duration = object.optLong("duration");
                info.totalSize = object.optLong("totalSize");
                info.finishSize = object.optLong("finishSize");
                info.state = object.optInt("state");
                if (info.state == 1 || info.state == 3) info.state = 2;
                downloads.add(info);
            }
        } catch (IOException | JSONException e) {
            Log.e("PlaybackDownloader", "cannot read " + index, e);
        }
    }

    public void setDownLoadThreadSize(int size) {
        threadSize = size;
    }

    public List<DownloadInfoMode> getDownloadList() {
        return new ArrayList<>(downloads);
    }

    /** Lists a playback (id, title, url ... set by the caller) and starts copying it. */
    public void addDownload(DownloadInfoMode info) {
        if (find(info.id) != null) return;
        info.state = 0;
        downloads.add(info);
        save();
        startDownload(info.id);
    }

    public void startDownload(String id) {
        final DownloadInfoMode info = find(id);
        if (info == null) return;
        synchronized (this) {
            if (info.state == 1 || info.state == 3 || info.state == 5) return;
            info.state = 3;
        }
        notifyChange(info);
        executor().execute(() -> download(info));
    }

    public void pauseDownload(String id) {
        DownloadInfoMode info = find(id);
        if (info == null) return;
        synchronized (this) {
            if (info.state != 1 && info.state != 3) return;
            info.state = 2;
        }
        save();
        notifyChange(info);
    }

    public void deleteDownload(String id) {
        DownloadInfoMode info = find(id);
        if (info == null) return;
        synchronized (this) {
            info.state = 2;
            downloads.remove(info);
        }
        file(info, "").delete();
        file(info, ".thumb").delete();
        save();
    }

    public Bitmap getThumbnailImage(String id, String url) {
        DownloadInfoMode info = find(id);
        return info == null ? null : BitmapFactory.decodeFile(file(info, ".thumb").getAbsolutePath());
    }

    public void addDownLoadObserver(String id, DownLoadManager.DownLoadObserver observer) {
        observers.put(id, observer);
    }

    public void removeObserver(String id) {
        observers.remove(id);
    }

    public void removeAllObserver() {
        observers.clear();
    }

    /** Pauses every running download and stops the threads. */
    public void destroy() {
        synchronized (this) {
            for (DownloadInfoMode info : downloads) {
                if (info.state == 1 || info.state == 3) info.state = 2;
            }
            if (executor != null) executor.shutdown();
            executor = null;
            inited = false;
        }
        observers.clear();
        save();
    }

    private void download(DownloadInfoMode info) {
        synchronized (this) {
            if (info.state != 3) return;
            info.state = 1;
        }
        notifyChange(info);
        File thumbnail = file(info, ".thumb");
        if (info.thumbnailImageUrl != null && !info.thumbnailImageUrl.isEmpty() && !thumbnail.exists()) {
            try (InputStream in = new URL(info.thumbnailImageUrl).openStream()) {
                Files.copy(in, thumbnail.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                Log.w("PlaybackDownloader", "no thumbnail for " + info.id, e);
            }
        }
        try {
            final int[] percent = {-1};
            DownLoadManager.copy(info, file(info, ""), progress -> {
                int now = progress.totalSize > 0 ? (int) (100 * progress.finishSize / progress.totalSize) : 0;
                if (now != percent[0]) {
                    percent[0] = now;
                    notifyChange(progress);
                }
            });
            synchronized (this) {
                if (info.state != 1) return;
                info.state = 5;
            }
        } catch (IOException e) {
            Log.e("PlaybackDownloader", "download " + info.id, e);
            synchronized (this) {
                if (info.state != 1) return;
                info.state = 4;
            }
        }
        save();
        notifyChange(info);
    }

    private DownloadInfoMode find(String id) {
        for (DownloadInfoMode info : downloads) {
            if (info.id.equals(id)) return info;
        }
        return null;
    }

    private File file(DownloadInfoMode info, String suffix) {
        return new File(rootFolder, info.id + suffix);
    }

    private void notifyChange(DownloadInfoMode info) {
        handler.post(() -> {
            DownLoadManager.DownLoadObserver observer = observers.get(info.id);
            if (observer != null) observer.onDownLoadInfoChange(info);
        });
    }

    private synchronized void save() {
        if (rootFolder == null) return;
        try {
            JSONArray array = new JSONArray();
            for (DownloadInfoMode info : downloads) {
                array.put(new JSONObject().put("id", info.id).put("token", info.token).put("title", info.title)
                        .put("thumbnailImageUrl", info.thumbnailImageUrl).put("url", info.url).put("duration", info.duration)
                        .put("totalSize", info.totalSize).put("finishSize", info.finishSize).put("state", info.state));
            }
            Files.write(new File(rootFolder, "downloads.json").toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e("PlaybackDownloader", "cannot save the downloads", e);
        }
    }

    private synchronized ExecutorService executor() {
        if (executor == null) executor = Executors.newFixedThreadPool(threadSize);
        return executor;
    }
}
