/*
 * Tracks a stored Boolean: shouldShowDialog stays true until markDialogShown saves true, and an
 * unset value counts as not shown.
 */
package com.velvaren.norlenex.kidsmode.usecase

import com.velvaren.norlenex.kidsmode.data.IKidsModeDialogDisplayStoreManager

class ManageKidsModeDialogUseCase(
    private val kidsModeDialogDisplayStoreManager: IKidsModeDialogDisplayStoreManager
) {
    private val isDialogShown: Boolean
        get() = kidsModeDialogDisplayStoreManager.data ?: false

    fun markDialogShown() {
        kidsModeDialogDisplayStoreManager.saveData(true)
    }

    fun shouldShowDialog(): Boolean {
        return !isDialogShown
    }
}
