/*
 * Validates, decodes and completes web address strings; the three helpers are independent of one
 * another and keep no state.
 */
package com.velvaren.empikapp.util

import android.util.Patterns
import java.net.URLDecoder

object UrlUtil {
    @JvmStatic fun isInvalidUrl(url: String?): Boolean = url.isNullOrBlank() || !Patterns.WEB_URL.matcher(url).matches()
    /**
     * A malformed percent escape makes URLDecoder throw, and then the input comes back unchanged
     * instead of the exception.
     */
    @JvmStatic fun decodeUrl(url: String): String = runCatching { URLDecoder.decode(url, "UTF-8") }.getOrDefault(url)
    @JvmStatic fun prepareUrl(url: String): String = if (url.startsWith("http")) url else "https://$url"
}
