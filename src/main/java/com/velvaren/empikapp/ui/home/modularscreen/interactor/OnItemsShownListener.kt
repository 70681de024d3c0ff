/*
 * Reports that a titled group of products was displayed, with an optional hash.
 */
package com.velvaren.empikapp.ui.home.modularscreen.interactor

interface OnItemsShownListener {
    fun onItemsShown(title: String, productIds: List<String>, hash: String?)
}
