/*
 * Library query parameters for a Kindle library request: search text, purchase types, paging
 * through limit and start, sorting, and format filters.
 */
package com.velvaren.norlenex.kindle.data.dto.request

import com.velvaren.empikapp.enums.Purchase

class KindleLibraryRequestDto {
    var query: String? = null
    var purchase: List<Purchase> = emptyList()
    var archived: Boolean = false
    var limit: Int = 0
    var start: Int = 0
    var sortBy: String? = null
    var sortOrder: String? = null
    var completed: Boolean? = null
    var isPodcast: Boolean = false

    var formats: List<String> = emptyList()

    /**
     * Marks the backing field transient, so serializers that honor that flag leave contentType out
     * of the request body.
     */
    @Transient
    var contentType: String? = null

    var supportedFileFormats: List<String> = mutableListOf()
}
