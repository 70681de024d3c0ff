/*
 * Logs, without throwing, an invalid book as a server error naming its product id and formats.
 */
package com.velvaren.empikapp.net.errors

import com.velvaren.empikapp.net.dto.common.BookDto

class InvalidBookErrorException(message: String) : ServerErrorException(message) {
    companion object {
        fun report(book: BookDto) {
            InvalidBookErrorException("productId: ${book.productId}, formats: ${book.formats}").report()
        }
    }
}
