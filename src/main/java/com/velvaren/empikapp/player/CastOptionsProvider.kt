/*
 * Supplies Google Cast configuration. The receiver application id comes from a string resource,
 * and the Cast media notification opens MainActivity when tapped.
 */
package com.velvaren.empikapp.player

import android.content.Context
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ui.main.MainActivity
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(MainActivity::class.java.name)
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions).build()

        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.r1))
            .setCastMediaOptions(mediaOptions)
            .build()
    }
    /**
     * No extra session providers are registered, so only the default Cast sessions are used.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> = ArrayList()
}
