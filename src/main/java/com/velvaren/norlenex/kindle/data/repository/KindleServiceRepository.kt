/*
 * Wraps a Kindle service API as a repository whose calls each return an RxJava Maybe of a mapped
 * model. Detect and verify take their identifying values as arguments. Every other server call
 * reads the deviceId and accessToken held in mutable fields, so the two setters must run first. If
 * they have not, those calls send null for both values. Each call maps its response DTO with a toX
 * extension, while downloadBook hands back the raw ResponseBody.
 */
package com.velvaren.norlenex.kindle.data.repository

import com.velvaren.empikapp.enums.Purchase
import com.velvaren.norlenex.kindle.data.api.KindleServiceApi
import com.velvaren.norlenex.kindle.data.dto.request.KindleLibraryRequestDto
import com.velvaren.norlenex.kindle.data.dto.request.KindleProductRequestDto
import com.velvaren.norlenex.kindle.data.dto.toModel
import com.velvaren.norlenex.kindle.data.model.ConsumptionModel
import com.velvaren.norlenex.kindle.data.model.KindleConsumptionModel
import com.velvaren.norlenex.kindle.data.model.KindleDeletedModel
import com.velvaren.norlenex.kindle.data.model.KindleDetectedModel
import com.velvaren.norlenex.kindle.data.model.KindleDownloadModel
import com.velvaren.norlenex.kindle.data.model.KindleGenericModel
import com.velvaren.norlenex.kindle.data.model.KindleLibraryModel
import com.velvaren.norlenex.kindle.data.model.KindleSyncCheckModel
import com.velvaren.norlenex.kindle.data.model.KindleTransferLimitModel
import com.velvaren.norlenex.kindle.data.model.KindleVerifiedModel
import com.velvaren.norlenex.kindle.data.model.UsbDeviceDataModel
import com.velvaren.norlenex.kindle.data.model.toConsumptionRequestDto
import com.velvaren.norlenex.kindle.data.model.toKindleConsumptionModel
import com.velvaren.norlenex.kindle.data.model.toKindleDeletedModel
import com.velvaren.norlenex.kindle.data.model.toKindleDetectedModel
import com.velvaren.norlenex.kindle.data.model.toKindleDownloadModel
import com.velvaren.norlenex.kindle.data.model.toKindleDownloadModelFromDto
import com.velvaren.norlenex.kindle.data.model.toKindleGenericModel
import com.velvaren.norlenex.kindle.data.model.toKindleSyncCheckModel
import com.velvaren.norlenex.kindle.data.model.toKindleTransferLimitModel
import com.velvaren.norlenex.kindle.data.model.toKindleVerifiedModel
import com.velvaren.norlenex.kindle.data.model.toUsbDeviceRequestDto

import io.reactivex.rxjava3.core.Maybe
import okhttp3.ResponseBody

class KindleServiceRepository(
    private val api: KindleServiceApi
) {
    /**
     * Holds the value forwarded as the API's deviceName argument by the session calls below; it
     * stays null until setDeviceId is called.
     */
    private var deviceId: String? = null
    /**
     * Holds the value forwarded as the API's deviceId argument by the session calls; it stays null
     * until setAccessToken is called.
     */
    private var accessToken: String? = null

    /**
     * Accepts null, which clears the stored value, so later calls send null for it.
     */
    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun setAccessToken(accessToken: String?) {
        this.accessToken = accessToken
    }

    /**
     * Wraps the single USB device in a one-element list, because the API takes a list of devices.
     */
    fun detect(usbDeviceData: UsbDeviceDataModel): Maybe<KindleDetectedModel> {
        return api.detectKindle(
            devices = listOf(usbDeviceData.toUsbDeviceRequestDto())
        ).map {
            it.toKindleDetectedModel()
        }
    }

    /**
     * Uses only its own parameters, not the stored fields, so it can run before either setter.
     */
    fun verify(
        deviceName: String,
        deviceId: String
    ): Maybe<KindleVerifiedModel> {
        return api.verifyKindle(
            deviceName = deviceName,
            deviceId = deviceId
        ).map {
            it.toKindleVerifiedModel()
        }
    }

    /**
     * From here on, every call forwards the stored deviceId as deviceName and the stored
     * accessToken as deviceId. Both are read when the method is called.
     */
    fun registerKindle(): Maybe<KindleGenericModel> {
        return api.registerKindle(
            deviceName = deviceId,
            deviceId = accessToken
        ).map {
            it.toKindleGenericModel()
        }
    }

    fun transferLimit(): Maybe<KindleTransferLimitModel> {
        return api.transferLimit(
            deviceName = deviceId,
            deviceId = accessToken
        ).map {
            it.toKindleTransferLimitModel()
        }
    }

    /**
     * Converts each consumption entry to its request DTO in list order, so an empty list sends an
     * empty list.
     */
    fun sendConsumption(consumption: List<ConsumptionModel>): Maybe<KindleConsumptionModel> {
        return api.sendConsumption(
            deviceName = deviceId,
            deviceId = accessToken,
            consumptions = consumption.map { it.toConsumptionRequestDto() }
        ).map {
            it.toKindleConsumptionModel()
        }
    }

    fun confirmDownload(productId: String): Maybe<KindleGenericModel> {
        return api.confirmDownload(
            deviceName = deviceId,
            deviceId = accessToken,
            bookId = KindleProductRequestDto(
                productId = productId
            )
        ).map {
            it.toKindleGenericModel()
        }
    }

    /**
     * Passes products positionally after the named arguments, forwarding the id list unchanged.
     */
    fun sendDeletedProducts(products: List<String>): Maybe<KindleDeletedModel> {
        return api.deleteProducts(
            deviceName = deviceId,
            deviceId = accessToken,
            products
        ).map {
            it.toKindleDeletedModel()
        }
    }

    fun syncCheck(): Maybe<KindleSyncCheckModel> {
        return api.checkSync(
            deviceName = deviceId,
            deviceId = accessToken
        ).map {
            it.toKindleSyncCheckModel()
        }
    }

    /**
     * The outer map transforms the Maybe, and the inner map converts each DTO in the returned
     * list.
     */
    fun syncDevice(): Maybe<List<KindleDownloadModel>> {
        return api.syncDevice(
            deviceName = deviceId,
            deviceId = accessToken
        ).map {
            it.map { dto ->
                dto.toKindleDownloadModel()
            }
        }
    }

    fun syncConfirm(): Maybe<KindleGenericModel> {
        return api.confirmSync(
            deviceName = deviceId,
            deviceId = accessToken
        ).map {
            it.toKindleGenericModel()
        }
    }

    fun getLibraryData(
        start: Int,
        limit: Int
    ): Maybe<KindleLibraryModel> {
        // For example, getLibraryData(20, 10) asks for up to 10 items starting at offset 20. The
        // request is limited to non-archived subscription EBOOKs in EPUB and sorted by date,
        // newest first.
        return api.kindleLibrary(
            deviceName = deviceId,
            deviceId = accessToken,
            bookIds = KindleLibraryRequestDto().apply {
                supportedFileFormats = listOf("EPUB")
                sortBy = "date"
                sortOrder = "desc"
                this.start = start
                this.limit = limit
                purchase = listOf(Purchase.SUBSCRIPTION)
                formats = listOf("EBOOK")
                archived = false
            },
            null
        ).map {
            it.toModel()
        }
    }

    /**
     * Resolves a product id to a download model, whose data the caller can then pass to
     * downloadBook.
     */
    fun downloadBookData(productId: String): Maybe<KindleDownloadModel> {
        return api.kindleDownload(
            deviceName = deviceId,
            deviceId = accessToken,
            bookId = KindleProductRequestDto(productId)
        ).map {
            it.toKindleDownloadModelFromDto()
        }
    }

    /**
     * Returns the body of the given URL with no mapping, leaving reading and closing the stream to
     * the subscriber.
     */
    fun downloadBook(url: String): Maybe<ResponseBody> {
        return api.downloadBook(url)
    }

    companion object
}
