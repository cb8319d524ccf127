package com.draroro.frame.utils

typealias StatusBarUtil = com.draroro.frame.util.StatusBarUtil

typealias StatusBarUtils = com.draroro.frame.util.StatusBarUtil
