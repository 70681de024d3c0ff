/*
 * Switches the app into kids mode by merging four Completables into one. Playback is stopped
 * before the mode is enabled. The mini player is turned off. Recent books and recent search
 * phrases are cleared. A failure while clearing recent books is swallowed, but an error from any
 * other source fails the merged result.
 */
package com.velvaren.empikapp.kidsmode

import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.ui.search.data.IRecentSearchPhrasesStoreManager
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Maybe

class KidsModeStatusManager(
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val repository: GlobalRecentSearchesUseCase,
    private val iRecentSearchPhrasesStoreManager: IRecentSearchPhrasesStoreManager,
    private val manageKidsModeUseCase: ManageKidsModeUseCase,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase
) {

    /**
     * The emitter completes only after both calls return. Completable.create turns an exception
     * thrown here into an error of that source.
     */
    private fun applyKidsModeChanges(emitter: CompletableEmitter) {
        playerRemoteControlsNotifier.requestStop()
        manageKidsModeUseCase.enableKidsMode()
        emitter.onComplete()
    }

    /**
     * The clearing call is blocking and runs only when Maybe.defer subscribes. It does not run
     * when enableKidsMode is called.
     */
    private fun clearRecentSearches(): Maybe<Unit> {
        iRecentSearchPhrasesStoreManager.clearRecentSearchPhrases()
        return Maybe.just(Unit)
    }

    // Runs all kids mode side effects in parallel: player stop, mini player off, search data cleanup.
    fun enableKidsMode(): Completable = Completable.mergeArray(
        Completable.create(::applyKidsModeChanges),
        miniPlayerEnabledUseCase.setEnabled(false),
        repository.clearRecentBooks().onErrorResumeNext { Completable.complete() },
        Maybe.defer(::clearRecentSearches).flatMapCompletable { Completable.complete() }
    )
}
