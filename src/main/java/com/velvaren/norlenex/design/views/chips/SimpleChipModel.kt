/*
 * Immutable chip description: label resource, checked flag and a caller-defined payload.
 */
package com.velvaren.norlenex.design.views.chips

import androidx.annotation.StringRes

data class SimpleChipModel<T>(
    @StringRes
    val textRes: Int,
    val isChecked: Boolean,
    val type: T
)
