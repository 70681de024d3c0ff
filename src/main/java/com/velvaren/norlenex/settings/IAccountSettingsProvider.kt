/*
 * Gives the settings screen Android navigation and dialogs. The create methods build Intents for
 * the caller to start, and the show methods display pickers and confirmations through a
 * FragmentManager. Results come back through Kotlin function-type callbacks instead of return
 * values, so a caller reacts inside the lambda it passes. Most context, activity and
 * fragment-manager parameters are nullable.
 */
package com.velvaren.norlenex.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager

interface IAccountSettingsProvider {
    fun getTitle(): String

    fun createWebIntent(url: String?): Intent
    fun createAccountIntent(): Intent
    fun createContactIntent(): Intent
    fun createArticleIntent(id: String?): Intent
    fun createLogoutIntent(): Intent
    fun createLoginIntent(): Intent
    fun createNotificationsIntent(): Intent
    fun createDeepLinkIntent(deeplink: String?): Intent
    fun createPrivacyIntent(): Intent
    fun createTermsIntent(): Intent
    fun createLicensesIntent(): Intent
    fun createAboutIntent(): Intent
    fun createHelpIntent(): Intent
    fun createShareIntent(
        subject: String?,
        text: String?
    ): Intent

    fun createSupportIntent(): Intent
    fun createSettingsIntent(): Intent

    /**
     * Request code for the caller to use when starting an intent for a result.
     */
    fun getRequestCode(): Int

    fun openUrl(
        url: String?,
        errorMessage: String?,
        activity: Activity?
    )

    fun showRateDialog(context: Context?, fragmentManager: FragmentManager?)
    fun showPermissionDialog(
        context: Context?,
        fragmentManager: FragmentManager?,
        onConfirm: Function0<Unit?>,
        onCancel: Function0<Unit?>
    )
    /**
     * The listener receives the chosen speed as a nullable Float.
     */
    fun showSpeedPicker(
        initialSpeed: Float?,
        fragmentManager: FragmentManager?,
        listener: Function1<Float?, Unit?>
    )

    /**
     * Items are the same SettingsSkipDirectionOption pairs the connector returns. The listener
     * receives the selected pair or null.
     */
    fun showSkipDialog(
        forwardSelected: Boolean,
        items: List<SettingsSkipDirectionOption>?,
        fragmentManager: FragmentManager?,
        listener: Function1<SettingsSkipDirectionOption?, Unit?>
    )

    fun showConfirmation(
        title: String?,
        confirm: String?,
        cancel: String?,
        onConfirm: Function0<Unit?>,
        supportFragmentManager: FragmentManager?
    )

    /**
     * Both callbacks receive a nullable Boolean, next to the checked value the dialog starts with.
     */
    fun showConfirmDialog(
        title: String?,
        checked: Boolean,
        confirm: String,
        cancel: String,
        fragmentManager: FragmentManager?,
        onConfirm: Function1<Boolean?, Unit?>,
        onNegative: Function1<Boolean?, Unit?>
    )

    fun showTimePicker(
        fragmentManager: FragmentManager?,
        hour: Int,
        minute: Int,
        listener: Function2<Int?, Int?, Unit?>
    )
    /**
     * A read-only property, not a getter method.
     */
    val maxSkipSeconds: Int

}
