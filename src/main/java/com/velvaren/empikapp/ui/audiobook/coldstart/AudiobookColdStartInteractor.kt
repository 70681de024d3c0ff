/*
 * Loads a book on the io scheduler, then on the main thread asks the cold start use case to play
 * it. It reports Started when play calls back, or Failed with the error message. Events go to a
 * single observer set through observeEvents, and a later call replaces it. clear cancels pending
 * loads, drops the observer and releases the use case, so it ends a session and belongs where the
 * owner goes away.
 */
package com.velvaren.empikapp.ui.audiobook.coldstart

import android.app.Activity
import android.content.Intent
import com.velvaren.empikapp.extension.logError
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.util.network.CheckNetworkStatusUseCase
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Plays a book from outside the player screen (the mini player after a restart of the app) and
 * reports the outcome to the one observer.
 */
class AudiobookColdStartInteractor(
    private val disposable: CompositeDisposable,
    private val transformer: IRxAndroidTransformer,
    private val audiobookColdStartUseCase: AudiobookColdStartUseCase,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val deviceRemovalNotifier: Notifier,
    private val checkNetworkStatusUseCase: CheckNetworkStatusUseCase,
    private val audioBookPlayerNotifier: AudioBookPlayerNotifier,
    private val downloadProductUseCase: DownloadProductUseCase
) {
    private var activity: Activity? = null
    private var observer: ((AudiobookColdStartEvent) -> Unit)? = null

    fun setup(activity: Activity?) {
        this.activity = activity
    }

    fun observeEvents(observer: (AudiobookColdStartEvent) -> Unit) {
        this.observer = observer
    }

    fun createPlayerServiceIntent(): Intent = audiobookColdStartUseCase.createServiceIntent()

    fun startColdStart(bookModel: BookModel) {
        // The subscription joins the shared composite, so clear cancels a load that has not
        // finished yet.
        disposable.add(
            audiobookColdStartUseCase.getAudioBook(bookModel)
                .subscribeOn(transformer.ioScheduler)
                .observeOn(transformer.mainThreadScheduler)
                .subscribe({ audioBook ->
                    audiobookColdStartUseCase.play(audioBook) { observer?.invoke(AudiobookColdStartEvent.Started) }
                }, { error ->
                    logError(error)
                    // Clears the notifier's loading flag, then reports Failed with the error's
                    // message, which may be null.
                    audioBookPlayerNotifier.setLoading(false)
                    observer?.invoke(AudiobookColdStartEvent.Failed(error.message))
                })
        )
    }

    fun clear() {
        // This uses clear rather than dispose, so the composite stays usable and startColdStart
        // works again after clear.
        disposable.clear()
        // With the observer gone, a Started callback that arrives after clear reaches no one.
        observer = null
        audiobookColdStartUseCase.release()
    }
}
