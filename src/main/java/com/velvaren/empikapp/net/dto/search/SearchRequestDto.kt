package com.velvaren.empikapp.net.dto.search

import com.velvaren.destination.Destination

/**
 * A search phrase with its filters (as a destination) and paging.
 */
data class SearchRequestDto(
    val query: String,
    val start: Int = 0,
    val limit: Int = 20,
    val destination: Destination? = null,
)
