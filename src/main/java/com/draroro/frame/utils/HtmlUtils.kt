package com.draroro.frame.utils

object HtmlUtils {
    /** Wraps an HTML fragment in a page that fits the screen width, images included. */
    @JvmStatic
    fun getHtmlData(body: String): String {
        val head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
            "<style>img{max-width:100% !important;height:auto !important;}body{margin:0;padding:0;word-wrap:break-word;}</style></head>"
        return "<html>$head<body>$body</body></html>"
    }
}
