package com.selvavio.chaozhi.module.splash

import com.orhanobut.logger.Logger

/**
 * Startup task handed to the task runner after consent: it reports that the startup tasks ran.
 */
class InitTask : Runnable {
    override fun run() {
        Logger.d("startup tasks done")
    }
}
