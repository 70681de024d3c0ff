/*
 * Supplies the InfoBottomSheetViewModel for the file-format info sheet through Koin. The caller
 * passes three runtime values as parameters, and the container injects the four remaining
 * collaborators.
 */
package com.velvaren.empikapp.ui.product.formatInfo.di

import com.velvaren.empikapp.ui.info.InfoBottomSheetViewModel
import com.velvaren.empikapp.ui.product.formatInfo.FileFormatInfoBottomSheet
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers the view model inside the FileFormatInfoBottomSheet scope, so it only resolves while
 * that scope is open.
 */
val formatInfoModule = module {
    scope<FileFormatInfoBottomSheet> {
        // Parameters are destructured by position, so the caller must pass formatInfo,
        // isTitleVisible and formatName in that order with matching types. A different order or
        // type breaks resolution.
        viewModel { (formatInfo: String, isTitleVisible: Boolean, formatName: String) ->
            InfoBottomSheetViewModel(
                formatInfo = formatInfo,
                isTitleVisible = isTitleVisible,
                formatName = formatName,
                rxAndroidTransformer = get(),
                compositeDisposable = get(),
                darkModeProvider = get(),
                kidsModeEnabledStoreManager = get(),
            )
        }
    }
}
