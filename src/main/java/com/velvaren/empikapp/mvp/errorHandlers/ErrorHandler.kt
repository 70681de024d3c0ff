package com.velvaren.empikapp.mvp.errorHandlers

/**
 * Receives the failure of a subscription, sorted by kind (see [routeError]).
 */
abstract class ErrorHandler : (Throwable) -> Unit {
    open fun onLocalError(throwable: Throwable) {}

    open fun onNoInternet() {}

    open fun onNoServerConnection(connectionErrorData: ConnectionErrorData) {}

    open fun onServerError(serverErrorData: ServerErrorData) {}

    /**
     * Only the data forms are routed here. Subclasses that override invoke skip this sorting and
     * all these callbacks.
     */
    override fun invoke(throwable: Throwable) =
        routeError(throwable, ::onNoInternet, ::onNoServerConnection, ::onServerError, ::onLocalError)
}
