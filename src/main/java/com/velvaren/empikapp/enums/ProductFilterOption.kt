/*
 * Pairs each product filter with a layout resource and a name string resource.
 */
package com.velvaren.empikapp.enums

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.velvaren.empikapp.R

enum class ProductFilterOption(
    @LayoutRes val layoutResId: Int,
    @StringRes val filterOptionNameResId: Int
) {
    EBOOK(R.layout.l2, R.string.P2),
    AUDIOBOOK(R.layout.k2, R.string.k0),
    PODCAST(R.layout.n2, R.string.w6),
    OFFLINE(R.layout.m2, R.string.a6),
    SUBSCRIPTION(R.layout.o2, R.string.u9);

    /**
     * Mutable state on an enum constant is held once per constant, so every user of that constant
     * sees the same flag.
     */
    var disabled = false

    companion object {
        /**
         * Reverse lookup by name resource id; returns null when no option uses the id.
         */
        fun fromNameResId(@StringRes id: Int): ProductFilterOption? = values().firstOrNull { it.filterOptionNameResId == id }
    }
}
