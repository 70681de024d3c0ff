/*
 * Pairs a nullable message with a nullable reason, both strings.
 */
package com.velvaren.norlenex.kindle.data.dto

data class KindleConsumptionDto(
    val message: String?,
    val reason: String?,
)
