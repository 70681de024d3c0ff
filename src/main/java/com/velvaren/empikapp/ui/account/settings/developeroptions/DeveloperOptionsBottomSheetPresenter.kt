/*
 * Backs a developer-options sheet: it loads stored debug settings into the view, saves switch and
 * list changes through DeveloperOptionsUseCase, and runs one-off tools such as test-account login,
 * logcat export, device-list clearing and cache or app-data resets. Choice lists are built as
 * DeveloperOptionsBottomSheetOption items whose lambdas call the private handlers, which save the
 * choice and then show a message. onScreenStarted seeds the skip flags so that the switch callback
 * caused by showing a stored value is dropped. Async work goes through the Presenter base
 * subscribe helpers, and most failures appear as a view message.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions

import android.content.Context
import android.net.Uri
import com.velvaren.empikapp.R
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.mvp.errorHandlers.ErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.InterceptorErrorHandler
import com.velvaren.empikapp.net.dto.deviceslimit.SubscriptionDevicesToUnregisterDto
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.data.developeroptions.NorleNexBackendEnvironment
import com.velvaren.empikapp.ui.account.settings.data.developeroptions.HttpLoggingLevel
import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.AnalyticsEventsType
import com.velvaren.empikapp.ui.account.settings.developeroptions.usecase.DeveloperOptionsUseCase
import com.velvaren.empikapp.ui.account.subscriptions.errorHandlers.SubscriptionDownloadInternetErrorHandler
import com.velvaren.empikapp.ui.login.usecase.LoginUseCase
import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.defaultReCaptchaToken
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.consent.ConsentUseCase
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.tests.TestAccount
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.joda.time.DateTime
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class DeveloperOptionsBottomSheetPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val resourceProvider: ResourceProvider,
    private val developerOptionsUseCase: DeveloperOptionsUseCase,
    private val loginUseCase: LoginUseCase,
    private val androidServicesProvider: IAndroidServicesProvider,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val productRepository: ProductRepository,
    private val consentUseCase: ConsentUseCase
) : Presenter<DeveloperOptionsBottomSheetView>(rxAndroidTransformer, compositeDisposable) {

    // false while the next change callback of the matching switch comes from showing the stored state and is ignored
    private var skipEncryptionEvent = true
    private var skipRuntimeErrorEvent = true
    private var skipSwitchEvent = true
    private var skipFlagEvent = true
    private var skipChuckerEvent = true
    /**
     * Set by prepareLogExport and reused in the exportLogs success message; if export runs first,
     * the template prints "null".
     */
    private var logTimestamp: String? = null

    /**
     * Only a device-limit error leads to an action, unregistering every listed device; every other
     * error case is swallowed with no message.
     */
    private val subscriptionErrorHandler: ErrorHandler = object : SubscriptionDownloadInternetErrorHandler() {
        override fun onUnknownError() {
            // no implementation
        }

        override fun onServerError(code: Int, errorMsg: String) {
            // no implementation
        }

        override fun onDeviceLimitReached(subscriptionLimitedDevices: SubscriptionLimitedDevices) {
            unregisterDevices(subscriptionLimitedDevices)
        }

        override fun onNoInternet() {
            // no implementation
        }

        override fun onNoServerConnection(connectionErrorData: ConnectionErrorData) {
            // no implementation
        }
    }

    private fun onEnvironmentSelected(environment: NorleNexBackendEnvironment) {
        runAction(developerOptionsUseCase.setBackendEnvironment(environment)) {
            view?.showEnvironment(environment.name)
            showDefaultMessage()
        }
    }

    private fun onHttpLoggingLevelSelected(httpLoggingLevel: HttpLoggingLevel) {
        runAction(developerOptionsUseCase.setHttpLoggingLevel(httpLoggingLevel)) {
            view?.showAccountId(httpLoggingLevel.name)
            showDefaultMessage()
        }
    }

    /**
     * Only the exact string "TEST" stores true; "PROD" or any other value stores false, and the
     * raw string is shown as given.
     */
    private fun onStorylySelected(environment: String) {
        runAction(
            developerOptionsUseCase.setStorylyTestEnvironment(environment == "TEST")
        ) {
            view?.showToken(environment)
            showDefaultMessage()
        }
    }

    private fun showTestAccount(testAccount: TestAccount) =
        view?.showTestAccount(testAccount)

    /**
     * The Completable overload wraps onError in InterceptorErrorHandler, while the Maybe overload
     * below passes onError directly; either way the user sees the throwable's message.
     */
    private fun runAction(completable: Completable, action: () -> Unit) {
        subscribeCompletable(
            action = action,
            single = completable,
            errorHandler = InterceptorErrorHandler(::onError)
        )
    }

    private fun <T : Any> runAction(maybe: Maybe<T>, action: (T) -> Unit) {
        subscribeMaybe(
            action = action,
            single = maybe,
            errorHandler = ::onError
        )
    }

    private fun showDefaultMessage() =
        view?.showMessage(resourceProvider.getString(R.string.R1))

    /**
     * A throwable with a null message shows an empty message rather than failing.
     */
    private fun onError(throwable: Throwable) {
        view?.showMessage(throwable.message.orEmpty())
    }

    /**
     * Runs logcat with -d, which dumps the buffer and exits, at verbose level for every tag, then
     * copies stdout line by line, ending each line with a newline.
     */
    @Throws(IOException::class)
    private fun readLogcat(): String =
        StringBuilder().apply {
            val logs: Process = Runtime.getRuntime().exec("logcat -d *:V")
            val reader = BufferedReader(InputStreamReader(logs.inputStream))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                append(line).append("\n")
            }
        }.toString()

    fun onChangeHttpLoggingLevelClicked() {
        val items = HttpLoggingLevel.values().map { httpLoggingLevel ->
            DeveloperOptionsBottomSheetOption(httpLoggingLevel.name) {
                onHttpLoggingLevelSelected(httpLoggingLevel)
            }
        }
        view?.showItems(items)
    }

    fun onChangeStorylyClicked() {
        val items = listOf("PROD", "TEST").map { option ->
            DeveloperOptionsBottomSheetOption(option) { onStorylySelected(option) }
        }

        view?.showItems(items)
    }

    /**
     * Same skip pattern as the other switches: a false flag means this callback echoes the stored
     * state, so it is consumed and reset to true, and later user toggles are saved.
     */
    fun onChuckerSettingClick(isEnabled: Boolean) {
        if (!skipChuckerEvent) {
            skipChuckerEvent = true
            return
        }
        subscribe(developerOptionsUseCase.setChuckerEnabled(isEnabled)) {
            showDefaultMessage()
        }
    }

    fun clearAppData() {
        // The message is shown both when no ActivityManager is available (null) and when the clear
        // call returns false.
        if (androidServicesProvider.getActivityManager()?.clearApplicationUserData() != true) {
            view?.showMessage(resourceProvider.getString(R.string.A1))
        }
    }

    /**
     * A device-limit failure here is routed to subscriptionErrorHandler, which unregisters the
     * listed devices; other failures give no feedback.
     */
    fun onClearDeviceListClicked() {
        subscribeWithErrorHandler(
            productRepository.clearRegisteredDevices(),
            { view?.showMessage(resourceProvider.getString(R.string.U1)) },
            subscriptionErrorHandler
        )
    }

    fun onClearOnboardingFlagClicked() {
        runAction(developerOptionsUseCase.clearOnboardingFlag()) {
            showDefaultMessage()
        }
    }

    fun onClearRatingFlagClicked() {
        runAction(developerOptionsUseCase.clearRatingFlag()) {
            showDefaultMessage()
        }
    }

    fun onAnalyticsToggled(isEnabled: Boolean) {
        if (!skipFlagEvent) {
            skipFlagEvent = true
            return
        }
        subscribeIgnoringResult(developerOptionsUseCase.setAnalyticsEnabled(isEnabled))
    }

    fun resetView() {
        view?.close()
    }

    fun onLogToggled(isEnabled: Boolean) {
        if (!skipSwitchEvent) {
            skipSwitchEvent = true
            return
        }

        subscribeSilently(developerOptionsUseCase.setLogEnabled(isEnabled))
    }

    fun onDeviceIdentifiersClicked() {
        subscribe(developerOptionsUseCase.getDeviceIdentifiers()) {
            view?.showVersion(it)
        }
    }

    fun onEncryptionStateChanged(isDeveloperModeEnabled: Boolean) {
        if (!skipEncryptionEvent) {
            skipEncryptionEvent = true
            return
        }

        runAction(developerOptionsUseCase.setEncryptionEnabled(isDeveloperModeEnabled)) {
            showDefaultMessage()
        }
    }

    fun onFeatureToggled(isEnabled: Boolean) {
        subscribeSilently(developerOptionsUseCase.setFeatureEnabled(isEnabled))
    }

    /**
     * logcat is read before the output stream is opened, so a read failure ends in the catch
     * without touching the file. If openOutputStream returns null nothing is written, but the
     * success message is still shown. The file name in the message relies on prepareLogExport
     * having set logTimestamp.
     */
    fun exportLogs(fileUri: Uri, context: Context) {
        try {
            val logs = readLogcat()
            context.contentResolver.openOutputStream(fileUri)?.run {
                write(logs.toByteArray())
                close()
            }
            view?.showMessage(resourceProvider.getFormattedString(R.string.H8, "logi_playera.txt_$logTimestamp"))

        } catch (e: IOException) {
            e.printStackTrace()
            view?.showMessage(resourceProvider.getString(R.string.S))
        }
    }

    /**
     * After showing the failure reason, the login still proceeds, with defaultReCaptchaToken() in
     * place of a fetched token.
     */
    fun onReCaptchaTokenFetchFail(account: TestAccount, reason: String) {
        view?.showMessage(reason)
        runAction(
            loginUseCase.login(
                account.email,
                account.password,
                defaultReCaptchaToken()
            )
        ) {
            showDefaultMessage()
        }
    }

    fun onReCaptchaTokenFetched(account: TestAccount, reCaptchaToken: String) {
        runAction(
            loginUseCase.login(
                account.email,
                account.password,
                reCaptchaToken
            )
        ) { showDefaultMessage() }
    }

    fun clearSessionCache() {
        consentUseCase.reset()
        view?.showMessage(resourceProvider.getString(R.string.t8))
    }

    /**
     * Must run before exportLogs so that the name shown now matches the one in the export message.
     */
    fun prepareLogExport() {
        logTimestamp = DateTime.now().toString()
        view?.showUsername("logi_playera.txt_$logTimestamp")
    }

    /**
     * Each setting is read in its own subscription. For a switch, stored true sets its skip flag
     * to false, so the change callback fired by setting the switch to true is dropped; stored
     * false leaves the flag true, and the next callback is saved. The feature switch has no flag,
     * so its callback always reaches the use case.
     */
    fun onScreenStarted() {
        runAction(developerOptionsUseCase.getBackendEnvironment()) {
            view?.showEnvironment(it.name)
        }
        runAction(developerOptionsUseCase.isStorylyTestEnvironment()) {
            view?.showToken(if (it) "TEST" else "PROD")
        }
        runAction(developerOptionsUseCase.isEncryptionEnabled()) {
            skipEncryptionEvent = !it
            view?.setAdsDebugEnabled(it)
        }
        runAction(developerOptionsUseCase.isThrowRuntimeErrorsEnabled()) {
            skipRuntimeErrorEvent = !it
            view?.setChuckerVisible(it)
        }
        runAction(developerOptionsUseCase.isLogEnabled()) {
            skipSwitchEvent = !it
            view?.setConsumptionEnabled(it)
        }
        runAction(developerOptionsUseCase.getHttpLoggingLevel()) {
            view?.showAccountId(it.name)
        }
        runAction(developerOptionsUseCase.isAnalyticsEnabled()) {
            skipFlagEvent = !it
            view?.setCrashlyticsEnabled(it)
        }
        runAction(developerOptionsUseCase.isFeatureEnabled()) {
            view?.setLoggingEnabled(it)
        }
        runAction(developerOptionsUseCase.isChuckerEnabled()) {
            skipChuckerEvent = !it
            view?.setStorylyTestVisible(it)
        }
    }

    fun openAboutScreen() {
        view?.showDefaultState()
    }

    /**
     * Throws on the calling thread every time it is called; nothing here catches it.
     */
    fun triggerTestCrash() {
        throw IllegalStateException("Test crash")
    }

    /**
     * An empty remote-config list shows a message instead of an empty chooser.
     */
    fun onTestAccountsClicked() {
        val testAccounts = remoteConfigProvider.getTestAccounts().map { testAccount ->
            DeveloperOptionsBottomSheetOption(testAccount.description) {
                showTestAccount(testAccount)
            }
        }

        if (testAccounts.isEmpty()) {
            view?.showMessage(resourceProvider.getString(R.string.W1))
        } else {
            view?.showItems(testAccounts)
        }
    }

    fun onThrowRuntimeErrorsClicked(isDeveloperModeEnabled: Boolean) {
        if (!skipRuntimeErrorEvent) {
            skipRuntimeErrorEvent = true
            return
        }

        subscribe(developerOptionsUseCase.setThrowRuntimeErrors(isDeveloperModeEnabled)) {
            showDefaultMessage()
        }
    }

    fun showUserProperties() {
        view?.showAnalyticsEventType(AnalyticsEventsType.USER_PROPERTIES)
    }

    /**
     * Collects the deviceId of every registered device, in order, so all of them are sent for
     * unregistering; an empty device list sends an empty list.
     */
    fun unregisterDevices(subscriptionLimitedDevices: SubscriptionLimitedDevices) {
        val devicesToRemove = arrayListOf<String>().apply {
            subscriptionLimitedDevices.registeredDevices.forEach { add(it.deviceId) }
        }
        subscribe(
            productRepository.unregisterDevices(SubscriptionDevicesToUnregisterDto(devicesToRemove))
        ) {
            view?.showMessage(resourceProvider.getString(R.string.T1))
        }
    }

    fun showEvents() {
        view?.showAnalyticsEventType(AnalyticsEventsType.EVENTS)
    }

    /**
     * One option for each NorleNexBackendEnvironment constant, in declaration order; picking one
     * saves it and shows its name.
     */
    fun onChangeEnvironmentClicked() {
        val items = NorleNexBackendEnvironment.values().map { environment ->
            DeveloperOptionsBottomSheetOption(environment.name) {
                onEnvironmentSelected(environment)
            }
        }

        view?.showItems(items)
    }

    companion object

}
