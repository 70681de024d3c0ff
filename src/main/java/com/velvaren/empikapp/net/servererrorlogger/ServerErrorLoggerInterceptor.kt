/*
 * Watches each HTTP exchange passing through an OkHttp chain and reports failures without altering
 * them. intercept forwards the request. A SocketTimeoutException goes to logTimeout, which picks a
 * report type from the URL, and is then rethrown. Any response with status 400 or higher goes to
 * logServerError, which builds one message from the Server, Date and CF-RAY headers, the status
 * message, the code and an extract of the request URL. It then branches on whether the request
 * text contains "ebooks.example": logVirtualoError or logGeneralError map the code to a report
 * type, with 403 and 429 on the general path passing through handleCaptchaOrRateLimit first. The
 * class keeps no state, and intercept returns the response the chain produced.
 */
package com.velvaren.empikapp.net.servererrorlogger

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerUnknownErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.Server400ErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.Server401ErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.Server402ErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.Server403ErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.Server404ErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.Server406ErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.Server409ErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.Server429ErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.ServerCaptchaForbiddenErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.ServerCaptchaTooManyRequestsErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.ServerOther400ErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.Virtualo404ErrorException
import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors.VirtualoOther400ErrorException
import com.velvaren.empikapp.net.errors.servererros.Server500ErrorException
import com.velvaren.empikapp.net.errors.servererros.Server501ErrorException
import com.velvaren.empikapp.net.errors.servererros.Server502ErrorException
import com.velvaren.empikapp.net.errors.servererros.Server503ErrorException
import com.velvaren.empikapp.net.errors.servererros.Server504ErrorException
import com.velvaren.empikapp.net.errors.servererros.Server530ErrorException
import com.velvaren.empikapp.net.errors.servererros.ServerOther500ErrorException
import com.velvaren.empikapp.net.errors.servererros.Virtualo500ErrorException
import com.velvaren.empikapp.net.errors.servererros.Virtualo503ErrorException
import com.velvaren.empikapp.net.errors.servererros.VirtualoOther500ErrorException
import com.velvaren.empikapp.net.errors.timeouterrors.ServerTimeoutCmsAudiobooksErrorException
import com.velvaren.empikapp.net.errors.timeouterrors.ServerTimeoutCmsEbooksErrorException
import com.velvaren.empikapp.net.errors.timeouterrors.ServerTimeoutCmsHomeErrorException
import com.velvaren.empikapp.net.errors.timeouterrors.ServerTimeoutErrorException
import com.velvaren.empikapp.net.errors.timeouterrors.ServerTimeoutInitialDataErrorException
import com.velvaren.empikapp.net.errors.timeouterrors.ServerTimeoutRefreshErrorException
import com.velvaren.empikapp.net.errors.timeouterrors.ServerVirtualoTimeoutErrorException
import com.velvaren.empikapp.util.StringUtils
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ServerErrorLoggerInterceptor : Interceptor {

    /**
     * Null when the response has no CF-RAY header; the string templates in logServerError then
     * print the text null, and the same holds for the Date and Server readers.
     */
    private fun readCfRayHeader(response: Response): String? = response.header("CF-RAY")

    private fun readDateHeader(response: Response): String? = response.header("Date")

    private fun readServerHeader(response: Response): String? = response.header("Server")

    // Cuts the "url=..." part out of Request.toString(), up to the given end marker.
    private fun extractRequestUrl(request: Request, closesWithBrace: Boolean): CharSequence {
        return try {
            request.toString().let { requestString ->
                requestString.substring(
                    startIndex = requestString.lastIndexOf("url="),
                    endIndex = requestString.indexOf(
                        string = if (closesWithBrace) "}" else ",",
                        startIndex = requestString.lastIndexOf("url=")
                    )
                )
            }
        } catch (e: Throwable) {
            "requestParseError"
        }
    }

    private fun isHtmlContent(response: Response): Boolean {
        // The media type is matched case-insensitively, so "Text/HTML; charset=utf-8" counts, and
        // a missing Content-Type header gives false.
        return response.header("Content-Type")?.contains("text/html", true) ?: false
    }

    private fun logServerError(request: Request, response: Response) {
        // The host check runs on the whole Request.toString() text rather than on the URL alone,
        // so a match anywhere in that text selects the first branch.
        val requestString: String = request.toString()
        if (requestString.contains("ebooks.example")) {
            // This branch cuts the URL extract at the closing brace and the other at the next
            // comma; otherwise the two messages have the same fields in the same order.
            val virtualoMessage: String = "SERVER: ${readServerHeader(response)}" +
                    ", DATE: ${readDateHeader(response)}" +
                    ", CF-RAY: ${readCfRayHeader(response)}" +
                    ", SERVER MESSAGE: ${response.message}" +
                    ", CODE: ${response.code}" +
                    ", REQUEST URL: ${extractRequestUrl(request, true)}"
            logVirtualoError(response.code, virtualoMessage)
        } else {
            val generalMessage: String = "SERVER: ${readServerHeader(response)}" +
                    ", DATE: ${readDateHeader(response)}" +
                    ", CF-RAY: ${readCfRayHeader(response)}" +
                    ", SERVER MESSAGE: ${response.message}" +
                    ", CODE: ${response.code}" +
                    ", REQUEST URL: ${extractRequestUrl(request, false)}"
            logGeneralError(request, response, response.code, generalMessage)
        }
    }

    private fun logVirtualoError(code: Int, message: String) {
        // Cases are tried in order, so 404, 500 and 503 get their own types before the ranges are
        // checked. intercept only calls this for codes of 400 or more, so the else branch only
        // sees codes of 600 and above, such as 601.
        when (code) {
            404 -> Virtualo404ErrorException.logError(message)
            500 -> Virtualo500ErrorException.raise(message)
            503 -> Virtualo503ErrorException.raise(message)
            in 400..499 -> VirtualoOther400ErrorException.logError(message, code)
            in 500..599 -> VirtualoOther500ErrorException.raise(message, code)
            else -> ServerUnknownErrorException.logError(message, code)
        }
    }

    private fun logGeneralError(request: Request, response: Response, code: Int, message: String) {
        // Exact codes come first, so 406 and 409 never reach the 405..499 range and 530 never
        // reaches 505..599. Codes 400 to 404 are all matched exactly, so a 407 goes to
        // ServerOther400ErrorException and a 601 goes to the else branch.
        when (code) {
            400 -> Server400ErrorException.logError(message)
            401 -> Server401ErrorException.logError(message)
            402 -> Server402ErrorException.logError(message)
            // 403 and 429 are passed on to handleCaptchaOrRateLimit, which may pick a captcha type
            // instead of the plain one.
            403 -> {
                handleCaptchaOrRateLimit(403, message, request, response)
            }
            404 -> Server404ErrorException.logError(message)
            406 -> Server406ErrorException.logError(message)
            409 -> Server409ErrorException.logError(message)
            429 -> {
                handleCaptchaOrRateLimit(429, message, request, response)
            }
            500 -> Server500ErrorException.raise(message)
            501 -> Server501ErrorException.raise(message)
            502 -> Server502ErrorException.raise(message)
            503 -> Server503ErrorException.raise(message)
            504 -> Server504ErrorException.raise(message)
            530 -> Server530ErrorException.raise(message)
            in 405..499 -> ServerOther400ErrorException.logError(message, code)
            in 505..599 -> ServerOther500ErrorException.raise(message, code)
            else -> ServerUnknownErrorException.logError(message, code)
        }
    }

    // An HTML response to the initial-data request is reported as a captcha error.
    private fun handleCaptchaOrRateLimit(code: Int, message: String, request: Request, response: Response) {
        // Only 403 and 429 reach this method. Both conditions must hold for a captcha type, so a
        // non-HTML 403 from user/initial-data, or an HTML 403 from any other path, is logged as a
        // plain 403.
        val normalizedUrl: String = StringUtils.normalize(request.url.toString())
        if (!normalizedUrl.contains("user/initial-data") || !isHtmlContent(response)) {
            when (code) {
                403 -> Server403ErrorException.logError(message)
                429 -> Server429ErrorException.logError(message)
            }
            return
        }
        when (code) {
            403 -> ServerCaptchaForbiddenErrorException.logError(message)
            429 -> ServerCaptchaTooManyRequestsErrorException.logError(message)
        }
    }

    // A timed-out call is reported by the endpoint it was waiting for, then fails as before.
    private fun logTimeout(request: Request, message: String) {
        // Unlike logServerError, this tests the URL itself, and the first matching substring wins:
        // a URL on "ebooks.example" that also contains cms/home is reported as
        // ServerVirtualoTimeoutErrorException.
        val url = request.url.toString()
        when {
            url.contains("ebooks.example") -> ServerVirtualoTimeoutErrorException.raise(message)
            url.contains("cms/home") -> ServerTimeoutCmsHomeErrorException.raise(message)
            url.contains("cms/ebooks") -> ServerTimeoutCmsEbooksErrorException.raise(message)
            url.contains("cms/audiobooks") -> ServerTimeoutCmsAudiobooksErrorException.raise(message)
            url.contains("user/initial-data") -> ServerTimeoutInitialDataErrorException.raise(message)
            url.contains("auth/refresh-token") -> ServerTimeoutRefreshErrorException.raise(message)
            else -> ServerTimeoutErrorException.raise(message)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Only SocketTimeoutException is caught here; other IOExceptions from proceed propagate
        // without a report. The timeout is rethrown after logging so callers still see the
        // failure.
        val response: Response = try {
            chain.proceed(chain.request())
        } catch (e: SocketTimeoutException) {
            // The exception message can be null, and then the report carries the text "timeout".
            logTimeout(chain.request(), e.message ?: "timeout")
            throw e
        }
        val request: Request = chain.request()
        // Codes below 400, such as 304, pass through unreported. logServerError reads only
        // headers, the status message and the code, never the body, so the caller receives the
        // body unread.
        if (response.code >= 400) {
            logServerError(request, response)
        }
        return response
    }

    companion object
}
