/*
 * One product of a list: id, cover, title and formats, with an optional podcast flag and authors.
 */
package com.velvaren.empikapp.net.dto.account

data class ListProductDto(
    val productId: String,
    val cover: String,
    val title: String,
    val formats: List<String>,
    val isPodcast: Boolean? = null,
    val authors: List<String>? = null,
)
