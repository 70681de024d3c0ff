/*
 * Turns a stored subscription consumption entity into the display strings for one row of the
 * summary list.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model

import com.velvaren.empikapp.analytics.subscriptionconsumption.model.SubscriptionProductConsumptionEntity
import com.velvaren.empikapp.enums.MediaFormat

/**
 * Only timestamp is a var, so it is the one field that can change after construction.
 */
data class ConsumptionItem(
    val title: String,
    val isAudiobookConsumption: Boolean,
    val rangeText: String,
    val chapterAndTotalText: String,
    var timestamp: String
) {
    companion object {
        /**
         * Any format other than AUDIOBOOK is labelled ebook, so lineId 7 as an audiobook gives
         * "LineId: 7 (audiobook)". The timestamp is passed through unformatted.
         */
        fun fromEntity(entity: SubscriptionProductConsumptionEntity): ConsumptionItem {
            return ConsumptionItem(
                title = "LineId: ${entity.lineId}" + if (entity.format == MediaFormat.AUDIOBOOK) " (audiobook)" else " (ebook)",
                isAudiobookConsumption = entity.format == MediaFormat.AUDIOBOOK,
                rangeText = "range start: ${entity.rangeStart}, range end: ${entity.rangeEnd}",
                chapterAndTotalText = "chapter index: ${entity.chapterIndex}, total: ${entity.total}",
                timestamp = entity.timestamp
            )
        }
    }
}
