/*
 * Keeps kids mode in step with a stored enabled flag, subscription status and push notification
 * settings. Enabling or disabling first switches notifications and then saves the flag. Standard
 * notifications are the opposite of kids mode. Kids notifications stay on while either kids mode
 * or an active subscription holds.
 */
package com.velvaren.norlenex.kidsmode.usecase

import com.velvaren.empikapp.ICheckSubscriptionsAtStartupUseCase
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import io.reactivex.rxjava3.core.Maybe

class ManageKidsModeUseCase(
    private val kidsModeEnabledStoreManager: IKidsModeEnabledStoreManager,
    private val firebaseMessagingUseCase: FirebaseMessagingUseCase,
    private val managePinUseCase: ManagePinUseCase,
    private val checkSubscriptionsAtStartupUseCase: ICheckSubscriptionsAtStartupUseCase
) {
    fun clearKidsMode() = kidsModeEnabledStoreManager.clearData()

    fun syncKidsModeState(recreateActivity: Boolean = true) {
        val isSubscriptionActive = checkSubscriptionsAtStartupUseCase.isSubscriptionActive()

        // Example: no active subscription and a stored flag of false gives false, while an active
        // subscription gives true whatever is stored.
        val kidsNotificationsEnabled = if (!isSubscriptionActive) {
            isKidsModeStored
        } else {
            true
        }
        firebaseMessagingUseCase.setKidsNotificationsEnabled(kidsNotificationsEnabled)
    }

    private fun updateKidsMode(enable: Boolean) {
        firebaseMessagingUseCase.setStandardNotificationsEnabled(!enable)
        // Disabling kids mode with an active subscription still leaves kids notifications on.
        val isActive = enable || checkSubscriptionsAtStartupUseCase.isSubscriptionActive()
        firebaseMessagingUseCase.setKidsNotificationsEnabled(isActive)

        kidsModeEnabledStoreManager.saveData(enable)
    }

    fun disableKidsMode() {
        updateKidsMode(enable = false)
    }

    fun enableKidsMode() {
        updateKidsMode(enable = true)
    }

    val isKidsModeStored: Boolean
        get() = kidsModeEnabledStoreManager.data ?: false

    val isKidsModeActive: Boolean
        get() = checkSubscriptionsAtStartupUseCase.isSubscriptionActive() || isKidsModeStored

    val hasPin: Boolean
        get() = managePinUseCase.hasPin()

    fun checkSubscriptionsAtStartup(): Maybe<*> = checkSubscriptionsAtStartupUseCase.checkSubscriptions()
}
