package com.selvavio.chaozhi.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selvavio.chaozhi.app.App
import java.io.File

/**
 * File and package helpers: installed-app checks and the store page for updates, the downloaded
 * documents' size and deletion, and the bundled json assets.
 */
object FileUtils {

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Opens the app's detail page in the given store app.
     */
    fun launchAppDetail(context: Context, appPkg: String, marketPkg: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPkg"))
        intent.setPackage(marketPkg)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun isFileExist(path: String?): Boolean {
        return !path.isNullOrEmpty() && File(path).exists()
    }

    fun deleteFile(path: String?): Boolean {
        return isFileExist(path) && File(path!!).delete()
    }

    /**
     * The size as shown in the lists, e.g. "512B", "1.50KB", "2.00MB".
     */
    fun getFileSize(path: String?): String {
        val size = if (isFileExist(path)) File(path!!).length() else 0L
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> String.format("%.2fKB", size / 1024f)
            else -> String.format("%.2fMB", size / 1024f / 1024f)
        }
    }

    fun readJson(fileName: String): String {
        return App.instance.assets.open(fileName).bufferedReader().use { it.readText() }
    }
}
