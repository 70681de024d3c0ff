package com.norlenex.contestvoting.api.dto

/**
 * One product of a contest category; elements without an id or anything to show are skipped.
 */
data class ContestElementDto(
    val id: String?,
    val title: String?,
    val author: String?,
    val shortDescription: String?,
    val graphicalLinkSmall: String?,
    val graphicalLinkBig: String?,
)
