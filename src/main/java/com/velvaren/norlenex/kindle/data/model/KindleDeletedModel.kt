/*
 * Result of a delete call, reduced to one success flag.
 */
package com.velvaren.norlenex.kindle.data.model

data class KindleDeletedModel(
    val success: Boolean,
)
