package com.velvaren.go.recommender.repository.net

import com.velvaren.go.recommender.repository.db.EventEntity
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The collector takes a batch of events as a JSON array (the fields of EventEntity).
 */
interface HadoopServiceApi {
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @POST("events")
    fun sendEvents(@Body events: List<EventEntity>): Completable
}
