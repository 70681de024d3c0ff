/*
 * Lets classes without a Context read strings, plurals, drawables, colours, raw files and display
 * facts. Some methods have default bodies built on another member, so an implementation supplies
 * only the abstract ones.
 */
package com.velvaren.empikapp.util.resourceprovider

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.ColorRes

/**
 * Android resources for classes that hold no Context.
 */
interface ResourceProvider {
    fun getString(id: Int): String
    /**
     * A call with format arguments goes to getFormattedString; a call with only an id resolves to
     * the single-parameter getString above.
     */
    fun getString(id: Int, vararg args: Any): String = getFormattedString(id, *args)
    fun getFormattedString(id: Int, vararg args: Any): String
    fun getDrawable(resId: Int): Drawable?
    fun getQuantityString2(id: Int, quantity: Int, vararg args: Any): String
    /**
     * Forwards to getQuantityString2, which implementations supply.
     */
    fun getQuantityString(id: Int, quantity: Int, vararg args: Any): String = getQuantityString2(id, quantity, *args)
    fun getResourceUri(id: Int): Uri
    /**
     * context is optional, so an implementation may resolve the colour against a theme other than
     * its own.
     */
    fun getColor(@ColorRes colorResId: Int, context: Context? = null): Int
    fun getDisplayWidth(): Int
    /**
     * Another name for getDisplayWidth.
     */
    fun getScreenWidth(): Int = getDisplayWidth()
    fun readRawResource(rawResId: Int): String?
    fun getNotificationChannelId(): String = NOTIFICATION_CHANNEL_ID
    /**
     * Unless overridden, a system info icon is used.
     */
    fun getNotificationIconRes(): Int = android.R.drawable.ic_dialog_info

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "push_notifications"
    }
}
