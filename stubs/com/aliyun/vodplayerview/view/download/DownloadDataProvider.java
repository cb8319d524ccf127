package com.aliyun.vodplayerview.view.download;

import android.content.Context;

import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Aliyun player-view module's DownloadDataProvider: the list of downloads, one per
 * vid, saved through DatabaseManager and read back by restoreMediaInfo.
 */
public class DownloadDataProvider {
    public interface LoadDbDatasListener {
        void onLoadSuccess(List<AliyunDownloadMediaInfo> infos);
    }

    private static DownloadDataProvider singleton;
    private final Context context;
    private final List<AliyunDownloadMediaInfo> mediaInfos = new ArrayList<>();

    private DownloadDataProvider(Context context) {
        this.context = context;
    }

    public static synchronized DownloadDataProvider getSingleton(Context context) {
        if (singleton == null || singleton.context != context.getApplicationContext()) {
            singleton = new DownloadDataProvider(context.getApplicationContext());
        }
        return singleton;
    }

    public synchronized void addDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        if (info == null) return;
        int index = indexOf(info.getVid());
        if (index < 0) {
            mediaInfos.add(info);
        } else {
            mediaInfos.set(index, info);
        }
        DatabaseManager.getInstance().insert(info);
    }

    public synchronized void deleteDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        if (info == null) return;
        int index = indexOf(info.getVid());
        if (index >= 0) mediaInfos.remove(index);
        DatabaseManager.getInstance().delete(info);
    }

    public synchronized List<AliyunDownloadMediaInfo> getAllDownloadMediaInfo() {
        return new ArrayList<>(mediaInfos);
    }

    /** Adds the saved downloads not yet listed; one left running or waiting is listed as stopped. */
    public void restoreMediaInfo(LoadDbDatasListener listener) {
        synchronized (this) {
            for (AliyunDownloadMediaInfo info : DatabaseManager.getInstance().selectAll()) {
                if (indexOf(info.getVid()) >= 0) continue;
                if (info.getStatus() == AliyunDownloadMediaInfo.Status.Start || info.getStatus() == AliyunDownloadMediaInfo.Status.Wait) {
                    info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                }
                mediaInfos.add(info);
            }
        }
        if (listener != null) listener.onLoadSuccess(getAllDownloadMediaInfo());
    }

    private int indexOf(String vid) {
        for (int i = 0; i < mediaInfos.size(); i++) {
            if (mediaInfos.get(i).getVid().equals(vid)) return i;
        }
        return -1;
    }
}
