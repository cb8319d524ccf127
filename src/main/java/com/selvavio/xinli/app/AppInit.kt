/*
 * Logs startup and initializes the shared VideoManager with the application and the SplashActivity
 * class.
 */
package com.selvavio.xinli.app

import android.app.Application
import android.util.Log

import com.chaozhi.video.VideoManager
import com.selvavio.chaozhi.module.splash.SplashActivity

class AppInit {

    fun init(context: Application) {
        Log.d("xinli","xinli app init")
        VideoManager.getInstance().init(context, SplashActivity::class.java)
    }
}
