/*
 * Holds a nullable success flag and a nullable integer named deleted.
 */
package com.velvaren.norlenex.kindle.data.dto

data class KindleDeletedDto(
    val success: Boolean?,
    val deleted: Int?,
)
