/*
 * Holds the book titles as screen state and turns each button intent into a one-shot view effect.
 * The titles come from the activity through Koin parameters and become the initial state, and no
 * intent ever changes that state. Back and close both emit CloseScreen, and contact emits
 * GoToContact.
 */
package com.velvaren.norlenex.kindle.kindleDownloadFailed

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedIntent
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedIntent.OnBackButtonClicked
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedIntent.OnCloseButtonClicked
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedIntent.OnContactButtonClicked
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedViewEffect
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedViewEffect.CloseScreen
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedViewEffect.GoToContact
import com.velvaren.norlenex.kindle.kindleDownloadFailed.model.KindleDownloadFailedViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable

class KindleDownloadFailedViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val books: List<String>,
) : BaseViewModel<KindleDownloadFailedViewState, KindleDownloadFailedViewEffect, KindleDownloadFailedIntent>(
    rxAndroidTransformer,
    compositeDisposable,
) {

    /**
     * The state is built only from the constructor list, so what is shown is fixed by the intent
     * that started the screen.
     */
    override fun createInitialState(): KindleDownloadFailedViewState = KindleDownloadFailedViewState(books)

    /**
     * oldState is not used: every branch only emits an effect, so the state stays the initial one.
     */
    override fun handleIntent(oldState: KindleDownloadFailedViewState, intent: KindleDownloadFailedIntent) {
        when (intent) {
            OnBackButtonClicked -> { emitViewEffect(CloseScreen) }
            OnCloseButtonClicked -> { emitViewEffect(CloseScreen) }
            OnContactButtonClicked -> { emitViewEffect(GoToContact) }
        }
    }
}
