/*
 * Contract for reading and incrementing a stored product-details visit count.
 */
package com.velvaren.empikapp.ui.product.data

interface IProductDetailsVisitCountStoreManager {
    val visitCount: Int
    fun incrementVisitCount()
}
