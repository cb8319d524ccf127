package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the Aliyun player-view module's Common: copies an assets folder into the app's
 * external files folder of the given name, then reports to the callback on the main thread.
 */
public class Common {
    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;

    private Common(Context context) {
        this.context = context;
    }

    public static Common getInstance(Context context) {
        return new Common(context);
    }

    /** The copy runs after the caller has set its callback, on the main looper. */
    public Common copyAssetsToSD(final String srcPath, final String sdPath) {
        handler.post(() -> {
            String error = null;
            try {
                File dir = context.getExternalFilesDir(sdPath);
                if (dir == null) throw new IOException("no external files folder");
                for (String name : context.getAssets().list(srcPath)) {
                    try (InputStream in = context.getAssets().open(srcPath + "/" + name)) {
                        Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            } catch (IOException e) {
                error = e.toString();
            }
            if (callback == null) return;
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onFailed(error);
            }
        });
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    public void onDestroy() {
        callback = null;
    }
}
