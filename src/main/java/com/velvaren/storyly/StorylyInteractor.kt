/*
 * Picks the token for a story bar type and wraps it, together with the deeplink callback, in a
 * StorylyConfig.
 */
package com.velvaren.storyly

import timber.log.Timber

class StorylyInteractor(
    private val tokenProvider: IStorylyTokenProvider,
) : IStorylyInteractor {

    override fun createConfig(type: StorylyTokenType, onDeeplink: (String) -> Unit): StorylyConfig? {
        // Any exception from the provider is logged and becomes null. B2B also gives null, and so
        // no config, while its custom token is unset.
        val token = runCatching {
            when (type) {
                StorylyTokenType.KIDS -> tokenProvider.getStorylyStoreId()
                StorylyTokenType.B2B -> type.customToken
                StorylyTokenType.TEST -> tokenProvider.getStorylyTokenKey()
                StorylyTokenType.PROD -> tokenProvider.getStorylyAppId()
            }
        }.onFailure { Timber.w(it, "No Storyly token for $type") }.getOrNull()
        return token?.let { StorylyConfig(token = it, onDeeplink = onDeeplink) }
    }
}
