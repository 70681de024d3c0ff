/*
 * Pairs each skip direction with the radio-type bottom-sheet option shown for it, so a chosen
 * option maps back to its SkipDirection through type.
 */
package com.velvaren.empikapp.view.account

import com.velvaren.empikapp.ui.account.settings.data.SkipDirection
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOptionType

enum class SkipDirectionRadioOption(val option: BottomSheetModalOption, val type: SkipDirection) {
    /**
     * Both options pass false as the third argument; only the label string and the direction
     * differ.
     */
    FORWARD(
        BottomSheetModalOption(R.string.skip_forward_option, BottomSheetModalOptionType.RADIO, false),
        SkipDirection.FORWARD
    ),
    BACKWARD(
        BottomSheetModalOption(R.string.skip_backward_option, BottomSheetModalOptionType.RADIO, false),
        SkipDirection.BACKWARD
    )
}
