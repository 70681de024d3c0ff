/*
 * Keys naming the publication fields a product details screen can show.
 */
package com.velvaren.empikapp.ui.product

enum class PublicationInfo {
    AUTHORS, FILE_FORMAT, PUBLISHING_HOUSE, PUBLICATION_DATE, LANGUAGE, LECTOR, PAGES_COUNT, DURATION, CATEGORY
}
