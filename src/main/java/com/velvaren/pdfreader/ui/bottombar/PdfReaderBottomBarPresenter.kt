/*
 * Relays bottom-bar user actions from the view to one listener that is set from outside, and sets
 * up the view's seek bar from a page count. Each notify call does nothing and returns null while
 * listener is unset. updateSeekBar only acts once a view is attached. The view's
 * setSeekBarProgress then hands a progress stream back to subscribeForSeekBarProgressChanges,
 * which reports each page index to the listener.
 */
package com.velvaren.pdfreader.ui.bottombar

import com.velvaren.empikapp.extension.subscribeDisposable
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class PdfReaderBottomBarPresenter(
    private val compositeDisposable: CompositeDisposable,
    private val rxAndroidTransformer: IRxAndroidTransformer,
) : Presenter<PdfReaderBottomBarPresenterView>(rxAndroidTransformer, compositeDisposable) {


    var listener: PdfReadeBottomBarListener? = null

    /**
     * Used when the user clicked the about button
     * */
    fun notifyAboutClicked() = listener?.onAboutClick()

    /**
     * Used when the user clicked the adjust button
     * */
    fun notifyAdjustClicked() = listener?.onAdjustClick()

    /**
     * Used when the user clicked the bookmark list button
     * */
    fun notifyBookmarkListClicked() = listener?.onBookmarkListClick()

    fun notifySeekStarted(progress: Int) = listener?.onSeekStarted(progress)

    fun notifySeekStopped(progress: Int) = listener?.onSeekStopped(progress)

    /**
     * Used when the user clicked the share button
     * */
    fun notifyShareClicked() = listener?.onShareClick()


    /**
     * The range is zero-based: for maxProgression 10 the bar spans 0 to 9 in steps of 1, with page
     * as the current value.
     */
    fun updateSeekBar(page: Int, maxProgression: Int) {
        when (view) {
            null -> Unit
            else -> view!!.setSeekBarProgress(
                progress = page,
                min = FIRST_SEEK_BAR_ITEM,
                max = maxProgression - 1,
                step = SEEK_BAR_STEP
            )
        }
    }

    /**
     * With BackpressureStrategy.LATEST, intermediate page values are dropped when the listener
     * falls behind, and the newest one is kept.
     */
    fun subscribeForSeekBarProgressChanges(seekBarProgressChangesStream: Observable<Int>): Disposable =
        seekBarProgressChangesStream.toFlowable(BackpressureStrategy.LATEST).subscribeDisposable(
            compositeDisposable,
            rxAndroidTransformer,
            { pageIndex ->
                listener?.onProgressChanged(pageIndex)
            }
        )

    companion object {
        private const val SEEK_BAR_STEP = 1
        private const val FIRST_SEEK_BAR_ITEM = 0
    }
}
