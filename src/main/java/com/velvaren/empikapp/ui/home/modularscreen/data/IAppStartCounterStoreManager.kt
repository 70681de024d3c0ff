package com.velvaren.empikapp.ui.home.modularscreen.data

/**
 * Counts the app's cold starts; the count drives the first-start checks and the rate prompt.
 */
interface IAppStartCounterStoreManager {
    fun value(): Int

    /**
     * Called once per cold start; the count is what the first-start checks and the rate prompt
     * read.
     */
    fun incrementAppStartCounter()

    fun isFirstAppStart(): Boolean

    /**
     * A frozen counter no longer grows, so prompts tied to its value stop coming back.
     */
    fun isCounterFrozen(): Boolean
}
