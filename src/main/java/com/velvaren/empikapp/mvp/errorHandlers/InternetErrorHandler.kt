package com.velvaren.empikapp.mvp.errorHandlers

/**
 * Error callbacks by kind, each with an empty default; the two-argument forms receive what the
 * data forms are not overridden to take.
 */
interface InternetErrorHandler : (Throwable) -> Unit {
    fun onNoInternet() {}

    fun onNoServerConnection() {}

    /**
     * Routing calls only the data forms, which fall through to these plain ones. A screen
     * overriding both makes the plain one unused.
     */
    fun onNoServerConnection(connectionErrorData: ConnectionErrorData) = onNoServerConnection()

    fun onServerError(code: Int, message: String?) {}

    fun onServerError(serverErrorData: ServerErrorData) = onServerError(serverErrorData.code, serverErrorData.message)

    fun onLocalError(throwable: Throwable) {}

    override fun invoke(throwable: Throwable) =
        routeError(throwable, ::onNoInternet, ::onNoServerConnection, ::onServerError, ::onLocalError)
}
