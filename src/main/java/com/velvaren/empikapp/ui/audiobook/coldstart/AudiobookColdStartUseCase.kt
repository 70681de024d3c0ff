/*
 * Starts playing a book when the player service may not be running yet. A screen first gets the
 * playable book through getAudioBook, which hands the model to GetAudioBookUseCase. It then calls
 * play, which marks the notifier as loading and asks the starter for the service's controls. The
 * rest of play runs in the starter's callback once those controls arrive. createServiceIntent and
 * release go straight to the same starter, so release ends what play began.
 */
package com.velvaren.empikapp.ui.audiobook.coldstart

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.player.service.AudiobookPlayerServiceExternalControls
import com.velvaren.empikapp.ui.account.blocking.usecase.UserContentBlockingUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import io.reactivex.rxjava3.core.Maybe

/**
 * Loads a book and hands it to the player service, which it starts if needed.
 */
class AudiobookColdStartUseCase(
    private val getAudiobookUseCase: GetAudioBookUseCase,
    private val contentBlockingUseCase: UserContentBlockingUseCase,
    private val audioBookPlayerNotifier: AudioBookPlayerNotifier,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val audiobookColdStartServiceStarter: AudiobookColdStartServiceStarter,
    private val offlineProductsStoreManager: IOfflineProductsStoreManager,
    private val subscriptionsManagementUseCase: SubscriptionsManagementUseCase
) {
    fun getAudioBook(bookModel: BookModel): Maybe<AudioBook> = getAudiobookUseCase.getAudioBook(bookModel)

    fun createServiceIntent() = audiobookColdStartServiceStarter.createIntent()

    /**
     * Plays [audioBook] in the service; [onStarted] runs once the service has it.
     */
    fun play(audioBook: AudioBook, onStarted: () -> Unit) {
        // Loading is set before the service is reached, so the player shows it while the starter
        // connects.
        audioBookPlayerNotifier.setLoading(true)
        audiobookColdStartServiceStarter.start { controls: AudiobookPlayerServiceExternalControls ->
            if (controls.getCurrentAudioBook()?.productId != audioBook.productId) controls.setPlaylist(listOf(audioBook))
            controls.play()
            // Runs inside the starter's callback, after play was asked of the service.
            onStarted()
        }
    }

    fun release() = audiobookColdStartServiceStarter.stop()
}
