/*
 * Distinguishes a GLOBAL search context from a BOOKMARKS one.
 */
package com.velvaren.empikapp.enums

enum class SearchContext {
    GLOBAL,
    BOOKMARKS;
}
