package com.velvaren.empikapp.ui.library.adapter

import androidx.annotation.StringRes
import com.velvaren.empikapp.R

/**
 * The library's tabs; the name is the value of the LIBRARY_START_TAB extra.
 */
enum class LibraryTab(@StringRes val titleResId: Int) {
    /**
     * Declaration order is page order, since LibraryPresenter shows LibraryTab.entries as
     * declared.
     */
    MAIN(R.string.library_tab_main),
    QUEUE(R.string.library_tab_queue),
    WISHLISTS(R.string.library_tab_wishlists)
}
