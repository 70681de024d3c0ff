package com.velvaren.empikapp.mvp.errorHandlers

import com.google.gson.Gson
import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.util.LoginEvent
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.util.network.ConnectivityUtil
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.UnknownHostException

/**
 * Sorts a failure: an HTTP error goes to [onServerError] with its status and the server's message,
 * an I/O failure to [onNoInternet] when the device is offline and to [onNoServerConnection]
 * otherwise, anything else to [onLocalError]. A 401 also asks the visible screen to open the login
 * ([LoginEvent.LoginRequired]), since the session could not be renewed.
 */
internal fun routeError(
    throwable: Throwable,
    onNoInternet: () -> Unit,
    onNoServerConnection: (ConnectionErrorData) -> Unit,
    onServerError: (ServerErrorData) -> Unit,
    onLocalError: (Throwable) -> Unit,
) = when (throwable) {
    is HttpException -> {
        // A 401 still reaches onServerError below. The login notice only comes first.
        if (throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // The notifier is looked up through Koin at call time. runCatching keeps a missing
            // definition from hiding the server error.
            runCatching { KoinJavaComponent.get<LoginEventNotifier>(LoginEventNotifier::class.java) }
                .getOrNull()?.notify(LoginEvent.LoginRequired)
        }
        onServerError(ServerErrorData(throwable.code(), serverMessage(throwable)))
    }
    is UnknownHostException -> onNoInternet()
    is IOException ->
        if (ConnectivityUtil.isConnected()) onNoServerConnection(ConnectionErrorData(throwable)) else onNoInternet()
    else -> onLocalError(throwable)
}

private fun serverMessage(exception: HttpException): String? = try {
    // The error body can be read only once. If the body is absent or is not JSON, or carries no
    // message, the HTTP status message is used instead.
    Gson().fromJson(exception.response()?.errorBody()?.string(), DefaultDto::class.java)?.message
} catch (e: Exception) {
    null
} ?: exception.message()
