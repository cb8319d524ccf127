package com.selvavio.chaozhi.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.selvavio.chaozhi.data.AppSession

/**
 * The downloads of one user: a database file per user id, so that refresh after a login opens
 * that user's records.
 */
class LocalDatabase(context: Context) :
    SQLiteOpenHelper(context, "local_" + AppSession.getInstance().getUser()?.id + ".db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE download (file_id TEXT, productId INTEGER, type INTEGER, ali_id TEXT)")
        db.execSQL("CREATE TABLE data_library (file_id INTEGER, file_name TEXT, file_localurl TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
