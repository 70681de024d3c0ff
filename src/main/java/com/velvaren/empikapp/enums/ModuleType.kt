/*
 * Enumerates module types, ending with an UNKNOWN constant, and tells whether a type needs a valid
 * book.
 */
package com.velvaren.empikapp.enums

enum class ModuleType {
    ROTATOR_FOR_YOU,
    ROTATOR_DYNAMIC,
    SINGLE_PICTURE_BANNER,
    SLIDER_BANNER,
    TOP_BANNER,
    BOOK_AND_HEADER,
    BOOK,
    BOOKS,
    HEADER,
    TREND,
    TREND_SLIDER,
    PRODUCT,
    USER_ACCOUNT,
    USER_LISTS,
    USER_LIST,
    HTML,
    INVOICE_ADDRESSES,
    ORDERS_HISTORY,
    RECOMMENDED_PRODUCTS,
    USER_SUBSCRIPTIONS,
    RECENTLY_READ_BOOKS,
    MGM,
    STORYLY,
    UNKNOWN;

    /**
     * Builds a new six-element list on each call and searches it linearly; for example BOOK
     * returns true while HEADER and UNKNOWN return false.
     */
    fun requiresValidBook() = this in listOf(
        ROTATOR_FOR_YOU,
        ROTATOR_DYNAMIC,
        BOOK_AND_HEADER,
        BOOK,
        BOOKS,
        RECOMMENDED_PRODUCTS
    )
}
