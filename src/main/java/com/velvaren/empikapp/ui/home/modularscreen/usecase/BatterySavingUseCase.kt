package com.velvaren.empikapp.ui.home.modularscreen.usecase

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.home.modularscreen.data.IAppStartCounterStoreManager
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider

/**
 * Asks a user with a subscription, once and not on the first start, to let the app play and
 * download while battery optimisation is on.
 */
class BatterySavingUseCase(
    private val androidServicesProvider: IAndroidServicesProvider,
    private val userSession: UserSession,
    private val appStartCounterStoreManager: IAppStartCounterStoreManager,
) {
    /**
     * Held in memory only, so a new instance or a restarted process can show the dialog again.
     */
    private var shown = false

    /**
     * The cheap checks come first; isBatteryOptimization is asked only when all the others pass.
     */
    fun shouldShowBatterySavingDialog(): Boolean =
        !shown && userSession.hasAnySubscription() &&
            !appStartCounterStoreManager.isFirstAppStart() &&
            androidServicesProvider.isBatteryOptimization()

    fun markBatterySavingDialogShown() {
        shown = true
    }
}
