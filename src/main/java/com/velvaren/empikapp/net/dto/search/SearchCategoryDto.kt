/*
 * One search category: a title, with a destination that defaults to null.
 */
package com.velvaren.empikapp.net.dto.search

import com.velvaren.destination.Destination

data class SearchCategoryDto(
        val title: String,
        val destination : Destination? = null
)
