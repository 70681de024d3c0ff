/*
 * Connects the two repositories to Recommender's hooks: loading and counting the stored events,
 * sending a batch, deleting events once they are sent, and stopping.
 */
package com.velvaren.go.recommender

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.go.recommender.repository.SendEventRepository
import com.velvaren.go.recommender.repository.StoreEventRepository
import com.velvaren.go.recommender.repository.db.EventEntity

/**
 * Sends the events stored in the database to the collector; sent events are deleted.
 */
class HadoopRecommender(
    rxTransformer: IRxAndroidTransformer,
    config: Config,
    private val storeEventRepository: StoreEventRepository,
    private val sendEventRepository: SendEventRepository,
) : Recommender<EventEntity>(rxTransformer, config) {

    override fun sendBatch(batch: List<EventEntity>) {
        // The send runs on the io scheduler and is added to disposables, so stop() cancels it.
        // Both outcomes pass along the same batch, so only events that were actually sent can be
        // deleted.
        disposables.add(
            sendEventRepository.send(batch)
                .subscribeOn(rxTransformer.ioScheduler)
                .subscribe({ onSendSuccess(batch) }, { onSendFailure(batch) })
        )
    }

    override fun loadStoredEvents(): List<EventEntity> = storeEventRepository.load()

    override fun countStoredEvents(): Int = storeEventRepository.count()

    /**
     * Deletes by primary key, so only rows whose ids are in the list are removed; events stored
     * after the batch was loaded stay.
     */
    override fun onEventsSent(events: List<EventEntity>) = storeEventRepository.delete(events)

    /**
     * Disposes every pending send added above.
     */
    override fun stop() = dispose()
}
