/*
 * Passes product download and device unregistration calls straight to ProductRepository. The only
 * thing it adds is the default list of file formats the app asks for.
 */
package com.velvaren.empikapp.ui.product.usecase

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.deviceslimit.SubscriptionDevicesToUnregisterDto
import com.velvaren.empikapp.net.dto.product.DownloadDto
import com.velvaren.empikapp.ui.product.repository.ProductRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * Asks the backend for a product's download links (book file or audiobook chapters).
 */
class DownloadProductUseCase(
    private val productRepository: ProductRepository,
    private val offlineProductsStoreManager: IOfflineProductsStoreManager,
) {
    /**
     * A caller may pass its own format list, or null, in place of the default. The value reaches
     * the repository unchanged.
     */
    fun downloadProduct(productId: String, supportedFileFormats: List<String>? = SUPPORTED_FILE_FORMATS): Maybe<DownloadDto> =
        productRepository.downloadProduct(productId, supportedFileFormats)

    fun unregisterSubscriptionDevices(subscriptionDevicesToUnregisterDto: SubscriptionDevicesToUnregisterDto): Maybe<DefaultDto> =
        productRepository.unregisterSubscriptionDevices(subscriptionDevicesToUnregisterDto)

    companion object {
        // GetProductDetailsUseCase also reads this list, so editing it changes the formats that
        // product details are requested with.
        val SUPPORTED_FILE_FORMATS = listOf("EPUB", "PDF", "MP3")
    }
}
