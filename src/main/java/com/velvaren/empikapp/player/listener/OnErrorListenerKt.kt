/*
 * Maps an error kind to a string resource id for the text shown to the user.
 */
@file:JvmName("OnErrorListenerKt")

package com.velvaren.empikapp.player.listener

import com.velvaren.empikapp.R
import com.velvaren.empikapp.player.listener.OnErrorListener.ErrorType

fun ErrorType.getErrorStringRes(): Int = when (this) {
    ErrorType.NO_INTERNET -> R.string.error_no_internet
    // Connection failures and server errors share one message.
    ErrorType.NO_SERVER_CONNECTION -> R.string.error_server
    // Every kind without its own branch falls back to the unknown-error string.
    ErrorType.SERVER_ERROR -> R.string.error_server
    ErrorType.FILE_NOT_FOUND -> R.string.error_file_not_found
    ErrorType.RENDERING_ERROR -> R.string.error_rendering
    ErrorType.NO_RESOURCE_ERROR -> R.string.error_no_resource
    else -> R.string.error_unknown
}
