package com.velvaren.empikapp.ui.account.settings

import android.content.Context
import android.content.Intent
import com.velvaren.norlenex.kindle.utils.IKindleConnector
import com.velvaren.norlenex.settings.compose.AccountSettingsActivityNew
import java.io.File

/**
 * Where the Kindle transfer keeps its files, and the settings screen it returns to.
 */
class KindleConnector(private val context: Context) : IKindleConnector {
    /**
     * The directory is created on each read if it is missing, so callers can write into it at
     * once.
     */
    override val file: File
        get() = File(context.filesDir, "kindle").apply { mkdirs() }

    /**
     * CLEAR_TOP drops the screens above an existing settings screen rather than stacking a new
     * one.
     */
    override fun createLaunchIntent(context: Context): Intent =
        AccountSettingsActivityNew.createIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
}
