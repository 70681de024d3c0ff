package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.enums.MediaFormat

/**
 * A screen listing library products, told when a product becomes available or not.
 */
interface LibraryProductStatusCallback {
    /**
     * Does nothing by default, so implementers override it only when they need it.
     */
    fun onProductAvailabilityChanged(isAvailable: Boolean, productId: String, mediaFormat: MediaFormat) {}
}
