/*
 * Serves data for the library screen. Edits, archive checks and user-library data go straight to
 * the remote service API, while the library list itself comes from products stored offline.
 * loadLibrary defers the local query until subscription, lets the store apply the query, format,
 * podcast and sort settings, and then filters the results in memory by the request's purchase,
 * archived, completed and adult-mode settings.
 */
package com.velvaren.empikapp.ui.library.repository

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.Purchase
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.library.CheckIfArchivedRequestDto
import com.velvaren.empikapp.net.dto.library.LibraryDto
import com.velvaren.empikapp.net.dto.library.LibraryProductStatusRequestDto
import com.velvaren.empikapp.net.dto.library.LibraryProductsStatusMultipleRequestDto
import com.velvaren.empikapp.net.dto.library.LibraryRequestDto
import com.velvaren.empikapp.net.dto.library.UserLibraryDto
import com.velvaren.empikapp.ui.account.contenttype.AppModeContentType
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource

class LibraryRepository(
    private val serviceApi: VelvarenServiceApi,
    private val offlineProductsStoreManager: IOfflineProductsStoreManager
) {

    /**
     * Passes the status change to the remote API unchanged, and the returned Maybe carries no
     * declared element type.
     */
    fun editLibraryProduct(libraryProductStatusRequestDto: LibraryProductStatusRequestDto): Maybe<*> {
        return serviceApi.editLibraryProduct(libraryProductStatusRequestDto)
    }

    /**
     * Wraps every status in a single multiple-request DTO, so the whole batch goes out in one
     * call.
     */
    fun editLibraryProducts(libraryProductStatusRequestDtos: List<LibraryProductStatusRequestDto>): Maybe<*> {
        return serviceApi.editLibraryProducts(
            LibraryProductsStatusMultipleRequestDto(libraryProductStatusRequestDtos)
        )
    }

    fun checkIfArchived(lineIds: List<String>): Maybe<*> {
        return serviceApi.checkIfArchived(CheckIfArchivedRequestDto(lineIds))
    }

    /**
     * Maybe.defer runs the offline query on each subscription rather than when loadLibrary is
     * called, so every subscriber sees the store's current contents. An exception thrown by the
     * query reaches the subscriber as an error.
     */
    fun loadLibrary(libraryRequestDto: LibraryRequestDto): Maybe<LibraryDto> = Maybe.defer {
        filterLibrary(libraryRequestDto)
    }

    // Applies the request's filters to the products stored offline
    private fun filterLibrary(libraryRequestDto: LibraryRequestDto): MaybeSource<LibraryDto> {
        // The store handles the query, formats, podcast flag and sort order, and the remaining
        // filters below run in memory.
        val list = offlineProductsStoreManager.getOfflineBooks(
            libraryRequestDto.query,
            libraryRequestDto.formats.map { format ->
                try {
                    // A format string must match a MediaFormat constant name exactly. Any string
                    // that names no constant maps to UNKNOWN instead of failing the whole load.
                    MediaFormat.valueOf(format)
                } catch (e: Exception) {
                    MediaFormat.UNKNOWN
                }
            },
            libraryRequestDto.isPodcast,
            libraryRequestDto.sortBy.toQuery()
        )
        val isSubscriptionOnly = isSubscriptionOnly(libraryRequestDto.purchase)
        val archived = libraryRequestDto.archived
        // completed is a nullable Boolean. true keeps only completed books, false keeps only
        // unfinished ones, and null applies neither filter.
        val completed = libraryRequestDto.completed == true
        val incompleted = libraryRequestDto.completed == false
        val isAdultsOnly = libraryRequestDto.contentType == AppModeContentType.ADULTS

        // Free samples are always dropped, and a subscription-only filter keeps only subscription
        // books. Every other flag adds its own condition only when it is set, so an unset flag
        // keeps everything.
        val locallyReadible = list.filter { bookModel ->
            val isReadable = if (bookModel.isFreeSample()) {
                false
            } else if (isSubscriptionOnly) {
                bookModel.isFromSubscription()
            } else {
                true
            }
            // The comparisons are against exact values, so a null archived, completed or
            // kidsContent drops the book whenever the matching filter is active.
            isReadable &&
                    (!archived || bookModel.archived == true) &&
                    (!completed || bookModel.completed == true) &&
                    (!incompleted || bookModel.completed == false) &&
                    (!isAdultsOnly || bookModel.kidsContent == false)
        }
        return Maybe.just(LibraryDto(locallyReadible))
    }

    /**
     * True only for a list of exactly one entry, SUBSCRIPTION. An empty list, or SUBSCRIPTION with
     * another purchase type, gives false, so no subscription filtering takes place.
     */
    private fun isSubscriptionOnly(purchaseFilter: List<Purchase>) =
        purchaseFilter.contains(Purchase.SUBSCRIPTION) && purchaseFilter.size == 1

    /**
     * The content type is sent twice: inside the request and again as its toString() text.
     */
    fun getUserLibraryData(libraryRequestDto: LibraryRequestDto): Maybe<UserLibraryDto> {
        return serviceApi.getUserLibraryData(
            libraryRequestDto,
            libraryRequestDto.contentType.toString()
        )
    }

}
