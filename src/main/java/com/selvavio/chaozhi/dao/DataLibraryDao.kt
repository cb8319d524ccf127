/*
 * Reads and writes the data_library table of the per-user LocalDatabase, one row per saved
 * document with its id, name and local file path. The connection opens on construction and stays
 * open, and refresh swaps it for a new LocalDatabase after a login.
 */
package com.selvavio.chaozhi.dao

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.selvavio.chaozhi.api.bean.DataLibraryBean
import com.selvavio.chaozhi.db.LocalDatabase

/**
 * The documents kept on the device: file_localurl is the local file of each.
 */
class DataLibraryDao(private val context: Context) {

    private var db: SQLiteDatabase = LocalDatabase(context).writableDatabase

    /**
     * Reopens the records of the user now logged in.
     */
    fun refresh() {
        db.close()
        // A new LocalDatabase is built rather than the old handle reopened, because the helper
        // fixes its file name from the user id when it is constructed.
        db = LocalDatabase(context).writableDatabase
    }

    val allData: List<DataLibraryBean>
        get() {
            val list = ArrayList<DataLibraryBean>()
            // Columns are read by position in the order of this SELECT, and use closes the cursor
            // even if reading a row throws.
            db.rawQuery("SELECT file_id, file_name, file_localurl FROM data_library", null).use {
                while (it.moveToNext()) {
                    list.add(DataLibraryBean().apply {
                        file_id = it.getInt(0)
                        file_name = it.getString(1)
                        file_localurl = it.getString(2)
                    })
                }
            }
            return list
        }

    fun insert(fileId: Int, fileName: String, localUrl: String) {
        val values = ContentValues()
        values.put("file_id", fileId)
        values.put("file_name", fileName)
        values.put("file_localurl", localUrl)
        // The table has no key, so duplicates are kept out by the caller; DocActivity scans
        // allData before it inserts.
        db.insert("data_library", null, values)
    }

    fun delete(fileId: Int) {
        db.delete("data_library", "file_id = ?", arrayOf(fileId.toString()))
    }
}
