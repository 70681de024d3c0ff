package com.velvaren.empikapp.analytics.subscriptionconsumption.usecase

import com.melsavia.empikebookreader.reader.notifier.data.EbookReaderState
import com.velvaren.empikapp.analytics.subscriptionconsumption.model.SubscriptionProductConsumptionEntity
import com.velvaren.empikapp.data.dao.SubscriptionProductsConsumptionsDao
import com.velvaren.empikapp.extension.logException
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.subscriptionconsumption.SubscriptionProductsConsumptionsDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Stores the page ranges read in books taken from a subscription and sends them in one batch
 * (POST subscription/product-consumption); sent records are deleted.
 */
class SubscriptionProductsConsumptionsUseCase(
    private val consumptionsDao: SubscriptionProductsConsumptionsDao,
    private val serviceApi: VelvarenServiceApi,
) {
    @Volatile
    private var tracking = true

    /**
     * Logged only while the reader shows the book; the record's time keeps each one distinct.
     */
    fun logConsumption(product: BookModel, readerState: EbookReaderState?, startPointInDocument: Int, maxProgress: Int): Completable =
        Completable.fromAction {
            val isReading = readerState == EbookReaderState.READING || readerState == EbookReaderState.READING_WHILE_COMPUTING
            if (tracking && isReading && product.productInAnySubscription && maxProgress > 0) {
                consumptionsDao.saveConsumption(
                    SubscriptionProductConsumptionEntity(product.lineId ?: product.productId, startPointInDocument, startPointInDocument, maxProgress)
                        .apply { timestamp = System.currentTimeMillis().toString() }
                )
            }
        }

    fun getConsumptions(): Maybe<List<SubscriptionProductConsumptionEntity>> =
        Maybe.fromCallable { consumptionsDao.getAll().orEmpty() }

    /**
     * Completes at once when nothing is stored.
     */
    fun syncProductsConsumptions(): Completable =
        getConsumptions()
            .filter { it.isNotEmpty() }
            .flatMap { sent -> serviceApi.sendSubscriptionProductsConsumptions(SubscriptionProductsConsumptionsDto(sent)).map { sent } }
            .flatMapCompletable { sent -> Completable.fromAction { consumptionsDao.deleteConsumptions(sent) } }

    /**
     * Tracking starts again (after login) and what was stored meanwhile is sent.
     */
    fun reloadConsumptions() {
        tracking = true
        syncProductsConsumptions()
            .subscribeOn(Schedulers.io())
            .subscribe({}, { logException(it) })
    }

    fun stopTracking() {
        tracking = false
    }
}
