/*
 * Registers a Koin module that wires the product reviews screen: three review use cases live
 * inside the ProductReviewsActivity scope, and the screen's view model is built from scope
 * definitions plus a caller-supplied ProductReviewsData.
 */
package com.velvaren.empikapp.ui.product.reviews.di

import com.velvaren.empikapp.ui.product.reviews.ProductReviewsActivity
import com.velvaren.empikapp.ui.product.reviews.ProductReviewsViewModel
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsData
import com.velvaren.empikapp.ui.product.usecase.BlockedReviewUseCase
import com.velvaren.empikapp.ui.product.usecase.GetReviewsUseCase
import com.velvaren.empikapp.ui.product.usecase.RateProductUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val productReviewsModule = module {

    scope<ProductReviewsActivity> {

        // Scoped means one instance per activity scope, shared by every get() resolved within that
        // scope.
        scoped {
            GetReviewsUseCase(
                get(), get()
            )
        }

        scoped {
            BlockedReviewUseCase(
                get(), get()
            )
        }

        scoped {
            RateProductUseCase(
                get(), get()
            )
        }

        // The caller must pass the ProductReviewsData through parametersOf; the other seven
        // arguments are resolved by type.
        viewModel { (data: ProductReviewsData) ->
            ProductReviewsViewModel(
                get(), get(), data, get(), get(), get(), get(), get()
            )

        }
    }

}
