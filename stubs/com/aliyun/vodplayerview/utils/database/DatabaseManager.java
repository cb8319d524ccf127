package com.aliyun.vodplayerview.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Aliyun player-view module's DatabaseManager: keeps the download records in SQLite. */
public class DatabaseManager {
    private static final DatabaseManager instance = new DatabaseManager();
    private SQLiteDatabase database;

    public static DatabaseManager getInstance() {
        return instance;
    }

    public synchronized void createDataBase(Context context) {
        if (database != null) database.close();
        database = new SQLiteOpenHelper(context.getApplicationContext(), "aliyun_download.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE download (vid TEXT PRIMARY KEY, title TEXT, cover_url TEXT, url TEXT,"
                        + " save_path TEXT, size INTEGER, duration INTEGER, progress INTEGER, status TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public synchronized void insert(AliyunDownloadMediaInfo info) {
        if (database != null) database.insertWithOnConflict("download", null, values(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void update(AliyunDownloadMediaInfo info) {
        if (database != null) database.update("download", values(info), "vid = ?", new String[]{info.getVid()});
    }

    public synchronized void delete(AliyunDownloadMediaInfo info) {
        if (database != null) database.delete("download", "vid = ?", new String[]{info.getVid()});
    }

    public synchronized List<AliyunDownloadMediaInfo> selectAll() {
        List<AliyunDownloadMediaInfo> infos = new ArrayList<>();
        if (database == null) return infos;
        try (Cursor cursor = database.query("download", null, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                info.setVid(cursor.getString(cursor.getColumnIndexOrThrow("vid")));
                info.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                info.setCoverUrl(cursor.getString(cursor.getColumnIndexOrThrow("cover_url")));
                info.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                info.setSavePath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));
                info.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
                info.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow("duration")));
                info.setProgress(cursor.getInt(cursor.getColumnIndexOrThrow("progress")));
                info.setStatus(AliyunDownloadMediaInfo.Status.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("status"))));
                infos.add(info);
            }
        }
        return infos;
    }

    private static ContentValues values(AliyunDownloadMediaInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("title", info.getTitle());
        values.put("cover_url", info.getCoverUrl());
        values.put("url", info.getUrl());
        values.put("save_path", info.getSavePath());
        values.put("size", info.getSize());
        values.put("duration", info.getDuration());
        values.put("progress", info.getProgress());
        values.put("status", info.getStatus().name());
        return values;
    }
}
