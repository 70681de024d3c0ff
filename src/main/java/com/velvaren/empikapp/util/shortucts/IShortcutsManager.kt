package com.velvaren.empikapp.util.shortucts

import android.content.Context
import android.content.pm.ShortcutManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The launcher shortcuts of the app.
 */
interface IShortcutsManager {
    fun buildShortcuts(): Disposable
    fun observeShortcuts(): Completable
    fun buildDeepLinkUri(deepLink: String): Completable
}

/**
 * The code defines no shortcut of its own, so this keeps the launcher's list empty.
 */
class ShortcutsManager(private val context: Context) : IShortcutsManager {
    /**
     * Removes any dynamic shortcuts the launcher still holds. onErrorComplete swallows failures.
     * The returned Disposable can cancel the work.
     */
    override fun buildShortcuts(): Disposable = Completable.fromAction {
        context.getSystemService(ShortcutManager::class.java)?.removeAllDynamicShortcuts()
    }.onErrorComplete().subscribe()

    /**
     * Both complete at once and do nothing.
     */
    override fun observeShortcuts(): Completable = Completable.complete()

    override fun buildDeepLinkUri(deepLink: String): Completable = Completable.complete()
}
