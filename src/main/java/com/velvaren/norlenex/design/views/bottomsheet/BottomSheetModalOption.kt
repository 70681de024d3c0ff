/*
 * Parcelable option row holding a title resource, control type, mutable checked state and disabled
 * flag.
 */
package com.velvaren.norlenex.design.views.bottomsheet

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class BottomSheetModalOption(
    @StringRes
    val titleResId: Int,
    val type: BottomSheetModalOptionType,
    var isChecked: Boolean,
    val isDisabled: Boolean = false
) : Parcelable {
    /**
     * Alias for isChecked with distinct JVM accessor names, so the two properties do not clash.
     */
    var checked: Boolean
        @JvmName("getCheckedState") get() = isChecked
        @JvmName("setCheckedState") set(value) {
            isChecked = value
        }
}
