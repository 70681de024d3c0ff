package com.velvaren.empikapp.ui.kidsmode

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.norlenex.kidsmode.IKidsModeManagementProvider
import com.velvaren.norlenex.settings.compose.AccountSettingsActivityNew

/**
 * The main screen is started in a new task on each switch, so every screen is built again and
 * reads the new mode.
 */
class KidsModeManagementProvider(
    private val context: Context
) : IKidsModeManagementProvider {

    /**
     * CLEAR_TASK together with NEW_TASK drops every activity of the old task; the splash is
     * skipped on the restart.
     */
    private fun mainScreenIntent(): Intent = MainActivity.createIntent(context, showSplash = false)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    override fun createIntent(): Intent = mainScreenIntent()

    override fun openKidsModeIntent(): Intent = mainScreenIntent()

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a settings screen that is already running rather than
     * stacking a new one. NEW_TASK lets a non-activity context start it.
     */
    override fun getKidsModeManagementIntent(): Intent = AccountSettingsActivityNew.createIntent(context)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
}
