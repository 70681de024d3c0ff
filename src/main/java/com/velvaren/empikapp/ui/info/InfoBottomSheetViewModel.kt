/*
 * Holds the info sheet's display state and turns its intents into new states or a close effect. A
 * base state is built once from the constructor values. Both text-setting intents copy that base
 * rather than the current state, so each one replaces whatever an earlier one set. Closing changes
 * no state and only posts an effect for the sheet to act on.
 */
package com.velvaren.empikapp.ui.info

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.info.model.InfoIntent
import com.velvaren.empikapp.ui.info.model.InfoViewEffect
import com.velvaren.empikapp.ui.info.model.InfoViewState
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

class InfoBottomSheetViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val darkModeProvider: IDarkModeProvider,
    private val kidsModeEnabledStoreManager: IKidsModeEnabledStoreManager,
    ratingInfo: String? = null,
    formatInfo: String? = null,
    formatName: String? = null,
    isTitleVisible: Boolean = false,
):
    BaseViewModel<InfoViewState, InfoViewEffect, InfoIntent>(
        rxAndroidTransformer, compositeDisposable
    ) {
    /**
     * The title shows only when isTitleVisible is true, and ratingInfo wins over formatInfo: with
     * ratingInfo null and formatInfo "A", infoText is "A".
     */
    private val initialState: InfoViewState =
        InfoViewState(title = formatName?.takeIf { isTitleVisible }, infoText = ratingInfo ?: formatInfo)

    override fun createInitialState(): InfoViewState = initialState

    private fun updateFromArguments(infoText: String?, centerText: Boolean?, closeText: String?) {
        // Only infoText falls back to the base value. A null closeText clears it, and a null
        // centerText becomes false.
        val updated = initialState.copy(
            infoText = infoText ?: initialState.infoText,
            centerText = centerText ?: false,
            closeText = closeText,
        )
        updateState(updated)
    }

    private fun applyRefreshTexts(intent: InfoIntent.RefreshTexts) {
        // Unlike ViewCreated, every text here, including a null title or infoText, replaces the
        // base value, while secondaryTextBackground keeps the base value.
        val updated = initialState.copy(
            title = intent.title,
            infoText = intent.infoText,
            closeText = intent.closeText,
            centerText = intent.centerText ?: false,
            secondaryText = intent.secondaryText
        )
        updateState(updated)
    }

    /**
     * The old state is never read, and CloseClicked leaves the state untouched.
     */
    override fun reduce(oldState: InfoViewState, intent: InfoIntent) = when (intent) {
        is InfoIntent.ViewCreated -> updateFromArguments(intent.infoText, intent.centerText, intent.closeText)
        is InfoIntent.CloseClicked -> postEffectValue(InfoViewEffect.CloseBottomSheet)
        is InfoIntent.RefreshTexts -> applyRefreshTexts(intent)
    }
}
