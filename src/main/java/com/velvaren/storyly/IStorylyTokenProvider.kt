package com.velvaren.storyly

/**
 * Supplies the Storyly tokens; the app implements it over its remote configuration.
 */
interface IStorylyTokenProvider {
    /**
     * StorylyInteractor picks the getter per token type; a throw from any getter yields no config
     * rather than a crash.
     */
    fun getStorylyAppId(): String

    fun getStorylyStoreId(): String

    fun getStorylyTokenKey(): String
}
