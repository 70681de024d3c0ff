package com.velvaren.storyly

/**
 * Builds story bar configs; null when no token is available for the type.
 */
interface IStorylyInteractor {
    /**
     * Returns null instead of throwing when the token can't be had, so the caller decides whether
     * to show the bar.
     */
    fun createConfig(type: StorylyTokenType, onDeeplink: (String) -> Unit): StorylyConfig?
}
