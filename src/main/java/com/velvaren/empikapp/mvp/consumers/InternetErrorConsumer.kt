package com.velvaren.empikapp.mvp.consumers

/**
 * Error callbacks of the older payment screens: no internet, timeout, server error.
 */
interface InternetErrorConsumer {
    /**
     * Every callback defaults to doing nothing, so a screen overrides only the ones it shows.
     */
    fun onNoInternetError() {}
    fun onTimeoutError() {}
    fun onServerError(code: Int, message: String?) {}
}
