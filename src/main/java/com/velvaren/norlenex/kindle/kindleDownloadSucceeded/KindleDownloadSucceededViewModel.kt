/*
 * Turns the screen's intents into effects without ever changing its state. Both intents post
 * CloseScreen, and the activity closes itself when it receives that effect.
 */
package com.velvaren.norlenex.kindle.kindleDownloadSucceeded

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.kindle.kindleDownloadSucceeded.model.KindleDownloadSucceededIntent
import com.velvaren.norlenex.kindle.kindleDownloadSucceeded.model.KindleDownloadSucceededViewEffect
import com.velvaren.norlenex.kindle.kindleDownloadSucceeded.model.KindleDownloadSucceededViewState

import io.reactivex.rxjava3.disposables.CompositeDisposable

class KindleDownloadSucceededViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
) : BaseViewModel<KindleDownloadSucceededViewState, KindleDownloadSucceededViewEffect, KindleDownloadSucceededIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * The state is a singleton object, so every state this view model holds is equal to it.
     */
    private val initialState = KindleDownloadSucceededViewState
    override fun createInitialState(): KindleDownloadSucceededViewState = initialState


    /**
     * oldState is ignored because there is only one state. Either button leads to the same single
     * effect.
     */
    override fun reduce(oldState: KindleDownloadSucceededViewState, intent: KindleDownloadSucceededIntent) {
        when (intent) {
            KindleDownloadSucceededIntent.OnBackButtonClicked,
            KindleDownloadSucceededIntent.OnOkButtonClicked,
            -> postEffectValue(KindleDownloadSucceededViewEffect.CloseScreen)
        }
    }
}
