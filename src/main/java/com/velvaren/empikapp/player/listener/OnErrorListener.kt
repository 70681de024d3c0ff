/*
 * Declares a callback for reporting player errors, along with a fixed set of error kinds. Each
 * kind holds its own message, server error code and URL fields, which toString prints and
 * getMessage reads. Enum constants are single instances, so this state is shared by every holder
 * of the same constant.
 */
package com.velvaren.empikapp.player.listener

/**
 * A generic error listener
 */
interface OnErrorListener {

    /**
     * isNotified defaults to false, so callers can pass only the error kind.
     */
    fun onError(error: ErrorType, isNotified: Boolean = false)

    /**
     * Enumeration that holds types for different error kinds
     */
    enum class ErrorType {
        NO_INTERNET,
        NO_SERVER_CONNECTION,
        SERVER_ERROR,
        RENDERING_ERROR,
        NO_RESOURCE_ERROR,
        VOLUME_BOOSTER_NOT_SUPPORTED,
        SNOOZE_ERROR,
        FILE_NOT_FOUND,
        CORRUPTED_FILE,
        CHAPTERS_EXPIRED,
        SEARCHED_TOO_MANY_BYTES_SOURCE_ERROR,
        UNKNOWN_PLAYER_ERROR;

        private var message: String? = null
        private var serverErrorCode: Int = 0
        private var url: String? = null

        override fun toString(): String = "ErrorType{" +
            "name='" + name + '\'' +
            ", message='" + message + '\'' +
            ", serverErrorCode=" + serverErrorCode +
            ", url='" + url + '\'' +
            '}'

        fun getMessage(): String? = message
    }
}
