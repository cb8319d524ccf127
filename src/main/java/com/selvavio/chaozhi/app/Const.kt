package com.selvavio.chaozhi.app

object Const {
    /**
     * Empty, so the privacy and user agreement links come from the loaded config.
     */
    const val ROUTER_PROTOCOL = ""
    const val ROUTER_PROTOCOL_USER = ""
    /**
     * H5 route of the about page, opened on the H5 base URL.
     */
    const val ROUTER_ABOUT = "#/hybrid/about"
}
