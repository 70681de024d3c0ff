package com.velvaren.empikapp.net.dto.library

import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.net.dto.common.BookDto
import com.velvaren.empikapp.net.dto.common.DefaultDto

data class LibraryDto(
    val modules: List<LibraryModuleDto>,
) : DefaultDto() {
    /**
     * Three stored books give one BOOKS module with totalCount 3. Each book is converted with
     * BookDto.from.
     */
    companion object {
        /**
         * The offline library: the stored books as one books module (a constructor of its own
         * would clash with the primary one on the JVM).
         */
        operator fun invoke(books: List<BookModel>): LibraryDto =
            LibraryDto(listOf(LibraryModuleDto(ModuleType.BOOKS, books.size, books.map { BookDto.from(it) })))
    }
}
