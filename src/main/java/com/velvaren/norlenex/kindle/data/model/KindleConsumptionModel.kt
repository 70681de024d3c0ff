/*
 * Result of a consumption call: a message plus an optional reason.
 */
package com.velvaren.norlenex.kindle.data.model

data class KindleConsumptionModel(
    val message: String,
    val reason: String?,
)
