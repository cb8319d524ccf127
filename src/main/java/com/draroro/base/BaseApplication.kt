/*
 * Crash state survives a process restart through a shared-preferences flag. handleCrash sets the
 * flag before it runs the callbacks, and the next onCreate clears it and calls onCrashRestarted.
 * CrashHandler is one handler for the whole process: it remembers the application and the handler
 * it replaced, and it always passes the crash on to that handler after its own work.
 */
package com.draroro.base

import android.app.Application
import java.io.File
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Application that catches crashes: an uncaught exception is written to a report file under
 * files/crash, handed to onCrash and onCrashReport, then to the handler that was there before.
 * On the next start after a crash, onCrashRestarted is called.
 */
abstract class BaseApplication : Application() {

    abstract fun onCrash(thread: Thread?, e: Throwable?)

    abstract fun onCrashReport(file: File?)

    abstract fun onCrashRestarted()

    override fun onCreate() {
        super.onCreate()
        // The handler is installed before the flag check, so a crash inside onCrashRestarted is
        // also caught.
        CrashHandler.install(this)
        val prefs = getSharedPreferences(CRASH_PREFS, MODE_PRIVATE)
        if (prefs.getBoolean(KEY_CRASHED, false)) {
            // The flag is cleared before the callback, so a later normal start does not report the
            // same crash again.
            prefs.edit().putBoolean(KEY_CRASHED, false).apply()
            onCrashRestarted()
        }
    }

    internal fun handleCrash(thread: Thread?, e: Throwable) {
        // commit is used instead of apply because the write has to finish before the handler chain
        // lets the process die.
        getSharedPreferences(CRASH_PREFS, MODE_PRIVATE).edit().putBoolean(KEY_CRASHED, true).commit()
        onCrash(thread, e)
        onCrashReport(writeReport(thread, e))
    }

    private fun writeReport(thread: Thread?, e: Throwable): File? = try {
        val dir = File(filesDir, "crash").apply { mkdirs() }
        // The name has one-second resolution, so a second crash in the same second overwrites the
        // same file.
        val time = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        File(dir, "crash_$time.txt").also { file ->
            PrintWriter(file).use {
                it.println("thread: ${thread?.name}")
                e.printStackTrace(it)
            }
        }
    } catch (ioError: Exception) {
        // Any failure while writing the report gives null to onCrashReport.
        null
    }

    private object CrashHandler : Thread.UncaughtExceptionHandler {
        @Volatile
        private var application: BaseApplication? = null
        private var previous: Thread.UncaughtExceptionHandler? = null

        fun install(app: BaseApplication) {
            application = app
            val current = Thread.getDefaultUncaughtExceptionHandler()
            // This keeps a second install from storing the handler as its own previous, which
            // would make uncaughtException call itself forever.
            if (current !== this) {
                previous = current
                Thread.setDefaultUncaughtExceptionHandler(this)
            }
        }

        override fun uncaughtException(t: Thread, e: Throwable) {
            try {
                application?.handleCrash(t, e)
            } finally {
                // The finally block makes sure the replaced handler still runs when handleCrash
                // throws.
                previous?.uncaughtException(t, e)
            }
        }
    }

    companion object {
        private const val CRASH_PREFS = "crash"
        private const val KEY_CRASHED = "crashed"
    }
}
