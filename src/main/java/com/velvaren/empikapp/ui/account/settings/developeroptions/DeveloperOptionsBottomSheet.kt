/*
 * A developer-options bottom sheet that works as the passive view of a presenter. Button clicks
 * and switch changes are forwarded to the presenter, which calls back through the view interface
 * to set switch states and button labels, open nested sheets, dialogs and snackbars, or start a
 * document picker. The presenter and token manager come from a Koin scope that is created lazily
 * and closed in onDestroy. The presenter is attached in onViewCreated and detached in
 * onDestroyView, so its view calls are expected only between those two points. Exporting logs
 * takes two steps: showUsername asks for a target document, and a successful result's URI goes
 * back to presenter.exportLogs.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VDeveloperOptionsMenuBinding
import com.velvaren.empikapp.extension.copyToClipboard
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.shareText
import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.AnalyticsEventsType
import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.AnalyticsSummaryBottomSheet
import com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.ConsumptionSummaryBottomSheet
import com.velvaren.empikapp.ui.account.settings.developeroptions.optionspopup.DeveloperOptionsPopup
import com.velvaren.empikapp.ui.common.createFragmentStarter
import com.velvaren.empikapp.util.DebugLog
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.util.token.TokenManager
import com.velvaren.empikapp.util.viewBinding
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModal
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.remoteconfig.data.tests.TestAccount
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class DeveloperOptionsBottomSheet : BottomSheetModal(), DeveloperOptionsBottomSheetView,
    KoinScopeComponent {
    /**
     * Registered when the fragment is constructed. Only a RESULT_OK result that carries a non-null
     * data URI starts an export; a cancelled picker or a missing URI is silently ignored.
     */
    private val fragmentStarter =
        createFragmentStarter(this) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri ->
                    presenter.exportLogs(
                        uri = uri,
                        context = requireContext(),
                    )
                }
            }
        }

    /**
     * The scope is created on first access, which is the first use of the injected presenter or
     * token manager, and is closed in onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val presenter by scope.inject<DeveloperOptionsBottomSheetPresenter>()
    private val tokenManager by scope.inject<TokenManager>()
    /**
     * Adds the given fragment under the tag to this sheet's child fragment manager.
     */
    private var showFragment: ((Fragment, String) -> Unit)? = { fragment, tag ->
        childFragmentManager.beginTransaction().add(fragment, tag).commit()
    }

    /**
     * Assigned in createContentView, so every setter below relies on the content view having been
     * created first.
     */
    private var viewBinding: VDeveloperOptionsMenuBinding by viewBinding()

    override fun onDestroy() {
        super.onDestroy()
        // The scope is closed after super.onDestroy, which ends the injected presenter and token
        // manager along with the fragment.
        closeScope()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here stops the presenter from reaching the binding after the view hierarchy is
        // gone.
        presenter.detachView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Attach comes before wiring the listeners and before onScreenStarted, so any view call
        // made from onScreenStarted already has a view to reach.
        presenter.attachView(view = this)
        setupOnClickListeners()
        presenter.onScreenStarted()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ScrollView {
        val binding = VDeveloperOptionsMenuBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    /**
     * Each of these setters only mirrors a state from the presenter onto one numbered switch. The
     * listeners in setupOnClickListeners are attached to the same switches by number.
     */
    override fun setCrashlyticsEnabled(isSelected: Boolean) {
        viewBinding.switchButton2.setIsChecked(isSelected)
    }

    override fun setChuckerVisible(isVisible: Boolean) {
        viewBinding.switchButton6.setIsChecked(isVisible)
    }

    override fun setAdsDebugEnabled(isEnabled: Boolean) {
        viewBinding.switchButton5.setIsChecked(isEnabled)
    }

    override fun setConsumptionEnabled(isSelected: Boolean) {
        viewBinding.switchButton3.setIsChecked(isSelected)
    }

    override fun setStorylyTestVisible(isSelected: Boolean) {
        viewBinding.switchButton1.setIsChecked(isSelected)
    }

    override fun setLoggingEnabled(isEnabled: Boolean) {
        viewBinding.switchButton4.setIsChecked(isEnabled)
    }

    override fun showTestAccount(testAccount: TestAccount) {
        // Returns without doing anything when the sheet is not attached to an activity. The
        // captcha runs in lifecycleScope, and its result value is passed on in both cases: a
        // success goes to the recaptcha login, and a failure goes to the plain test-account login.
        val activity = activity ?: return
        lifecycleScope.launch {
            tokenManager.executeCaptchaAndContinue(activity.application) { success, value ->
                if (success) {
                    presenter.loginWithRecaptchaToken(testAccount, value)
                } else {
                    presenter.loginWithTestAccount(testAccount, value)
                }
            }
        }
    }

    override fun showEnvironment(name: String) {
        viewBinding.developerOptionsMenuEnvironmentButton.setButtonText(getString(R.string.W2, name))
    }

    override fun showUsername(fileName: String) {
        // Builds a create-document request for a plain-text file and offers fileName as the
        // suggested title. The chosen URI comes back through fragmentStarter.
        val intent =
            Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "text/plain"
                putExtra(Intent.EXTRA_TITLE, fileName)
            }
        fragmentStarter.launch(intent)
    }

    override fun showAccountId(loggingLevel: String) {
        viewBinding.developerOptionsHttpLoggingLevelButton.setButtonText(getString(R.string.V1, loggingLevel))
    }

    override fun showToken(name: String) {
        viewBinding.developerOptionsMenuStorylyButton.setButtonText(
            String.format(getString(R.string.l9), name),
        )
    }

    override fun showVersion(deviceIds: String) {
        // The positive button has no listener, so it only dismisses the dialog. The neutral button
        // shares the text and the negative button copies it under the label "device_ids". The
        // click handlers read this.context again at click time, so nothing happens if the fragment
        // has been detached by then.
        context?.let { context ->
            AlertDialog
                .Builder(context)
                .setMessage(deviceIds)
                .setPositiveButton(
                    R.string.d6,
                    null,
                ).setNeutralButton(
                    R.string.Q8,
                ) { _, _ ->
                    this.context?.let {
                        shareText(
                            it,
                            deviceIds,
                            ShareDestination.DeviceIdentifiersShare,
                        )
                    }
                }.setNegativeButton(
                    R.string.Z1,
                ) { _, _ ->
                    this.context?.let {
                        copyToClipboard(it, "device_ids", deviceIds)
                    }
                }.show()
        }
    }

    override fun showAnalyticsEventType(eventsType: AnalyticsEventsType) {
        // Called with a safe call, so no sheet is added while showFragment is null. Sheets are
        // added to the child fragment manager under a fixed tag.
        showFragment?.invoke(
            AnalyticsSummaryBottomSheet.newInstance(eventsType),
            "AnalyticsSummaryBottomSheet",
        )
    }

    override fun close() {
        // Despite its name, this adds the consumption summary sheet as a child; it does not
        // dismiss this sheet.
        showFragment?.invoke(ConsumptionSummaryBottomSheet.newInstance(), "ConsumptionsSummaryBottomSheet")
    }

    override fun showDefaultState() {
        // The collected debug logs are shown in a ConfirmDialog on the activity's fragment manager
        // rather than the child manager. Nothing is shown when there is no activity.
        activity
            ?.supportFragmentManager
            ?.let { manager ->
                ConfirmDialog
                    .createWithIconDefaults(
                        null,
                        DebugLog.getLogs(),
                        getString(R.string.d6),
                    ).show(manager, "DEBUG_LOG_TAG")
            }
    }

    override fun showItems(options: List<DeveloperOptionsType>) {
        // The options are set on the popup before it is added, so they are in place when the popup
        // is shown.
        DeveloperOptionsPopup()
            .also { fragment ->
                fragment.setOptions(options)
            }.let { popup ->
                showFragment?.invoke(popup, "DeveloperOptionsPopup")
            }
    }

    override fun showMessage(message: String) {
        // The snackbar is anchored to the dialog window's decor view so it appears over the sheet.
        // Nothing is shown if there is no dialog or window yet.
        dialog
            ?.window
            ?.decorView
            ?.let { view ->
                SnackbarHelper.showSnackbar(
                    view,
                    message,
                )
            }
    }

    /**
     * Called once per view creation from onViewCreated. Buttons use the anti-spam click helper,
     * and switches pass their new state straight to presenter method references.
     */
    private fun setupOnClickListeners() {
        viewBinding.run {
            developerOptionsMenuEnvironmentButton.setOnClickAntiSpam { presenter.showEnvironments() }
            developerOptionsMenuStorylyButton.setOnClickAntiSpam { presenter.showStorylyOptions() }
            developerOptionsMenuClearOnboardingFlagButton.setOnClickAntiSpam { presenter.clearOnboardingFlag() }
            developerOptionsMenuClearRatingFlagButton.setOnClickAntiSpam { presenter.clearRatingFlag() }
            developerOptionsMenuClearDataButton.setOnClickAntiSpam { presenter.clearAppData() }
            developerOptionsMenuTestAccountsButton.setOnClickAntiSpam { presenter.showTestAccounts() }
            developerOptionsDeviceIdentifiersButton.setOnClickAntiSpam { presenter.showDeviceIdentifiers() }
            developerOptionsAnalyticsButton.setOnClickAntiSpam { presenter.showEvents() }
            developerOptionsConsumptionSummaryButton.setOnClickAntiSpam { presenter.resetView() }
            developerOptionsUserPropertiesButton.setOnClickAntiSpam { presenter.showUserProperties() }
            developerOptionsMenuClearDeviceListButton.setOnClickAntiSpam { presenter.clearDeviceList() }
            developerOptionsHttpLoggingLevelButton.setOnClickAntiSpam { presenter.showHttpLoggingLevels() }
            developerOptionsResetAdConsentButton.setOnClickAntiSpam { presenter.clearSessionCache() }
            developerOptionsMenuSavePlayerLogsButton.setOnClickAntiSpam { presenter.prepareLogExport() }
            developerOptionsSimulateCrashButton.setOnClickAntiSpam { presenter.triggerTestCrash() }
            developerOptionsShowGatheredLogs.setOnClickAntiSpam { presenter.openAboutScreen() }
            switchButton6.setOnSwitchChanged(presenter::onRuntimeErrorsToggled)
            switchButton5.setOnSwitchChanged(presenter::onEncryptionToggled)
            switchButton4.setOnSwitchChanged(presenter::onFeatureToggled)
            switchButton3.setOnSwitchChanged(presenter::onLogToggled)
            switchButton2.setOnSwitchChanged(presenter::onAnalyticsToggled)
            switchButton1.setOnSwitchChanged(presenter::onChuckerToggled)
        }
    }

    companion object
}
