/*
 * Lists the category tree module kinds, plus an UNKNOWN constant.
 */
package com.velvaren.empikapp.enums

enum class CategoryTreeModule {
    TREND,
    CATEGORIES,
    UNKNOWN;
}
