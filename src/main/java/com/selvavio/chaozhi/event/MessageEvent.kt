package com.selvavio.chaozhi.event

/**
 * Unread message and service counts, posted after the notify call.
 */
class MessageEvent(val msgUnread: Int, val service_num: Int)
