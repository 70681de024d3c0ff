/*
 * Remembers the first error-type download event for each product key and returns it on lookup, but
 * only for offline products. recordErrorEvent fills the map, findStoredEvent reads it, and
 * removeEvent clears an entry so a later error can be kept again.
 */
package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadEvent
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoInternetError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoServerConnectionError
import com.velvaren.empikapp.ui.library.isOfflineProduct
import com.velvaren.empikapp.ui.library.productKey

class DownloadEventsErrorSummaryInteractor {

    private val events = mutableMapOf<String, DownloadEvent>()

    private val DownloadEvent.key get() = productId.productKey

    /**
     * Only the first event per key is kept, so later errors for the same product are dropped until
     * that key is removed.
     */
    private fun storeFirstEvent(downloadEvent: DownloadEvent) {
        val key = downloadEvent.key
        if (!events.keys.contains(key)) {
            events[key] = downloadEvent
        }
    }

    fun removeEvent(productId: String) = events.remove(productId)

    fun findStoredEvent(downloadEvent: DownloadEvent): DownloadEvent? = with(downloadEvent) {
        // Products that are not offline always get null, even when an event is stored under their
        // key.
        return if (productId.isOfflineProduct && events.keys.contains(key)) {
            events[key]
        } else {
            null
        }
    }

    fun recordErrorEvent(downloadEvent: DownloadEvent?) {
        // Null and every other event type reach the else branch and are ignored.
        when (downloadEvent) {
            is DownloadError, is DownloadNoInternetError, is DownloadNoServerConnectionError -> storeFirstEvent(
                downloadEvent
            )

            else -> Unit
        }
    }

}
