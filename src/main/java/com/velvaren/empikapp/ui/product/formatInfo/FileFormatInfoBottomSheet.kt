package com.velvaren.empikapp.ui.product.formatInfo

import androidx.core.os.bundleOf
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ui.info.InfoBottomSheet
import com.velvaren.empikapp.ui.info.InfoBottomSheetViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Explains the product's file formats, opened from the format row of the product details; the
 * formats are its title.
 */
class FileFormatInfoBottomSheet : InfoBottomSheet() {

    override val viewModel by viewModel<InfoBottomSheetViewModel> {
        // The third parameter is the sheet title. A missing FORMAT_NAME argument gives an empty
        // title rather than a crash.
        parametersOf(getString(R.string.product_format_info_text), true, requireArguments().getString(FORMAT_NAME).orEmpty())
    }

    companion object {
        private const val FORMAT_NAME = "FORMAT_NAME"

        /**
         * Create the sheet only through this factory: requireArguments() in the view model block
         * throws on a bare instance.
         */
        fun newInstance(formatName: String): FileFormatInfoBottomSheet =
            FileFormatInfoBottomSheet().apply { arguments = bundleOf(FORMAT_NAME to formatName) }
    }
}
