/*
 * Sends one product's reading progress to the backend in the background. sync reads the stored
 * library information, flags the product as needing a sync, and sends the progress string and
 * global percent through the repository. The flag is cleared only when that send succeeds. Every
 * call is added to a private CompositeDisposable, so cancelSync drops all pending sends at once.
 */
package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.extension.logThrowable
import com.velvaren.empikapp.model.common.LibraryInformationEntity
import com.velvaren.empikapp.model.common.ProgressSyncModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.library.data.ILibraryItemInformationSyncRequiredStoreManager
import com.velvaren.empikapp.ui.library.data.LibraryItemInformationSyncRepository
import com.velvaren.empikapp.ui.product.data.IProductLibraryInformationStoreManager
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Sends a product's stored progress to the backend in the background. A product whose sending
 * fails stays marked as waiting for a sync.
 */
class LibraryItemInformationSyncUseCase(
    private val libraryItemInformationSyncRepository: LibraryItemInformationSyncRepository,
    private val productLibraryInformationStoreManager: IProductLibraryInformationStoreManager,
    private val syncRequiredStoreManager: ILibraryItemInformationSyncRequiredStoreManager,
    private val rxAndroidTransformer: IRxAndroidTransformer
) {
    private val disposables = CompositeDisposable()

    fun sync(productId: String) {
        disposables.add(
            Maybe.fromCallable<LibraryInformationEntity> {
                // If this returns null, the Maybe completes empty: no flag is set and the success
                // callback never runs.
                productLibraryInformationStoreManager.getLibraryInformation(productId)
            }
                .flatMap { entity ->
                    syncRequiredStoreManager.setRequired(productId, true)
                    // The flag is set before the request, so a failed or cancelled send leaves it
                    // true.
                    libraryItemInformationSyncRepository.saveSyncState(
                        productId, ProgressSyncModel.toProgressString(entity), entity.globalProgressPercent
                    )
                }
                .subscribeOn(rxAndroidTransformer.ioScheduler)
                .subscribe({ syncRequiredStoreManager.setRequired(productId, false) }, ::logThrowable)
        )
    }

    fun syncProgress(productId: String) = sync(productId)

    /**
     * clear rather than dispose, so the use case still accepts sync calls afterwards.
     */
    fun cancelSync() = disposables.clear()
}
