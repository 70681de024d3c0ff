/*
 * Sends a batch of events; the Completable completes or fails to report the result.
 */
package com.velvaren.go.recommender.repository

import com.velvaren.go.recommender.repository.db.EventEntity
import io.reactivex.rxjava3.core.Completable

interface SendEventRepository {
    fun send(events: List<EventEntity>): Completable
}
