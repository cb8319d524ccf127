package com.selvavio.chaozhi.data

import com.selvavio.chaozhi.R

/**
 * String resources that hold the brand id and the paths of the auth and config calls.
 */
object ConfigKey {
    @JvmField val CHANNEL_ID = R.string.brand_id
    @JvmField val SEND_CODE = R.string.api_sms
    @JvmField val REGISTER = R.string.api_register
    @JvmField val LOGIN = R.string.api_login
    @JvmField val RESET_PASSWORD = R.string.api_resetPassword
    @JvmField val CONFIG = R.string.api_config
}
