package com.velvaren.empikapp.net.dto.library

/**
 * Reading or listening position of one product, as the ProgressSyncModel JSON string.
 */
data class LibraryItemInformationSyncDto(
    val progress: String? = null,
    val globalProgressPercent: Int? = null,
)
