package com.velvaren.empikapp.net.dto.search

import com.velvaren.empikapp.net.dto.common.Destination

/**
 * Destination defaults to null, so a category may carry only a title.
 */
data class SearchCategoryDto(
        val title: String,
        val destination : Destination? = null
)
