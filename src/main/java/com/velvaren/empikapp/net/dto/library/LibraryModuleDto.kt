/*
 * One library module: its ModuleType, a total count and the books; the offline library sets the
 * count to books.size.
 */
package com.velvaren.empikapp.net.dto.library

import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.net.dto.common.BookDto

data class LibraryModuleDto(
    val module: ModuleType,
    val totalCount: Int,
    val books: List<BookDto>,
)
