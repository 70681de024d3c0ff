/*
 * Turns each screen intent into exactly one effect and never changes state. The state is a
 * fieldless object, so the initial state is the only state. A close click asks kindleConnector to
 * build a launch intent from the click's context, and the activity starts that intent. A contact
 * click posts a fixed string resource id that the activity resolves into the email subject.
 */
package com.velvaren.norlenex.kindle.locked

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.kindle.R
import com.velvaren.norlenex.kindle.locked.model.KindleConnectStepLockedIntent
import com.velvaren.norlenex.kindle.locked.model.KindleConnectStepLockedViewEffect
import com.velvaren.norlenex.kindle.locked.model.KindleConnectStepLockedViewState
import com.velvaren.norlenex.kindle.utils.IKindleConnector
import io.reactivex.rxjava3.disposables.CompositeDisposable

class KindleConnectStepLockedViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val kindleConnector: IKindleConnector
) : BaseViewModel<KindleConnectStepLockedViewState, KindleConnectStepLockedViewEffect, KindleConnectStepLockedIntent>(
    rxAndroidTransformer, compositeDisposable
) {
    override fun createInitialState() = KindleConnectStepLockedViewState

    override fun handleIntent(oldState: KindleConnectStepLockedViewState, intent: KindleConnectStepLockedIntent) {
        when (intent) {
            is KindleConnectStepLockedIntent.OnCloseClicked -> KindleConnectStepLockedViewEffect.CloseScreen(
                intent = kindleConnector.createLaunchIntent(intent.context)
            ).postAsEffectValue()

            // Only the resource id is posted, and the activity resolves it to text with getString.
            KindleConnectStepLockedIntent.OnContactButtonClicked -> KindleConnectStepLockedViewEffect.SendContactEmail(
                emailResId = R.string.kindle_contact_email
            ).postAsEffectValue()
        }
    }
}
