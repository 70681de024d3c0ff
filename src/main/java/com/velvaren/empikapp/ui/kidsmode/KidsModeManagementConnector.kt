package com.velvaren.empikapp.ui.kidsmode

import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.global.RecentSearchPhrasesUseCase
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.kidsmode.IKidsModeManagementConnector
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * Switching kids mode either way stops what is playing and forgets what was searched, so nothing
 * of one mode shows in the other.
 */
class KidsModeManagementConnector(
    private val logoutUseCase: LogoutUseCase,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
    private val globalRecentSearchesUseCase: GlobalRecentSearchesUseCase,
    private val recentSearchPhrasesUseCase: RecentSearchPhrasesUseCase,
) : IKidsModeManagementConnector {

    /**
     * The stop request is sent before the mini player is disabled. fromAction runs it only when
     * the Completable is subscribed to.
     */
    private fun stopPlayback(): Completable =
        Completable.fromAction { playerRemoteControlsNotifier.requestStop() }
            .andThen(miniPlayerEnabledUseCase.setEnabled(false))

    /**
     * Recent books are cleared before the phrases; if the first step fails, the second is skipped.
     */
    private fun clearSearches(): Completable =
        globalRecentSearchesUseCase.clearRecentBooks()
            .andThen(recentSearchPhrasesUseCase.clearRecentSearchPhrases())

    /**
     * This only stops playback; the searches are cleared through getPin.
     */
    override fun getKidsModeEnabled(): Completable = stopPlayback()

    /**
     * Emits Unit once both search lists are cleared.
     */
    override fun getPin(): Single<Unit> = clearSearches().toSingleDefault(Unit)

    override fun disableKidsModeCompletable(): Completable = stopPlayback()

    /**
     * andThen makes the Maybe emit Unit only after the clearing completes.
     */
    override fun disableKidsModeMaybe(): Maybe<Unit> = clearSearches().andThen(Maybe.just(Unit))

    override fun logout(): Maybe<Unit> = logoutUseCase.logout()
}
