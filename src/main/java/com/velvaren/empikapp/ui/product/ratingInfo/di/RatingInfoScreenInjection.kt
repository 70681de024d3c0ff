/*
 * Supplies the InfoBottomSheetViewModel for the rating info sheet through Koin. The caller passes
 * the rating text and the title flag, and the container injects the other collaborators.
 */
package com.velvaren.empikapp.ui.product.ratingInfo.di

import com.velvaren.empikapp.ui.info.InfoBottomSheetViewModel
import com.velvaren.empikapp.ui.product.ratingInfo.RatingInfoBottomSheet
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ratingInfoModule = module {
    // Because the view model is registered in the RatingInfoBottomSheet scope, it resolves only
    // while that scope is open.
    scope<RatingInfoBottomSheet> {
        // Pass ratingInfo first and isTitleVisible second, since destructuring is positional.
        viewModel { (ratingInfo: String, isTitleVisible: Boolean) ->
            InfoBottomSheetViewModel(
                ratingInfo = ratingInfo,
                isTitleVisible = isTitleVisible,
                rxAndroidTransformer = get(),
                compositeDisposable = get(),
                darkModeProvider = get(),
                kidsModeEnabledStoreManager = get(),
            )
        }
    }
}
