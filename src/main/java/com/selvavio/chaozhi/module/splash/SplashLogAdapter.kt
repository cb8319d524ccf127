package com.selvavio.chaozhi.module.splash

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.PrettyFormatStrategy

/**
 * Log adapter added by the splash screen: every Logger call goes to logcat under the "xinli" tag.
 */
class SplashLogAdapter : AndroidLogAdapter(
    PrettyFormatStrategy.newBuilder()
        .showThreadInfo(false)
        .tag("xinli")
        .build()
)
