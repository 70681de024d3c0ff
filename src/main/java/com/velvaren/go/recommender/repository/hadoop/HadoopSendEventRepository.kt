/*
 * Uploads a batch of recommender events by passing the list unchanged to the collector API, whose
 * Completable reports success or failure.
 */
package com.velvaren.go.recommender.repository.hadoop

import com.velvaren.go.recommender.repository.SendEventRepository
import com.velvaren.go.recommender.repository.db.EventEntity
import com.velvaren.go.recommender.repository.net.HadoopServiceApi
import io.reactivex.rxjava3.core.Completable

class HadoopSendEventRepository(private val api: HadoopServiceApi) : SendEventRepository {
    override fun send(events: List<EventEntity>): Completable = api.sendEvents(events)
}
