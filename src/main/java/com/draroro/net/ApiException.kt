package com.draroro.net

import retrofit2.HttpException
import java.io.IOException

/**
 * The one error type of a request: the server's code and message for an answer that is not a
 * success, or a code of its own for a failure on the way (see from).
 */
class ApiException(val code: Int, message: String?, cause: Throwable? = null) : Exception(message, cause) {

    companion object {
        const val NETWORK_ERROR = -1
        const val UNKNOWN_ERROR = -2

        @JvmStatic
        fun create(code: Int, msg: String?): ApiException = ApiException(code, msg)

        /**
         * An ApiException passes as it is; an HTTP error keeps its status code, a broken
         * connection becomes NETWORK_ERROR and anything else UNKNOWN_ERROR.
         */
        @JvmStatic
        fun from(e: Throwable): ApiException = when (e) {
            is ApiException -> e
            is HttpException -> ApiException(e.code(), "服务器错误(${e.code()})", e)
            is IOException -> ApiException(NETWORK_ERROR, "网络连接失败，请检查网络", e)
            else -> ApiException(UNKNOWN_ERROR, e.message ?: "未知错误", e)
        }
    }
}
