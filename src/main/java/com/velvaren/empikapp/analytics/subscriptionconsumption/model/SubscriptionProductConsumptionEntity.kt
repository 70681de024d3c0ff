/*
 * Stores consumption records in the subscription_product_consumption table, keyed by lineId and
 * timestamp, for either an ebook range or an audiobook chapter with a start position. The
 * audiobook and ebook constructors leave timestamp empty, and the audiobook one also sets rangeEnd
 * to -1. updateRangeEnd later fills in the end and the timestamp. A third constructor joins a
 * start record and an end record into one span.
 */
package com.velvaren.empikapp.analytics.subscriptionconsumption.model

import androidx.room.Entity
import androidx.room.Index

import com.velvaren.empikapp.enums.MediaFormat

/**
 * Because of the composite key, one lineId can own many rows as long as their timestamps differ.
 * Two records with the same lineId that still hold the empty default timestamp share a key.
 */
@Entity(
    tableName = "subscription_product_consumption",
    /**
     * Entity can not be unique due to: [lineId] may be already with saved [rangeStart]/[rangeEnd]
     * or [chapterIndex]/[rangeStart]
     */
    indices = [Index(value = ["lineId"], unique = false)],
    primaryKeys = ["lineId", "timestamp"],
)
data class SubscriptionProductConsumptionEntity(
    val lineId: String,
    val format: MediaFormat,
    val rangeStart: Int,
    var rangeEnd: Int,
    /**
     * When [format] is [MediaFormat.AUDIOBOOK], we keep chapter index but [rangeStart] is not available.
     * In such case [rangeStart] is also keeping chapter index value and [rangeEnd] is used as range end* value.
     * */
    val chapterIndex: Int?,
    val total: Int,
    var timestamp: String,
) {
    /**
     * Audiobook record: total is the duration in milliseconds narrowed with toInt, and rangeEnd
     * stays -1 until updateRangeEnd gives it a value.
     */
    constructor(
        lineId: String,
        ebookListenStartRangeInPercentage: Int,
        chapterIndex: Int,
        audiobookDurationInMillis: Long
    ) : this(
        lineId = lineId,
        format = MediaFormat.AUDIOBOOK,
        rangeStart = ebookListenStartRangeInPercentage,
        rangeEnd = -1,
        chapterIndex = chapterIndex,
        total = audiobookDurationInMillis.toInt(),
        timestamp = "",
    )

    constructor(
        lineId: String,
        rangeStart: Int,
        rangeEnd: Int,
        total: Int,
    ) : this(
        lineId = lineId,
        format = MediaFormat.EBOOK,
        rangeStart = rangeStart,
        rangeEnd = rangeEnd,
        chapterIndex = null,
        total = total,
        timestamp = "",
    )

    /**
     * rangeEnd and timestamp come from the end record, and every other value comes from the start
     * record.
     */
    constructor(
        startConsumption: SubscriptionProductConsumptionEntity,
        endConsumption: SubscriptionProductConsumptionEntity
    ) : this(
        lineId = startConsumption.lineId,
        format = MediaFormat.EBOOK,
        rangeStart = startConsumption.rangeStart,
        rangeEnd = endConsumption.rangeEnd,
        chapterIndex = startConsumption.chapterIndex,
        total = startConsumption.total,
        timestamp = endConsumption.timestamp,
    )

    /**
     * timestamp is part of the primary key, so changing it on a stored entity makes it match a
     * different row.
     */
    fun updateRangeEnd(rangeEnd: Int, listenEndTimestamp: String) {
        this.rangeEnd = rangeEnd
        this.timestamp = listenEndTimestamp
    }

    override fun toString(): String =
        "SubscriptionProductConsumptionEntity(lineId='$lineId', format=$format, rangeStart=$rangeStart, " +
            "rangeEnd=$rangeEnd, chapterIndex=$chapterIndex, total=$total, timestamp='$timestamp')"

    companion object

}
