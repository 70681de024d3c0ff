/*
 * Lists the kinds a link can be sorted into, including UNKNOWN.
 */
package com.melsavia.empikebookreader.model

enum class UrlType {
    WEBSITE, EMAIL, HREF, ANCHOR, UNKNOWN
}
