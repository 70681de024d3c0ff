/*
 * Holds one optional click listener and forwards each toolbar notify call to the matching listener
 * method. Nothing else is kept or observed, so the listener stays the same until setListener is
 * called again. While no listener is set, or after null is passed, each notify call does nothing
 * and returns null.
 */
package com.velvaren.pdfreader.ui.toolbar

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PdfReaderToolbarPresenter(
    compositeDisposable: CompositeDisposable,
    rxAndroidTransformer: IRxAndroidTransformer,
) : Presenter<PdfReaderToolbarPresenterView>(rxAndroidTransformer, compositeDisposable) {
    private var listener: PdfReaderToolbarOnClickListener? = null

    /**
     * Sets the click listener for toolbar interactions.
     *
     * @param listener Object handling click callbacks.
     */
    fun setListener(listener: PdfReaderToolbarOnClickListener?) {
        this.listener = listener
    }

    fun notifyBookmarkClick() = listener?.onBookmarkClick()

    fun notifyMinimizeClick() = listener?.onMinimizeClick()

    fun notifyRotationClick() = listener?.onRotationClick()
}
