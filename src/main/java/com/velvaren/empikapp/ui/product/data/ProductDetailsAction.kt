/*
 * Models the actions a product details screen can offer as a closed set of variants. Each variant
 * is marked primary or not through isPrimaryAction, and Loading variants also carry a title string
 * resource.
 */
package com.velvaren.empikapp.ui.product.data

import androidx.annotation.StringRes
import com.velvaren.empikapp.R
import com.velvaren.empikapp.model.common.BookModel

sealed class ProductDetailsAction(
    primary: Boolean = true,
) {
    open val isPrimaryAction: Boolean = primary

    data object AvailableInOtherSubscription : ProductDetailsAction(true)
    data object None : ProductDetailsAction(true)

    data class RestartBook(
        val model: BookModel,
        val productSubscriptionAvailability: ProductSubscriptionAvailability,
    ) : ProductDetailsAction(true)

    data object AddToLibrary : ProductDetailsAction(true)
    /**
     * The two queue actions pass false, so they are the only non-primary variants outside Loading.
     */
    data class AddToQueue(val isProductActivationNeeded: Boolean) : ProductDetailsAction(false)
    data object RemoveFromQueue : ProductDetailsAction(false)

    /**
     * Loading always hands true to the parent but overrides isPrimaryAction with its own
     * parameter, so the subclass's value is the one callers see.
     */
    sealed class Loading(
        @StringRes val titleRes: Int = 0,
        override val isPrimaryAction: Boolean = true,
    ) : ProductDetailsAction(true) {
        data class Adding(
            override val isPrimaryAction: Boolean = true,
        ) : Loading(R.string.G6, true)

        /**
         * There is no default here, so the caller must state whether the deleting state is
         * primary.
         */
        data class DeletingFromQueue(
            override val isPrimaryAction: Boolean,
        ) : Loading(R.string.M6, true)
    }
}
