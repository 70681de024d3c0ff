/*
 * Lists, as one sealed hierarchy, the user actions the Kindle library screen sends to its view
 * model, so a when over them can cover every case. Most cases carry a Context. OnFilterChanged
 * also carries the picked chip, OnItemChecked carries only the toggled row, and
 * OnReconnectWithKindleClicked carries nothing.
 */
package com.velvaren.norlenex.kindle.library.model

import android.content.Context
import com.velvaren.norlenex.design.views.chips.SimpleChipModel

/**
 * User actions on the library screen; most carry the context the device folder is read with.
 */
sealed class KindleConnectLibraryIntent {
    data class OnScreenStarted(val context: Context) : KindleConnectLibraryIntent()
    data class OnBackPressed(val context: Context) : KindleConnectLibraryIntent()
    data class OnLastItemVisible(val context: Context) : KindleConnectLibraryIntent()
    /**
     * The chip is typed by FilterChipType, so the handler reads the chosen filter from the chip
     * model itself.
     */
    data class OnFilterChanged(val context: Context, val chip: SimpleChipModel<FilterChipType>) : KindleConnectLibraryIntent()
    data class OnItemChecked(val item: KindleBookListItem) : KindleConnectLibraryIntent()
    data class OnSendClicked(val context: Context) : KindleConnectLibraryIntent()
    data class OnSyncClicked(val context: Context) : KindleConnectLibraryIntent()
    data class OnPullToRefresh(val context: Context) : KindleConnectLibraryIntent()
    data class OnSyncRetryClicked(val context: Context) : KindleConnectLibraryIntent()
    /**
     * This is a data object because it has no fields, so every send is the same instance with a
     * readable toString.
     */
    data object OnReconnectWithKindleClicked : KindleConnectLibraryIntent()
}
