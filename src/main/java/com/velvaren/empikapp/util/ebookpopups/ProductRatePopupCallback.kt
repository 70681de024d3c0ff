/*
 * Single callback, invoked when the product rating popup is dismissed.
 */
package com.velvaren.empikapp.util.ebookpopups

interface ProductRatePopupCallback {

    fun onRateDismissed()
}
