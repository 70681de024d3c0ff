/*
 * Exposes the Storyly app id, store id and token key. Each one decodes a separate string resource
 * through the shared CommonIdResolver, so every value depends on the prefix and lengths that
 * resolver was built with.
 */
package com.velvaren.empikapp.util.token

import com.velvaren.empikapp.R
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.storyly.IStorylyTokenProvider

class StorylyTokenProvider(
    private val resourceProvider: ResourceProvider,
    private val idResolver: CommonIdResolver
) : IStorylyTokenProvider {

    override fun getStorylyAppId(): String {
        return idResolver.resolveId(resourceProvider.getString(R.string.n9))
    }

    override fun getStorylyStoreId(): String {
        return idResolver.resolveId(resourceProvider.getString(R.string.o9))
    }

    override fun getStorylyTokenKey(): String {
        return idResolver.resolveId(resourceProvider.getString(R.string.m9))
    }

    companion object
}
