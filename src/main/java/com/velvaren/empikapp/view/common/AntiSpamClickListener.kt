/*
 * Runs the wrapped action on the first click, then only when more than one second has passed since
 * the last click that ran it.
 */
package com.velvaren.empikapp.view.common

import android.view.View

class AntiSpamClickListener(
    private val action: (View) -> Unit,
) : View.OnClickListener {
    private var lastClickTime: Long? = null

    override fun onClick(v: View) {
        val currentClickTime: Long = System.currentTimeMillis()
        val elapsedTime = lastClickTime?.let { currentClickTime - it } ?: 0L

        if (lastClickTime == null || elapsedTime > MIN_CLICK_INTERVAL_MS) {
            // Rejected clicks leave this timestamp unchanged.
            lastClickTime = currentClickTime
            action(v)
        }
    }

    companion object {
        private const val MIN_CLICK_INTERVAL_MS = 1000L // 1 second
    }
}
