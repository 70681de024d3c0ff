package com.velvaren.empikapp.ui.library.data

import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.library.LibraryItemInformationSyncDto
import io.reactivex.rxjava3.core.Maybe

/**
 * The progress of a product as the backend keeps it: a ProgressSyncModel JSON string.
 */
class LibraryItemInformationSyncRepository(private val serviceApi: VelvarenServiceApi) {

    /**
     * Empty when the backend holds no progress for the product.
     */
    fun getSyncState(productId: String): Maybe<String> =
        serviceApi.getLatestLibraryInformationSyncInfo(productId).flatMap { dto -> dto?.progress?.let { Maybe.just(it) } ?: Maybe.empty() }

    /**
     * The JSON progress and the overall percent are sent together in one DTO.
     */
    fun saveSyncState(productId: String, progress: String, globalProgressPercent: Int): Maybe<*> =
        serviceApi.saveLatestLibraryInformationSyncInfo(productId, LibraryItemInformationSyncDto(progress, globalProgressPercent))
}
