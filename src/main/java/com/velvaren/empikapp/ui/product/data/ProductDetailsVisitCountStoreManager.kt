/*
 * Keeps the product details visit count in SharedPreferences through a helper bound to one key and
 * the Int type.
 */
package com.velvaren.empikapp.ui.product.data

import android.content.Context
import com.velvaren.empikapp.util.SharedPreferencesHelper

class ProductDetailsVisitCountStoreManager(private val context: Context) :
    IProductDetailsVisitCountStoreManager {
    private val preferencesHelper = SharedPreferencesHelper(
        context,
        "PRODUCT_DETAILS_VISIT_COUNT_PREFERENCES_KEY",
        Int::class.java
    )

    override val visitCount: Int
        get() {
            // A missing stored value reads as 0, so the first incrementVisitCount call saves 1.
            return preferencesHelper.get() ?: 0
        }

    override fun incrementVisitCount() {
        preferencesHelper.save(visitCount + 1)
    }
}
