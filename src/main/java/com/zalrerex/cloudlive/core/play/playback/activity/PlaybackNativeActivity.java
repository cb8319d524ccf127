package com.zalrerex.cloudlive.core.play.playback.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.selvavio.chaozhi.data.AppSession;
import com.selvavio.chaozhi.db.DownloadDao;
import com.zalrerex.cloudlive.core.play.LiveClassActivity;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

/**
 * 直播回放 (a lesson's playback), online or, once downloaded, offline. Its button downloads the
 * playback into My Downloads: a download of the live-class downloader plus its record.
 */
public class PlaybackNativeActivity extends LiveClassActivity {
    private int type;

    /**
     * @param type         1 recorded lesson, 2 replay of a live lesson
     * @param downloaded   whether the playback is in My Downloads
     */
    public static void start(Activity activity, String liveId, String accessToken, int productId, int type, boolean downloaded) {
        if (activity == null) {
            return;
        }
        activity.startActivity(intent(activity, PlaybackNativeActivity.class, liveId, accessToken, productId)
                .putExtra("type", type).putExtra("downloaded", downloaded));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 1);
        super.onCreate(savedInstanceState);
        title.setText("直播回放 " + id);
        if (getIntent().getBooleanExtra("downloaded", false)) {
            status.setText("离线播放");
            return;
        }
        status.setText("在线播放");
        action.setText("下载");
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> download());
    }

    private void download() {
        if (!PlaybackDownloader.getInstance().isInited()) {
            PlaybackDownloader.getInstance().init(getApplicationContext());
        }
        DownloadInfoMode mode = new DownloadInfoMode();
        mode.id = id;
        mode.token = accessToken;
        mode.title = title.getText().toString();
        // No live-class service serves the playback: the media comes from the API server's media/.
        mode.url = AppSession.Companion.getInstance().getBaseUrl() + "media/playback-" + id + ".mp4";
        PlaybackDownloader.getInstance().addDownload(mode);
        new DownloadDao(this).insert(id, productId, type, null);
        action.setVisibility(View.GONE);
        Toast.makeText(this, "已加入我的下载", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getType() {
        return type;
    }

    @Override
    protected int getLiveType() {
        return 2;
    }
}
