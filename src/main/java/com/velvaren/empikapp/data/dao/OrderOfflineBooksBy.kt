/*
 * Supplies the orderBy strings that BookDao's sorted queries compare in their CASE clauses.
 */
package com.velvaren.empikapp.data.dao

enum class OrderOfflineBooksBy(val query: String){
    PURCHASE_DATE_ASC("date_asc"),
    PURCHASE_DATE_DESC("date_desc"),
    AUTHOR("author"),
    TITLE("title")
}
