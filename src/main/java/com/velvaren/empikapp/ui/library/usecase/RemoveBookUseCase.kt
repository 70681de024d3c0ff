/*
 * Removes a downloaded product by its media format: ebooks go through the ebook removal use case,
 * audiobooks through the offline products manager, and unknown formats report false.
 */
package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Maybe

internal class RemoveBookUseCase(
    private val removeDownloadedEbookUseCase: IRemoveDownloadedEbookUseCase,
    private val offlineProductsManager: IOfflineProductsManager,
    private val analyticsHelper: AnalyticsHelper
) {

    private fun removeAudiobook(productId: String) =
        offlineProductsManager.removeAudiobook(productId)

    private fun removeEbook(productId: String) =
        removeDownloadedEbookUseCase.removeDownloadedEbook(productId)

    fun removeProduct(productId: String, mediaFormat: MediaFormat): Maybe<Boolean> {
        // Tracking runs on every call, before the returned Maybe is subscribed and for all formats
        // including UNKNOWN, so it is recorded even if the removal later fails.
        analyticsHelper.trackProductRemoval(productId)
        return when (mediaFormat) {
            MediaFormat.EBOOK -> removeEbook(productId)
            MediaFormat.AUDIOBOOK -> removeAudiobook(productId)
            // No storage is touched for UNKNOWN; since when is an expression here, any new
            // MediaFormat value must be handled before this compiles.
            MediaFormat.UNKNOWN -> Maybe.just(false)
        }
    }
}
