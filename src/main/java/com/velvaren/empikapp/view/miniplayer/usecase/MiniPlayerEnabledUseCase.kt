/*
 * Keeps two preference flags and pushes their combined "shown" value through the notifier after
 * every change. isEnabled() reads the current value once, while observe() delivers only later
 * changes, so callers need both to stay current.
 */
package com.velvaren.empikapp.view.miniplayer.usecase

import com.velvaren.empikapp.data.IMultiValueSharedPreferences
import com.velvaren.empikapp.view.miniplayer.notifier.MiniPlayerEnabledNotifier
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The mini player shows once a book was played (enabled) until the user dismisses it (visible).
 */
class MiniPlayerEnabledUseCase(
    private val preferences: IMultiValueSharedPreferences,
    private val notifier: MiniPlayerEnabledNotifier,
) {
    /**
     * Shown needs both flags to be true. The visible flag counts as true until it is first
     * written, so enabling alone is enough to show the player.
     */
    private fun isShown() = preferences.getBoolean(ENABLED_KEY) && preferences.getBoolean(VISIBLE_KEY, true)

    /**
     * Completable.fromAction runs nothing until it is subscribed, so the preferences stay
     * unchanged if the caller never subscribes.
     */
    fun setEnabled(isEnabled: Boolean): Completable = Completable.fromAction {
        preferences.setBoolean(ENABLED_KEY, isEnabled)
        // Enabling resets visible, so a player the user dismissed earlier reappears; disabling
        // leaves visible as it was.
        if (isEnabled) preferences.setBoolean(VISIBLE_KEY, true)
        // Sends the combined value, not the argument. For example, setEnabled(true) sends true
        // even if visible had been false, because the line above resets it.
        notifier.notifyChanged(isShown())
    }

    fun setMiniPlayerEnabled(isEnabled: Boolean): Completable = setEnabled(isEnabled)

    fun setVisible(isVisible: Boolean): Completable = Completable.fromAction {
        preferences.setBoolean(VISIBLE_KEY, isVisible)
        notifier.notifyChanged(isShown())
    }

    /**
     * fromCallable reads the preferences at subscription time and emits exactly one value.
     */
    fun isEnabled(): Observable<Boolean> = Observable.fromCallable { isShown() }

    fun observe(): Observable<Boolean> = notifier.observe()

    private companion object {
        const val ENABLED_KEY = "MINI_PLAYER_ENABLED"
        const val VISIBLE_KEY = "MINI_PLAYER_VISIBLE"
    }
}
