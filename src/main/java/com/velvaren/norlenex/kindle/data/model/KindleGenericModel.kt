/*
 * Generic API outcome reduced to a single success flag.
 */
package com.velvaren.norlenex.kindle.data.model

data class KindleGenericModel(
    val success: Boolean,
)
