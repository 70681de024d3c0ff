package com.velvaren.empikapp.ui.common.usecase

import com.velvaren.empikapp.extension.logThrowable
import com.velvaren.empikapp.ui.library.usecase.IRemoveDownloadedEbookUseCase
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Deletes a free sample's downloaded files once the reader closes it; the caller does not wait.
 */
class RemoveFreeSampleEbookUseCase(
    private val removeDownloadedEbookUseCase: IRemoveDownloadedEbookUseCase,
) {
    fun remove(productId: String) {
        removeDownloadedEbookUseCase.removeDownloadedEbook(productId)
            .subscribeOn(Schedulers.io())
            .subscribe({}, ::logThrowable)
    }
}
