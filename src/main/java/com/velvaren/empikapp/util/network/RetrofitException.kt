package com.velvaren.empikapp.util.network

/**
 * A failed call with its HTTP status and URL.
 */
class RetrofitException(message: String?, val url: String?, val statusCode: Int, cause: Throwable? = null) :
    RuntimeException(message, cause)
