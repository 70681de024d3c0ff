/*
 * Keeps the cover image for each wish list in a store and emits a change signal through a Notifier
 * after each write or removal. updateCover skips the work when the cover is unchanged, and may
 * replace the given URL with a test cover from remote config chosen by variant.
 */
package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.search.data.IWishItemCoverStoreManager
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.tests.TestCoverImage

internal class WishListUseCase(
    private val wishItemCoverStoreManager: IWishItemCoverStoreManager,
    private val remoteConfigProvider: IRemoteConfigProvider
) {

    private val notifier = Notifier()

    // Read from remote config once, on first use
    private val _testCoverImageData by lazy { remoteConfigProvider.getTestCoverImage() }

    private fun getTestCoverImage(): TestCoverImage? =
        _testCoverImageData

    fun getCover(listId: String) = wishItemCoverStoreManager.get(listId)

    /**
     * Observers subscribe here to be told after removeList or updateCover has changed the store.
     */
    fun getNotifierSubject() = notifier.subject

    fun removeList(listId: String) {
        wishItemCoverStoreManager.remove(listId)
        notifyChanged()
    }

    fun updateCover(
        listId: String,
        coverImageUrl: String?,
        variant: String?,
        currentCover: String? = null
    ) {
        // When currentCover is null the check is skipped, so the cover is saved and a change is
        // emitted even if it equals the stored one.
        if (currentCover != null && currentCover == coverImageUrl) {
            return
        }
        var cover = coverImageUrl
        // Example: for a variant for which getTestCover returns a URL, that URL is saved instead
        // of coverImageUrl; when the config is null or has no cover for the variant, coverImageUrl
        // is kept.
        if (variant != null) {
            getTestCoverImage()
                ?.getTestCover(variant)
                ?.let {
                    cover = it
                }
        }
        // cover can be null here when coverImageUrl is null and no test cover applies.
        wishItemCoverStoreManager.saveCover(listId, cover)
        notifyChanged()
    }

    private fun notifyChanged() {
        notifier.emit()
    }
}
