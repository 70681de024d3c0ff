/*
 * Lets one listener see only the toggles the user makes. A flag is raised around each change made
 * from code, and the checked-change listener drops the events those changes fire.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.velvaren.norlenex.design.views.utils.applyKidsModeToSwitch

/** Switch reporting only the changes the user makes; setIsChecked changes it silently. */
class SwitchButton(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs) {

    private var onSwitchChanged: ((Boolean) -> Unit)? = null
    /**
     * True only while setIsChecked runs. CompoundButton fires its checked-change listener
     * synchronously inside the isChecked assignment, so the listener sees the flag.
     */
    private var changedFromCode = false

    init {
        setOnCheckedChangeListener { _, isChecked -> if (!changedFromCode) onSwitchChanged?.invoke(isChecked) }
    }

    fun setOnSwitchChanged(listener: (Boolean) -> Unit) {
        onSwitchChanged = listener
    }

    fun setIsChecked(checked: Boolean) {
        changedFromCode = true
        isChecked = checked
        changedFromCode = false
    }

    fun applyKidsModeColors() = applyKidsModeToSwitch()

    fun setEnabledKidsMode() = applyKidsModeToSwitch()
}
