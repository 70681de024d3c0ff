/*
 * Answers resource lookups for strings, plurals, drawables, colors, raw text, resource URIs and
 * screen width through the context given at construction, so callers need no Context of their own.
 */
package com.velvaren.empikapp.util.resourceprovider

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.extension.getScreenWidth
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import timber.log.Timber

class ResourceProviderImpl(context: Context) : ResourceProvider {

    private val context: Context = context

    override fun getString(id: Int): String = context.getString(id)

    override fun getFormattedString(id: Int, vararg args: Any): String = context.getString(id, *args)

    override fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    override fun getQuantityString2(id: Int, quantity: Int, vararg args: Any): String =
        context.resources.getQuantityString(id, quantity, *args)

    override fun getResourceUri(id: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .path("$id")
        .build()

    /**
     * A non-null context argument takes precedence over the stored one, so a caller can resolve
     * the color against its own theme.
     */
    override fun getColor(@ColorRes colorResId: Int, context: Context?): Int =
        ContextCompat.getColor(context ?: this.context, colorResId)

    override fun getDisplayWidth() = context.resources.getScreenWidth()

    override fun readRawResource(rawResId: Int): String? {
        return try {
            // Reads the whole raw resource as text in the platform default charset, and use closes
            // the reader even when reading fails.
            BufferedReader(InputStreamReader(context.resources.openRawResource(rawResId))).use { it.readText() }
        } catch (ex: IOException) {
            Timber.e("readResource: fail reading resource: ${ex.message}")
            return null
        }
    }

    companion object
}
