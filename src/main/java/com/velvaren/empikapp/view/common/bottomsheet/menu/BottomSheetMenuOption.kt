/*
 * A menu entry that can be stored in a Bundle. Its uniqueID defaults to the title, so options with
 * the same title and no explicit ID share an ID.
 */
package com.velvaren.empikapp.view.common.bottomsheet.menu

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BottomSheetMenuOption(
    val iconResId: Int,
    val title: String,
    val shouldShowArrow: Boolean,
    val uniqueID: String = title
) : Parcelable
