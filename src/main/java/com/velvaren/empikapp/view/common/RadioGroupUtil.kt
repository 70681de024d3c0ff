/*
 * Tracks a list of compound buttons and checks them one at a time by index.
 */
package com.velvaren.empikapp.view.common

import android.widget.CompoundButton

/**
 * Keeps one of the added buttons checked, by position; checked is -1 while none is.
 */
class RadioGroupUtil {
    private val buttons = mutableListOf<CompoundButton>()

    var checked = -1
        private set

    fun add(button: CompoundButton) {
        buttons += button
    }

    fun size() = buttons.size

    /**
     * A position outside the list unchecks every button and sets checked to -1.
     */
    fun check(position: Int) {
        buttons.forEachIndexed { index, button -> button.isChecked = index == position }
        checked = position.takeIf { it in buttons.indices } ?: -1
    }

    /**
     * A button not in the list gives index -1, so every button is unchecked.
     */
    fun updateCheck(button: CompoundButton) = check(buttons.indexOf(button))

    /**
     * Shifts checked so that it still names the same button: with checked 3, removing position 1
     * gives 2. The removed button's own check state is left unchanged.
     */
    fun remove(position: Int) {
        buttons.removeAt(position)
        checked = when {
            checked == position -> -1
            checked > position -> checked - 1
            else -> checked
        }
    }
}
