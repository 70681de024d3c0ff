/*
 * Exposes the Kindle service repository as one use case, in connect, configuration, library and
 * library-item groups, returning each repository result unchanged except in the library calls.
 * getLibrary turns each raw book of a page into a list item. getLibraryPage chains those page
 * requests through a recursive helper that gathers pages into one list and drops repeated
 * products. No state is kept here; every call goes through the shared repository.
 */
package com.velvaren.norlenex.kindle.usecase

import com.velvaren.norlenex.kindle.data.model.ConsumptionModel
import com.velvaren.norlenex.kindle.data.model.KindleConsumptionModel
import com.velvaren.norlenex.kindle.data.model.KindleDeletedModel
import com.velvaren.norlenex.kindle.data.model.KindleBookModel
import com.velvaren.norlenex.kindle.data.model.KindleDownloadModel
import com.velvaren.norlenex.kindle.data.model.UsbDeviceDataModel
import com.velvaren.norlenex.kindle.data.repository.KindleServiceRepository
import com.velvaren.norlenex.kindle.library.model.KindleBookListItem
import io.reactivex.rxjava3.core.Maybe

class GetKindleConnectUseCase(
    private val kindleServiceRepository: KindleServiceRepository
) {

    //region Connect service

    fun sendConsumption(consumption: List<ConsumptionModel>): Maybe<KindleConsumptionModel> {
        return kindleServiceRepository.sendConsumption(consumption)
    }

    fun sendDeletedProducts(products: List<String>): Maybe<KindleDeletedModel> {
        return kindleServiceRepository.sendDeletedProducts(products)
    }

    //endregion
    // ------------------------------------------------------------------------
    //region Configuration service
    fun registerDevice(usbDeviceData: UsbDeviceDataModel) =
        kindleServiceRepository.detect(usbDeviceData)

    fun updateDevice(deviceName: String, deviceId: String) =
        kindleServiceRepository.verify(deviceName, deviceId)

    fun saveDevice(deviceId: String, deviceName: String) {
        kindleServiceRepository.setAccessToken(deviceId)
        kindleServiceRepository.setDeviceId(deviceName)
    }

    fun getDeviceSettings() = kindleServiceRepository.syncConfirm()

    fun getDeviceRegistration(): Maybe<List<KindleDownloadModel>> {
        return kindleServiceRepository.syncDevice()
    }

    fun getSyncStatus() = kindleServiceRepository.syncCheck()

    fun getCurrentDeviceInfo() = kindleServiceRepository.transferLimit()

    //endregion
    // ------------------------------------------------------------------------
    //region Library service

    fun getConnectedDevices() = kindleServiceRepository.registerKindle()

    /**
     * Always starts at offset 0 with nothing gathered; the helper decides how many more pages to
     * request.
     */
    fun getLibraryPage(pageSize: Int): Maybe<List<KindleBookListItem>> {
        return fetchLibraryPages(
            useCase = this,
            pageSize = pageSize,
            offset = 0,
            accumulated = emptyList(),
            additionalFetches = 0
        )
    }

    /**
     * Each book of the response is cast to KindleBookModel and wrapped in a list item, keeping the
     * response order.
     */
    fun getLibrary(pageNum: Int, pageSize: Int): Maybe<List<KindleBookListItem>> {
        return kindleServiceRepository.getLibraryData(
            pageNum,
            pageSize
        ).map { response ->
            response.books.map { book ->
                KindleBookListItem(book as KindleBookModel)
            }
        }
    }

    //endregion
    // ------------------------------------------------------------------------
    //region Library items service

    fun getProduct(productId: String) = kindleServiceRepository.confirmDownload(productId)

    fun getProductByUrl(url: String) = kindleServiceRepository.downloadBook(url)

    fun getProductDetails(productId: String) = kindleServiceRepository.downloadBookData(productId)

    companion object {
        // Caps the recursion: additionalFetches counts from 0, so at most six page requests are
        // made for one getLibraryPage call.
        private const val maxPages = 5

        // Fetches pages until an empty one or the page limit; the result keeps one item per product.
        private fun fetchLibraryPages(
            useCase: GetKindleConnectUseCase,
            pageSize: Int,
            offset: Int,
            accumulated: List<KindleBookListItem>,
            additionalFetches: Int
        ): Maybe<List<KindleBookListItem>> {
            // Each page is requested only after the previous one arrives, so requests run one
            // after another. An error or an empty Maybe from any request ends the whole chain the
            // same way.
            return useCase.getLibrary(offset, pageSize).flatMap { page ->
                if (page.isNotEmpty() && additionalFetches < maxPages) {
                    // The next offset advances by the size of the page just received, e.g. 0, then
                    // 20, then 40 with full pages of 20.
                    fetchLibraryPages(
                        useCase = useCase,
                        pageSize = pageSize,
                        offset = offset + page.size,
                        accumulated = accumulated + page,
                        additionalFetches = additionalFetches + 1
                    )
                } else {
                    // A LinkedHashSet's add returns false for an id already seen, so the first
                    // item for each productId wins and order is kept, e.g. ids A, B, A give A, B.
                    val uniqueItems = LinkedHashSet<String>()
                    val uniquePage = mutableListOf<KindleBookListItem>()
                    accumulated.forEach { item ->
                        if (uniqueItems.add(item.bookModel.productId)) {
                            uniquePage.add(item)
                        }
                    }
                    Maybe.just(uniquePage)
                }
            }
        }
    }

}
