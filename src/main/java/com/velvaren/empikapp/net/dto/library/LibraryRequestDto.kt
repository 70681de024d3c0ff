/*
 * A mutable request for one library page, filled in field by field before it is sent.
 */
package com.velvaren.empikapp.net.dto.library

import com.velvaren.empikapp.enums.Purchase
import com.velvaren.empikapp.ui.account.contenttype.AppModeContentType
import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption

/**
 * Filters, sorting and paging of one library page; contentType goes in the query, not the body.
 */
class LibraryRequestDto {
    var query: String? = null
    var purchase: List<Purchase> = emptyList()
    var archived: Boolean = false
    var limit: Int = 0
    var start: Int = 0
    /**
     * As lateinit, reading sortBy before it is set throws.
     */
    lateinit var sortBy: LibrarySortingOption
    var sortOrder: String? = null
    var completed: Boolean? = null
    var podcast: Boolean = false
    /**
     * isPodcast is only a getter, so there is no field for Gson to write.
     */
    val isPodcast: Boolean get() = podcast

    var formats: List<String> = emptyList()

    @Transient
    var contentType: AppModeContentType? = null

    var supportedFileFormats: List<String> = mutableListOf()
}
