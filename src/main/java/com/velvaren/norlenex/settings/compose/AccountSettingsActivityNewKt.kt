/*
 * Top-level Kotlin extension functions that let the settings screen act on an activity: starting
 * intents built by IAccountSettingsProvider, writing a feedback email, and opening dialogs. Every
 * dialog helper hands the provider the activity's supportFragmentManager, and does nothing when
 * the provider is null. Their callbacks turn the provider's nullable or item-based results into
 * the plain values the caller expects.
 */
package com.velvaren.norlenex.settings.compose

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.velvaren.empikapp.util.DeviceUtil
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.util.shareText
import com.velvaren.norlenex.design.views.toDisplayText
import com.velvaren.norlenex.settings.IAccountSettingsProvider
import com.velvaren.norlenex.settings.R
import com.velvaren.norlenex.settings.SettingsSkipDirectionOption
import com.velvaren.norlenex.settings.util.createFacebookIntent
import com.velvaren.norlenex.settings.util.getFacebookUrl

/**
 * Starts the intent the provider builds, with no check that any activity can handle it.
 */
fun AppCompatActivity.openAccountSettings(accountSettingsProvider: IAccountSettingsProvider) {
    startActivity(accountSettingsProvider.createLoginIntent())
}

fun AppCompatActivity.openPrivacySettings(accountSettingsProvider: IAccountSettingsProvider) {
    startActivity(accountSettingsProvider.createPrivacyIntent())
}

fun AppCompatActivity.openFacebookPage(accountSettingsProvider: IAccountSettingsProvider) {
    val intent = createFacebookIntent(this)
    // A null intent from createFacebookIntent also fails this check, so it takes the URL fallback
    // as well.
    if (intent?.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        // No app can handle the Facebook intent, fall back to opening the URL
        accountSettingsProvider.openUrl(
            getFacebookUrl(),
            getString(R.string.facebook_page_title),
            this,
        )
    }
}

fun Context.sendFeedbackEmail(
    sharingText: String,
    email: String,
    emailSubject: String,
    versionName: String,
    identifier: String,
    logout: Boolean
) {
    // The template is filled by position with five arguments: device name, versionName, the SDK
    // level as text, identifier, and the display text of the logout flag. Their order must match
    // the placeholders in feedback_email_template.
    shareText(
        context = this,
        shareText = sharingText,
        recipient = email,
        emailSubject = emailSubject,
        emailTemplate = getString(R.string.feedback_email_template).format(
            DeviceUtil.getDeviceName(),
            versionName,
            Build.VERSION.SDK_INT.toString(),
            identifier,
            logout.toDisplayText(resources)
        ),
        shareDestination = ShareDestination.SuggestionShare,
    )
}

fun AppCompatActivity.showConfigDialog(
    provider: IAccountSettingsProvider?,
    hour: Int,
    minute: Int,
    onConfigChanged: (Int, Int) -> Unit
) {
    // A null hour or minute from the picker is replaced by the value passed in. For example, hour
    // 8 with a result of (null, 30) calls onConfigChanged(8, 30).
    provider?.showTimePicker(
        supportFragmentManager,
        hour,
        minute
    ) { h, m -> onConfigChanged(h ?: hour, m ?: minute) }
}

fun AppCompatActivity.showConfirmDialog(
    upperText: String,
    confirmText: String,
    cancelText: String,
    provider: IAccountSettingsProvider?,
    confirmBlock: () -> Unit
) {
    provider?.showConfirmation(
        upperText, confirmText, cancelText,
        confirmBlock, supportFragmentManager
    )
}

fun AppCompatActivity.showPlaybackSpeedDialog(
    provider: IAccountSettingsProvider?,
    speed: Float?,
    onSpeedSelected: (speed: Float) -> Unit
) {
    // A null speed from the picker drops the result, so onSpeedSelected is not called.
    provider?.showSpeedPicker(speed, supportFragmentManager) { it?.let(onSpeedSelected) }
}

fun AppCompatActivity.showOptionsDialog(
    provider: IAccountSettingsProvider?,
    options: List<SettingsSkipDirectionOption>,
    onSelected: (index: Int) -> Unit
) {
    // The chosen option is turned back into a position with indexOf. It gives -1 when the item is
    // not in options, and the first match when options contains duplicates.
    provider?.showSkipDialog(
        false,
        options,
        supportFragmentManager
    ) { onSelected(options.indexOf(it)) }
}

fun AppCompatActivity.showSyncDialog(
    infoText: String,
    withSync: Boolean,
    provider: IAccountSettingsProvider?,
    confirmBlock: (sync: Boolean) -> Unit
) {
    // withSync picks the confirm label, and the same value is passed back to confirmBlock on
    // confirmation. The cancel action is an empty lambda.
    val textRes = if (withSync) R.string.sync_dialog_confirm_enabled else R.string.sync_dialog_confirm_disabled
    provider?.showConfirmDialog(
        infoText,
        withSync,
        getString(textRes),
        getString(R.string.sync_dialog_cancel),
        supportFragmentManager,
        { confirmBlock(withSync) },
        {}
    )
}

fun AppCompatActivity.showConfirmCancelDialog(
    provider: IAccountSettingsProvider?,
    confirmBlock: () -> Unit,
    cancelBlock: () -> Unit
) {
    // The activity itself is passed as the context, and both callbacks are forwarded unchanged.
    provider?.showPermissionDialog(
        this,
        supportFragmentManager,
        confirmBlock,
        cancelBlock
    )
}

fun AppCompatActivity.showInfoDialog(provider: IAccountSettingsProvider?) {
    // Only this activity and its fragment manager are passed.
    provider?.showRateDialog(this, supportFragmentManager)
}
