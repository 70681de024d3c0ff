package com.velvaren.empikapp.ui.common.usecase

import com.velvaren.empikapp.ui.category.IMySubscriptionFilterEnabledStoreManager

/**
 * Whether lists show only the titles of the user's subscriptions.
 */
class ManageMySubscriptionEnabledUseCase(
    private val mySubscriptionFilterEnabledStoreManager: IMySubscriptionFilterEnabledStoreManager
) {
    fun isEnabled(): Boolean = mySubscriptionFilterEnabledStoreManager.value()

    fun setEnabled(enabled: Boolean) = mySubscriptionFilterEnabledStoreManager.setEnabled(enabled)
}
