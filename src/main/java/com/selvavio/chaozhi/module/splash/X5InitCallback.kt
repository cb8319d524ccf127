/*
 * Receives QbSdk init results and logs only whether view initialisation succeeded; core completion
 * is ignored.
 */
package com.selvavio.chaozhi.module.splash

import com.orhanobut.logger.Logger
import com.tencent.smtt.sdk.QbSdk

class X5InitCallback internal constructor() : QbSdk.PreInitCallback {
    override fun onViewInitFinished(result: Boolean) {
        Logger.d("onViewInitFinished is $result")
    }
    override fun onCoreInitFinished() = Unit
}
