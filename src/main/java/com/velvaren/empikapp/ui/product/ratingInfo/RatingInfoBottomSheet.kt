package com.velvaren.empikapp.ui.product.ratingInfo

import android.content.Context
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ui.info.InfoBottomSheet
import com.velvaren.empikapp.ui.info.InfoBottomSheetViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Explains how product ratings are counted. The view model takes the text as its rating info.
 */
class RatingInfoBottomSheet : InfoBottomSheet() {

    override val viewModel by viewModel<InfoBottomSheetViewModel> {
        // Only the text and the flag are passed; unlike the format sheet there is no title
        // parameter.
        parametersOf(getString(R.string.rating_info_text), false)
    }

    companion object {
        fun newInstance(context: Context): RatingInfoBottomSheet = RatingInfoBottomSheet()
    }
}
