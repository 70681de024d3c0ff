/*
 * Lists the three styles available to a sheet action button.
 */
package com.velvaren.norlenex.design.views.bottomsheet

enum class BottomSheetModalActionButtonType {
    NORMAL, PRIMARY, SECONDARY
}
