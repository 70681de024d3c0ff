/*
 * Turns each HadoopEvent into an EventEntity stamped with the current user and device data, then
 * writes it on the io scheduler without blocking the caller. A failed write is only logged, and
 * the event is lost.
 */
package com.velvaren.go.recommender

import com.velvaren.go.recommender.model.EventType
import com.velvaren.go.recommender.model.HadoopEvent
import com.velvaren.go.recommender.model.HadoopUserData
import com.velvaren.go.recommender.repository.StoreEventRepository
import com.velvaren.go.recommender.repository.db.EventEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Stores each event with the current user data; HadoopRecommender sends the stored events in
 * batches.
 */
class HadoopAnalytics(
    private val storeEventRepository: StoreEventRepository,
    private val userData: HadoopUserData,
) {

    fun sendEvent(event: HadoopEvent) {
        // The user data is read when the event is sent, so userId is null while logged out. rating
        // is set only for AddReview and is null for every other type.
        val entity = EventEntity(
            productId = event.productId,
            eventType = event.eventType.name,
            rating = (event.eventType as? EventType.AddReview)?.rating,
            timestamp = event.timestamp,
            source = userData.source,
            userId = userData.getUserId(),
            deviceId = userData.getDeviceId(),
            userAgent = userData.getUserAgent(),
        )
        // The store runs on an io thread. The subscription is not kept, so the caller can neither
        // wait for the write nor cancel it.
        Completable.fromAction { storeEventRepository.store(entity) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it, "recommender event not stored") })
    }

    /**
     * Does the same as sendEvent.
     */
    fun trackEvent(event: HadoopEvent) = sendEvent(event)
}
