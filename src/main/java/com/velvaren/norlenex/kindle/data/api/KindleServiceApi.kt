/*
 * Retrofit interface for Kindle device calls, with paths resolved against the client's base URL.
 * It covers detecting a Kindle from a list of USB devices, verifying and registering it, reading
 * the transfer limit and library, downloading and confirming books, deleting products, reporting
 * consumption, and a check, sync and confirm sequence. Most calls identify the device through the
 * X-Device-Name and X-Device-Id headers. Each call returns an RxJava Maybe.
 */
package com.velvaren.norlenex.kindle.data.api

import com.velvaren.norlenex.kindle.data.dto.DownloadDataDto
import com.velvaren.norlenex.kindle.data.dto.KindleConsumptionDto
import com.velvaren.norlenex.kindle.data.dto.KindleConsumptionRequestDto
import com.velvaren.norlenex.kindle.data.dto.KindleDeletedDto
import com.velvaren.norlenex.kindle.data.dto.KindleDetectedDto
import com.velvaren.norlenex.kindle.data.dto.KindleDownloadDto
import com.velvaren.norlenex.kindle.data.dto.KindleGenericDto
import com.velvaren.norlenex.kindle.data.dto.KindleLibraryDto
import com.velvaren.norlenex.kindle.data.dto.KindleSyncCheckDto
import com.velvaren.norlenex.kindle.data.dto.KindleTransferLimitDto
import com.velvaren.norlenex.kindle.data.dto.KindleVerifiedDto
import com.velvaren.norlenex.kindle.data.dto.UsbDeviceRequestDto
import com.velvaren.norlenex.kindle.data.dto.request.KindleLibraryRequestDto
import com.velvaren.norlenex.kindle.data.dto.request.KindleProductRequestDto
import io.reactivex.rxjava3.core.Maybe
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface KindleServiceApi {

    @POST("kindle/detect-kindle")
    fun detectKindle(
            @Body devices: List<UsbDeviceRequestDto>
    ): Maybe<KindleDetectedDto>

    /**
     * Both headers here are non-null, so they are always sent.
     */
    @GET("kindle/verify-device")
    fun verifyKindle(
        @Header("X-Device-Name") deviceName: String,
        @Header("X-Device-Id") deviceId: String
    ): Maybe<KindleVerifiedDto>

    @GET("kindle/transfer-limit")
    fun transferLimit(
        @Header("X-Device-Name") deviceName: String?,
        @Header("X-Device-Id") deviceId: String?
    ): Maybe<KindleTransferLimitDto>

    @POST("kindle/library")
    fun kindleLibrary(
        @Header("X-Device-Name") deviceName: String?,
        @Header("X-Device-Id") deviceId: String?,
        @Body bookIds: KindleLibraryRequestDto,
        @Query("content") content: String?
    ): Maybe<KindleLibraryDto>

    @POST("kindle/download")
    fun kindleDownload(
        @Header("X-Device-Name") deviceName: String?,
        @Header("X-Device-Id") deviceId: String?,
        @Body bookId: KindleProductRequestDto
    ): Maybe<KindleDownloadDto>

    @Streaming
    @GET
    fun downloadBook(
        @Url url: String
    ): Maybe<ResponseBody>

    @POST("kindle/delete-products")
    fun deleteProducts(
        @Header("X-Device-Name") deviceName: String?,
        @Header("X-Device-Id") deviceId: String?,
        @Body productIds: List<String>
    ): Maybe<KindleDeletedDto>

    @POST("kindle/consumption")
    fun sendConsumption(
        @Header("X-Device-Name") deviceName: String?,
        @Header("X-Device-Id") deviceId: String?,
        @Body consumptions: List<KindleConsumptionRequestDto>
    ): Maybe<KindleConsumptionDto>

    @POST("kindle/confirm-download")
    fun confirmDownload(
        @Header("X-Device-Name") deviceName: String?,
        @Header("X-Device-Id") deviceId: String?,
        @Body bookId: KindleProductRequestDto
    ): Maybe<KindleGenericDto>

    @GET("kindle/register-device")
    fun registerKindle(
        @Header("X-Device-Name") deviceName: String?,
        @Header("X-Device-Id") deviceId: String?
    ): Maybe<KindleGenericDto>

    @GET("kindle/check-sync")
    fun checkSync(
        @Header("X-Device-Name") deviceName: String?,
        @Header("X-Device-Id") deviceId: String?
    ): Maybe<KindleSyncCheckDto>

    @GET("kindle/sync")
    fun syncDevice(
        @Header("X-Device-Name") deviceName: String?,
        @Header("X-Device-Id") deviceId: String?
    ): Maybe<List<DownloadDataDto>>

    @GET("kindle/confirm-sync")
    fun confirmSync(
        @Header("X-Device-Name") deviceName: String?,
        @Header("X-Device-Id") deviceId: String?
    ): Maybe<KindleGenericDto>
}
