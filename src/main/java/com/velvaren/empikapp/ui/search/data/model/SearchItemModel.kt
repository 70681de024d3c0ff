package com.velvaren.empikapp.ui.search.data.model

import android.os.Parcelable

/**
 * A user mark (bookmark or quote) that the marks lists show, by product and mark id.
 */
abstract class SearchItemModel(val productID: String, val itemId: String) : Parcelable
