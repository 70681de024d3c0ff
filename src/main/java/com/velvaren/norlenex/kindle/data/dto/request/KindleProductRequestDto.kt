/*
 * Request body that identifies one product by its productId.
 */
package com.velvaren.norlenex.kindle.data.dto.request

data class KindleProductRequestDto(
    val productId: String,
)
