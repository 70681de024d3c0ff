package com.velvaren.empikapp.mvp.errorHandlers

/**
 * HTTP status of a failed call and the message the server sent with it, if any.
 */
data class ServerErrorData(val code: Int, val message: String?)
