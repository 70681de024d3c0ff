package com.velvaren.empikapp.mvp.errorHandlers

/**
 * The failure of a call that never reached the server.
 */
data class ConnectionErrorData(val throwable: Throwable)
