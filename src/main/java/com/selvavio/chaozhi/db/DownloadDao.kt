/*
 * Keeps the download table of the per-user LocalDatabase, one row per downloaded lesson, found by
 * file_id and productId, or by ali_id and productId for Aliyun videos. refresh replaces the
 * connection after a login. play starts PlaybackNativeActivity with a flag telling whether the
 * lesson is recorded here, fetching a token first when none is given.
 */
package com.selvavio.chaozhi.db

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.draroro.i.showToast
import com.selvavio.chaozhi.api.bean.PlaybackBean
import com.selvavio.chaozhi.data.ApiRepository
import com.zalrerex.cloudlive.core.play.playback.activity.PlaybackNativeActivity

/**
 * The downloaded playbacks and videos: file_id is the lesson (live) id, ali_id the VOD vid of an
 * Aliyun video, type 9 for those.
 */
class DownloadDao(private val context: Context) {

    private var db: SQLiteDatabase = LocalDatabase(context).writableDatabase

    /**
     * Reopens the records of the user now logged in.
     */
    fun refresh() {
        db.close()
        db = LocalDatabase(context).writableDatabase
    }

    fun insert(id: String, productId: Int, type: Int, vid: String?) {
        val values = ContentValues()
        values.put("file_id", id)
        values.put("productId", productId)
        values.put("type", type)
        values.put("ali_id", vid)
        db.insert("download", null, values)
    }

    fun queryCount(id: String, productId: Int): Int {
        return count("file_id = ? AND productId = ?", id, productId.toString())
    }

    /**
     * getCount and countByVideoId are queryCount under other names: both match file_id and
     * productId.
     */
    fun getCount(liveId: String, productId: Int): Int {
        return queryCount(liveId, productId)
    }

    fun countByVideoId(videoId: String, courseId: Int): Int {
        return queryCount(videoId, courseId)
    }

    fun countByVid(vid: String, courseId: Int): Int {
        return count("ali_id = ? AND productId = ?", vid, courseId.toString())
    }

    private fun count(where: String, vararg args: String): Int {
        db.rawQuery("SELECT COUNT(*) FROM download WHERE $where", args).use {
            // COUNT(*) always yields exactly one row, so moveToFirst lands on it; a result above 0
            // means the item is recorded.
            it.moveToFirst()
            return it.getInt(0)
        }
    }

    fun queryAll(): List<PlaybackBean> {
        val list = ArrayList<PlaybackBean>()
        db.rawQuery("SELECT file_id, productId, type, ali_id FROM download", null).use {
            while (it.moveToNext()) {
                list.add(PlaybackBean().apply {
                    // file_id is stored as text, so a value that is not a whole number, such as
                    // "abc", reads back as 0.
                    file_id = it.getString(0).toIntOrNull() ?: 0
                    productId = it.getInt(1)
                    type = it.getInt(2)
                    ali_id = it.getString(3)
                })
            }
        }
        return list
    }

    fun delete(fileId: Int, productId: Int) {
        db.delete("download", "file_id = ? AND productId = ?", arrayOf(fileId.toString(), productId.toString()))
    }

    fun deleteVideo(vid: String, productId: Int) {
        db.delete("download", "ali_id = ? AND productId = ?", arrayOf(vid, productId.toString()))
    }

    /**
     * Opens the playback of a live; without a token, a playback token (kind 1) is fetched first.
     */
    fun play(id: String, productId: Int, type: Int, token: String) {
        // The context must be an Activity, both to start the player and to show the error toast;
        // any other context fails this cast.
        val activity = context as Activity
        if (token.isNotEmpty()) {
            PlaybackNativeActivity.start(activity, id, token, productId, type, queryCount(id, productId) > 0)
            return
        }
        val request = ApiRepository.getInstance().fetchLiveToken(1, id)
        // On success play runs again with the fetched token, and a non-empty token then reaches
        // the first branch; a missing access_token is passed on as an empty string.
        request.onSuccess { play(id, productId, type, it.access_token ?: "") }
        request.onError { activity.showToast(it.message) }
        request.subscribe()
    }
}
