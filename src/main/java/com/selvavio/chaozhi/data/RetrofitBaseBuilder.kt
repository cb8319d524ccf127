package com.selvavio.chaozhi.data

/**
 * The same builder with a client of its own, for the edu service.
 */
class RetrofitBaseBuilder : RetrofitBuilder() {

    companion object {
        private val instance = RetrofitBaseBuilder()

        @JvmStatic
        fun getInstance(): RetrofitBaseBuilder = instance
    }
}
