/*
 * Calls KeyboardUtils.hideKeyboard on this activity and then runs block; because it is inlined,
 * block may return from the caller.
 */
package com.velvaren.empikapp.util

import android.app.Activity

inline fun Activity.hideKeyboardAndRun(block: () -> Unit) {
    KeyboardUtils.hideKeyboard(this)
    block()
}
