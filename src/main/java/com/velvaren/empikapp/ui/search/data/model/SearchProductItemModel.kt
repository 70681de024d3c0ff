package com.velvaren.empikapp.ui.search.data.model

/**
 * A product heading the marks that the marks search found in it.
 */
abstract class SearchProductItemModel(val productID: String)
