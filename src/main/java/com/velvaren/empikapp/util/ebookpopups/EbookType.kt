/*
 * Two ebook file types, carried in EbookPopupsInitModel as ebookType.
 */
package com.velvaren.empikapp.util.ebookpopups

enum class EbookType {
    EPUB,
    PDF
}
