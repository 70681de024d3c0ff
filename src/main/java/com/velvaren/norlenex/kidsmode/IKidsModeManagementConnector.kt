package com.velvaren.norlenex.kidsmode

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * What switching kids mode on, off or resetting its PIN needs from the rest of the app: the
 * player, the mini player, the search history and the logout.
 */
interface IKidsModeManagementConnector {
    /** Before kids mode starts: stops playback and hides the mini player. */
    fun getKidsModeEnabled(): Completable

    /** Before kids mode starts: clears the search history of the grown-up app. */
    fun getPin(): Single<Unit>

    /** On leaving kids mode: stops playback and hides the mini player. */
    fun disableKidsModeCompletable(): Completable

    /** On leaving kids mode: clears the search history made in kids mode. */
    fun disableKidsModeMaybe(): Maybe<Unit>

    /** A forgotten PIN is reset by logging out, which clears kids mode and its PIN. */
    fun logout(): Maybe<Unit>
}
