/*
 * Small wrappers that the sleep timer sheet calls on its time pickers and on its own views.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.start

import android.view.View
import com.velvaren.empikapp.view.audiobook.snooze.SnoozeTimeCarousel
import com.velvaren.empikapp.view.audiobook.snooze.SnoozeTimeCirclePicker

/*
 * The calls the sleep timer sheet makes on its time pickers and views.
 */

internal fun SnoozeTimeCirclePicker.setOnSnoozeTimeSelectedListener(listener: (Int) -> Unit) {
    // Replaces any listener set before.
    onSnoozeTimeSelectedListener = listener
}

internal fun SnoozeTimeCirclePicker.enableKidsMode() {
    prepareKidsMode()
}

internal var SnoozeTimeCarousel.isKidsModeEnabled: Boolean
    get() = kidsModeEnabled
    set(value) {
        kidsModeEnabled = value
    }

/**
 * Uses VISIBLE and GONE; a gone view takes no room in the layout.
 */
internal fun StartSnoozeBottomSheet.showView(view: View) {
    view.visibility = View.VISIBLE
}

internal fun StartSnoozeBottomSheet.hideView(view: View) {
    view.visibility = View.GONE
}
