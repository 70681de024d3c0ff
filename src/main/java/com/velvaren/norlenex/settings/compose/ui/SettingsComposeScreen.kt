/*
 * Draws the settings screen in Compose from the view model's viewState, and turns its effect flow
 * into screens, dialogs and toasts on the host activity. Rows only send SettingsIntent values
 * through send. The view model answers either with a new state, which recomposes the list, or with
 * effects that handleEffect carries out. Content also forwards lifecycle events to the view model,
 * calls onInit once before collecting effects, and shows snackbars requested through showSnackbar.
 * The composition's context must be an AppCompatActivity, since Content casts it to one.
 */
package com.velvaren.norlenex.settings.compose.ui

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import com.velvaren.empikapp.mvi.Effect
import com.velvaren.empikapp.ui.account.contact.ContactActivity
import com.velvaren.empikapp.ui.account.regulationsandfaq.AboutUsActivity
import com.velvaren.empikapp.ui.account.regulationsandfaq.FaqActivity
import com.velvaren.empikapp.ui.account.regulationsandfaq.RegulationsActivity
import com.velvaren.empikapp.ui.account.settings.darkmode.DarkModeSettingsActivity
import com.velvaren.empikapp.ui.account.settings.dialog.SkipButtonsConfigurationPopup
import com.velvaren.empikapp.ui.audiobook.snooze.start.StartSnoozeActivity
import com.velvaren.empikapp.ui.common.webview.WebViewActivity
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.norlenex.compose.views.DividerGray
import com.velvaren.norlenex.compose.views.InitializableComposeScreen
import com.velvaren.norlenex.compose.views.VelvarenH3Text
import com.velvaren.norlenex.compose.views.VelvarenH4TextGrey
import com.velvaren.norlenex.compose.views.VelvarenProgressBar
import com.velvaren.norlenex.compose.views.VelvarenSnackbar
import com.velvaren.norlenex.compose.views.VelvarenSwitch
import com.velvaren.norlenex.compose.views.VelvarenToolbar
import com.velvaren.norlenex.deleteaccount.DeleteAccountActivity
import com.velvaren.norlenex.kidsmode.ui.disablekidsmode.DisableKidsModeActivity
import com.velvaren.norlenex.kidsmode.ui.editpin.EditPinActivity
import com.velvaren.norlenex.kidsmode.ui.setpin.SetPinActivity
import com.velvaren.norlenex.kindle.step1.KindleConnectStep1Activity
import com.velvaren.norlenex.settings.R
import com.velvaren.norlenex.settings.SettingsSkipDirectionOption
import com.velvaren.norlenex.settings.compose.AccountSettingsViewModelNew
import com.velvaren.norlenex.settings.compose.SettingsEffect
import com.velvaren.norlenex.settings.compose.SettingsIntent
import com.velvaren.norlenex.settings.compose.SettingsViewState
import com.velvaren.norlenex.settings.compose.openFacebookPage
import com.velvaren.norlenex.settings.compose.sendFeedbackEmail
import com.velvaren.norlenex.settings.compose.showConfirmCancelDialog
import com.velvaren.norlenex.settings.compose.showConfirmDialog
import com.velvaren.norlenex.settings.compose.showOptionsDialog
import com.velvaren.norlenex.settings.compose.showPlaybackSpeedDialog
import com.velvaren.norlenex.settings.compose.showSyncDialog
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The settings screen: player, reader, kids mode and app settings, the information pages, and
 * signing out. Rows send intents to the view model; its effects open screens and dialogs.
 */
class SettingsComposeScreen : InitializableComposeScreen<AccountSettingsViewModelNew>, KoinComponent {

    /**
     * The getter is renamed so it does not collide on the JVM with the getViewModel override
     * below.
     */
    @get:JvmName("getInjectedViewModel")
    private val viewModel: AccountSettingsViewModelNew by inject()
    /**
     * This is Compose state, so changing it restarts the LaunchedEffect keyed on it. Null means no
     * snackbar is waiting.
     */
    private val snackbarText = mutableStateOf<String?>(null)

    override fun getViewModel(): AccountSettingsViewModelNew = viewModel

    /**
     * This can be called from outside composition. Content shows the text once and then clears it.
     */
    fun showSnackbar(text: String) {
        snackbarText.value = text
    }

    /**
     * Every row action goes through here. The screen itself keeps no settings state apart from the
     * snackbar text.
     */
    private fun send(intent: SettingsIntent) {
        viewModel.processIntent(intent)
    }

    @Composable
    override fun Content(onInit: () -> Unit) {
        // The cast fails if the screen is hosted by any other kind of context.
        val activity = LocalContext.current as AppCompatActivity
        val lifecycleOwner = LocalLifecycleOwner.current
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        // The observer is added once per lifecycle owner and removed when Content leaves
        // composition or the owner changes, so events are never forwarded twice.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event -> viewModel.onLifecycleEvent(event) }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        // Keyed on Unit, so this runs once per entry into composition. onInit runs before
        // collection starts. collect then suspends for as long as Content stays composed, and any
        // item that is not an Effect is skipped.
        LaunchedEffect(Unit) {
            onInit()
            viewModel.effectFlow.collect { effect ->
                if (effect is Effect) handleEffect(activity, effect.data)
            }
        }
        // The state is cleared before the snackbar is shown, so the same text can be shown again
        // later. Clearing changes the key and cancels this effect, which is why the snackbar runs
        // in the remembered scope instead of here. For example, showSnackbar("Saved") sets the key
        // to "Saved", the text is set back to null, and the snackbar launches. The effect then
        // restarts with null and does nothing, while the snackbar keeps running.
        LaunchedEffect(snackbarText.value) {
            snackbarText.value?.let {
                snackbarText.value = null
                scope.launch { snackbarHostState.showSnackbar(it) }
            }
        }
        // The layers are drawn in order: the list, then the loading overlay, then the snackbar
        // host pinned to the bottom.
        Box(modifier = Modifier.fillMaxSize()) {
            Settings(viewModel.viewState.value)
            // The list stays composed under the centered progress bar while loading is true.
            if (viewModel.viewState.value.isLoading) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { VelvarenProgressBar() }
            }
            Box(modifier = Modifier.align(Alignment.BottomCenter)) { VelvarenSnackbar(snackbarHostState, scope) }
        }
    }

    /**
     * stringResource can only be called in composition, not in click lambdas. So the texts the
     * intents carry are resolved here first, and they come back inside the matching effects.
     */
    @Composable
    private fun Settings(state: SettingsViewState) {
        val rules = stringResource(R.string.settings_rules)
        val faq = stringResource(R.string.settings_faq)
        val aboutUs = stringResource(R.string.settings_about_us)
        val privacyPolicy = stringResource(R.string.settings_privacy_policy)
        val dsa = stringResource(R.string.settings_dsa)
        val logoutConfirm = stringResource(R.string.settings_logout_confirm)
        val logout = stringResource(R.string.settings_logout)
        val cancel = stringResource(R.string.settings_cancel)
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            VelvarenToolbar(stringResource(R.string.settings_title)) { send(SettingsIntent.OnBackPressed) }
            Section(R.string.settings_section_player)
            Option(R.string.settings_playback_speed) { send(SettingsIntent.PlaybackSpeedClicked) }
            Option(R.string.settings_skip_buttons) { send(SettingsIntent.PlayerButtonsConfigurationClicked) }
            Option(R.string.settings_headphones_double_click) { send(SettingsIntent.HeadphonesDoubleClickClicked) }
            // A toggle sends the new checked value. The switch itself follows state, so it only
            // moves once the view model changes the state.
            Toggle(R.string.settings_volume_gain, state.isVolumeEnhanced) { send(SettingsIntent.EnhanceVolumeClicked(it)) }
            Toggle(R.string.settings_download_wifi_only, state.isDownloadingOnlyWithWifi) {
                send(SettingsIntent.PlayOnlyWithWiFiClicked(it))
            }
            Option(R.string.settings_sleep_timer) { send(SettingsIntent.SnoozeSettingsClicked) }
            Section(R.string.settings_section_reader)
            Toggle(R.string.settings_sync, state.isSyncSet) { send(SettingsIntent.SyncSettingsClicked(it)) }
            Toggle(R.string.settings_volume_keys, state.isNavigationByVolumeKeys) {
                send(SettingsIntent.NavigationByVolumeClicked(it))
            }
            // The kids-mode section is left out completely unless the state asks for it.
            if (state.shouldShowKidsModeComponents) {
                Section(R.string.settings_section_kids_mode)
                Toggle(R.string.settings_kids_mode, state.isKidsModeEnabled) { send(SettingsIntent.KidsModeToggleClicked(it)) }
                Option(R.string.settings_change_pin) { send(SettingsIntent.KidsModeChangePinClicked) }
            }
            Section(R.string.settings_section_app)
            // The current dark-mode name is shown on the right of the row, resolved from a
            // resource id held in state.
            Option(R.string.settings_dark_mode, stringResource(state.darkModeNameResId)) { send(SettingsIntent.DarkModeSettingsClicked) }
            Option(R.string.settings_notifications) { send(SettingsIntent.NotificationSettingsClicked) }
            Option(R.string.settings_connect_kindle) { send(SettingsIntent.ConnectToKindleClicked) }
            Section(R.string.settings_section_information)
            // The title passed here comes back as effect.title, and the opened screen uses it as
            // its heading.
            Option(R.string.settings_rules) { send(SettingsIntent.RulesClicked(rules)) }
            Option(R.string.settings_faq) { send(SettingsIntent.FaqClicked(faq)) }
            Option(R.string.settings_about_us) { send(SettingsIntent.AboutUsClicked(aboutUs)) }
            Option(R.string.settings_privacy_policy) { send(SettingsIntent.PrivacyPolicyClicked(privacyPolicy)) }
            Option(R.string.settings_dsa) { send(SettingsIntent.DsaInfoClicked(dsa)) }
            Option(R.string.settings_contact) { send(SettingsIntent.ContactClicked) }
            Option(R.string.settings_help) { send(SettingsIntent.HelpClicked) }
            Option(R.string.settings_rate_app) { send(SettingsIntent.RateAppClicked) }
            Option(R.string.settings_facebook) { send(SettingsIntent.LikeUsOnFacebookClicked) }
            Option(R.string.settings_licences) { send(SettingsIntent.LicencesClicked) }
            // This row's title is already a string in state, so it skips the resource lookup that
            // Option does.
            OptionText(state.submitFeedbackText) { send(SettingsIntent.SubmitFeedbackClicked) }
            Section(R.string.settings_section_account)
            Option(R.string.settings_remove_account) { send(SettingsIntent.RemoveAccountClicked) }
            // The confirm message and both button labels travel with the intent and come back in
            // ShowLogoutDialog.
            Option(R.string.settings_logout) { send(SettingsIntent.LogoutCLicked(logoutConfirm, logout, cancel)) }
            VelvarenH4TextGrey(
                stringResource(R.string.settings_version, state.versionName),
                modifier = Modifier.padding(16.dp)
            )
        }
    }

    /**
     * Draws a grey section header with extra space above it to separate groups.
     */
    @Composable
    private fun Section(title: Int) = VelvarenH4TextGrey(
        stringResource(title),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp)
    )

    /**
     * Resolves the title resource and hands it to OptionText.
     */
    @Composable
    private fun Option(title: Int, value: String? = null, onClick: () -> Unit) =
        OptionText(stringResource(title), value, onClick)

    /**
     * The whole row is clickable. The optional value sits on the right only when it is not null,
     * and every row ends with a divider.
     */
    @Composable
    private fun OptionText(title: String, value: String? = null, onClick: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            VelvarenH3Text(title)
            value?.let { VelvarenH4TextGrey(it) }
        }
        DividerGray()
    }

    /**
     * Only the switch reacts to taps, because the row itself has no click handler.
     */
    @Composable
    private fun Toggle(title: Int, checked: Boolean, onChange: (Boolean) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            VelvarenH3Text(stringResource(title))
            VelvarenSwitch(checked = checked, onCheckedChange = onChange)
        }
        DividerGray()
    }

    /**
     * provider and state are read once per effect. state is used to pick the sync dialog text, so
     * it reflects the state at the moment the effect arrives.
     */
    private fun handleEffect(activity: AppCompatActivity, effect: SettingsEffect) {
        val provider = viewModel.provider
        val state = viewModel.viewState.value
        when (effect) {
            SettingsEffect.CloseScreen -> activity.finish()
            SettingsEffect.GoToDisableKidsModeView -> activity.startActivity(DisableKidsModeActivity.createIntent(activity))
            SettingsEffect.GoToSetKidsModePinScreen -> activity.startActivity(SetPinActivity.createIntent(activity))
            SettingsEffect.GoToEditKidsModePinScreen -> activity.startActivity(EditPinActivity.createIntent(activity))
            // Main is restarted without its splash in a new task and settings is closed, so the
            // app comes back up with kids mode on.
            SettingsEffect.StartEnableKidsModeIntent -> {
                activity.startActivity(MainActivity.createIntent(activity, showSplash = false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                activity.finish()
            }
            SettingsEffect.OpenHelp -> activity.startActivity(provider.createHelpIntent())
            SettingsEffect.OpenContactView -> activity.startActivity(ContactActivity.createIntent(activity))
            SettingsEffect.OpenSnoozeSettings -> activity.startActivity(StartSnoozeActivity.createIntent(activity))
            SettingsEffect.OpenLicences -> activity.startActivity(provider.createLicensesIntent())
            SettingsEffect.OpenFacebook -> activity.openFacebookPage(provider)
            SettingsEffect.OpenRemoveAccount -> activity.startActivity(DeleteAccountActivity.createIntent(activity))
            SettingsEffect.OpenNotificationSettings -> activity.startActivity(provider.createNotificationsIntent())
            SettingsEffect.OpenDarkModeSettings -> activity.startActivity(DarkModeSettingsActivity.createIntent(activity))
            SettingsEffect.OpenConnectToKindleView -> activity.startActivity(KindleConnectStep1Activity.createIntent(activity))
            // The dialog's confirm and cancel callbacks send SetVolumeGain with true and false
            // respectively.
            SettingsEffect.ShowVolumeGainDialog -> activity.showConfirmCancelDialog(
                provider,
                { send(SettingsIntent.SetVolumeGain(true)) },
                { send(SettingsIntent.SetVolumeGain(false)) }
            )
            SettingsEffect.ShowVolumeGainUnsupported ->
                Toast.makeText(activity, R.string.settings_volume_gain_unsupported, Toast.LENGTH_LONG).show()
            is SettingsEffect.ShowLogoutDialog -> activity.showConfirmDialog(
                effect.confirmMessage, effect.logoutText, effect.cancelText, provider
            ) { send(SettingsIntent.LogoutConfirmed) }
            is SettingsEffect.OpenPlaybackSpeed -> activity.showPlaybackSpeedDialog(provider, effect.playbackSpeed) {
                // Sends the speed chosen in the dialog.
                send(SettingsIntent.PlaybackSpeedUpdated(it))
            }
            is SettingsEffect.OpenSyncSettings -> activity.showSyncDialog(
                if (effect.enabled) state.syncInfoOnText else state.syncInfoOffText, effect.enabled, provider
            ) { send(SettingsIntent.SyncClicked(it)) }
            is SettingsEffect.OpenFaq -> activity.startActivity(FaqActivity.createIntent(activity, effect.title))
            is SettingsEffect.OpenRules -> activity.startActivity(RegulationsActivity.createIntent(activity, effect.title))
            is SettingsEffect.OpenAboutUs -> activity.startActivity(AboutUsActivity.createIntent(activity, effect.title))
            is SettingsEffect.OpenPrivacyPolicy ->
                activity.startActivity(WebViewActivity.createIntent(activity, PRIVACY_POLICY_URL, effect.title))
            is SettingsEffect.OpenDSAinfo -> activity.startActivity(WebViewActivity.createIntent(activity, DSA_URL, effect.title))
            is SettingsEffect.SendFeedbackEmail -> activity.sendFeedbackEmail(
                effect.message, effect.email, effect.subject, effect.versionName, effect.identifier, effect.batterySavingEnabled
            )
            is SettingsEffect.ShowButtonsConfigurationSheet ->
                SkipButtonsConfigurationPopup.newInstance(effect.backward, effect.forward).apply {
                    // The sheet returns both directions together, and they are sent as one
                    // configuration.
                    setListener { backward, forward -> send(SettingsIntent.SetButtonsConfig(backward, forward)) }
                }.show(activity.supportFragmentManager, "SKIP_BUTTONS_CONFIGURATION_TAG")
            is SettingsEffect.ShowSkipDirectionSheet -> {
                // Only SettingsSkipDirectionOption entries are kept, and the dialog's index refers
                // to this filtered list. For example, [A, x, B] with x of another type becomes [A,
                // B], so index 1 selects B. getOrNull ignores an index that is out of range.
                val options = effect.options.filterIsInstance<SettingsSkipDirectionOption>()
                activity.showOptionsDialog(provider, options) { index ->
                    options.getOrNull(index)?.let { send(SettingsIntent.SkipDirectionSelected(it.direction)) }
                }
            }
        }
    }

    /**
     * Fixed pages opened in WebViewActivity, each with the title carried by its effect.
     */
    private companion object {
        const val PRIVACY_POLICY_URL = "https://www.bookstore.example/privacy-policy"
        const val DSA_URL = "https://www.bookstore.example/go/dsa"
    }
}
