/*
 * Hosts the compose settings screen, binding SettingsComposeScreen to AccountSettingsViewModelNew
 * through the base activity's type parameters. Callers build the launch intent with the companion
 * helpers, which can optionally carry snackbar text. initScreen shows that text once and then asks
 * the view model for initial data.
 */
package com.velvaren.norlenex.settings.compose

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.extension.getStringExtraAndRemove
import com.velvaren.norlenex.compose.views.BaseComposeActivity
import com.velvaren.norlenex.settings.compose.ui.SettingsComposeScreen

class AccountSettingsActivityNew :
    BaseComposeActivity<SettingsViewState, SettingsEffect, SettingsIntent, AccountSettingsViewModelNew, SettingsComposeScreen>() {

    override val screen = SettingsComposeScreen()

    companion object {
        // Extra key shared by createIntentWithSnackbar and readSnackbarText, so both must use this
        // same constant.
        internal const val EXTRA_SNACKBAR_TEXT = "EXTRA_SNACKBAR_TEXT"

        fun createIntent(context: Context): Intent {
            return Intent(context, AccountSettingsActivityNew::class.java)
        }

        fun createIntentWithSnackbar(context: Context, snackbarText: String): Intent {
            return createIntent(context)
                .putExtra(EXTRA_SNACKBAR_TEXT, snackbarText)
        }
    }

    private fun readSnackbarText(): String? {
        return intent.getStringExtraAndRemove(EXTRA_SNACKBAR_TEXT)
    }

    override fun initScreen() {
        // The snackbar is shown only when the extra is present; a null result skips it, and the
        // data request below runs in either case.
        readSnackbarText()?.let { snackBarText ->
            screen.showSnackbar(snackBarText)
        }
        sendIntent(SettingsIntent.RequestInitialData)
    }
}
