/*
 * Names the control drawn for an option: checkbox, switch or radio.
 */
package com.velvaren.norlenex.design.views.bottomsheet

enum class BottomSheetModalOptionType {
    CHECKBOX, SWITCH, RADIO
}
