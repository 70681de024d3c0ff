/*
 * Adds OkHttp request-builder helpers that set auth, content-negotiation, language, device and
 * body-hash headers, plus response helpers that read a body without losing it. Each header helper
 * returns the builder so calls can be chained, and because header() replaces any earlier value of
 * the same name, setting a header twice keeps only the last value. readResponseBody must rebuild
 * the Response because a ResponseBody can be read only once.
 */
package com.velvaren.empikapp.extension

import com.velvaren.empikapp.net.security.OkHttpHelper
import com.velvaren.norlenex.deviceinfo.info.ReaderConstants
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException
import java.util.Locale

internal fun Request.Builder.addAuthTokenHeader(authenticationToken: String?): Request.Builder {
    // A null token leaves the builder unchanged, so no X-Auth-Token header is sent.
    return authenticationToken?.let {
        header("X-Auth-Token", it)
    } ?: this
}

internal fun Request.Builder.addAcceptHeader(): Request.Builder {
    return header("Accept", "application/norlenex.app.ver-6+json")
}

fun Request.Builder.addAcceptLanguageHeader() =
    apply {
        // Only the language code is sent, for example "pl" for a pl_PL locale, with no region.
        val currentLocale = Locale.getDefault()
        header("Accept-Language", currentLocale.language)
    }

internal fun Request.Builder.addDeviceHeaders(deviceId: String?, deviceName: String?) =
    apply {
        deviceName?.let {
            header("X-Device-Name", it)
        }
        deviceId?.let {
            header("X-Device-Id", it)
        }
        // X-Device-Type is always set, even when both name and id are null; a null name is
        // reported as PHONE.
        header("X-Device-Type", deviceName.toDeviceType())
    }

internal fun Request.Builder.addBodyHashHeader(request: Request?): Request.Builder {
    val hash = computeBodyHash(request)
    return header("X-Body-Hash", hash)
}

// Device names containing a known e-reader model are reported as READER.
private fun String?.toDeviceType(): String {
    return when {
        this == null -> {
            "PHONE"
        }
        // The match is a case-insensitive substring test, so any name containing one of the set's
        // entries counts.
        ReaderConstants.V2_SET.any { this.contains(it, ignoreCase = true) } -> {
            "READER"
        }
        else -> {
            "PHONE"
        }

    }
}

internal fun computeBodyHash(request: Request?): String {
    var bodyAsJsonString = ""
    // With no request or no body the result is an empty string, so X-Body-Hash is still sent, but
    // empty.
    if (request != null && request.body != null) {
        try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body?.writeTo(buffer)
            bodyAsJsonString = buffer.readUtf8()
            bodyAsJsonString = OkHttpHelper.generateHash(bodyAsJsonString)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return bodyAsJsonString
}

internal fun Response.readResponseBody(): Pair<String?, Response> =
    body?.readBodyAsPair()?.let { (bodyAsJsonString, body) ->
        return Pair(
            bodyAsJsonString,
            Response.Builder()
                .request(this.request)
                .protocol(this.protocol)
                .code(this.code)
                .message(this.message)
                .body(body)
                .build()
        )
    } ?: Pair(null, this)

internal fun ResponseBody.readBodyAsPair(): Pair<String, ResponseBody> {
    // string() consumes the body, so a new body is built from the same text and content type for
    // callers that need to read it again.
    val bodyString = string()
    val responseBody = bodyString.toResponseBody(contentType())
    return Pair(bodyString, responseBody)
}
