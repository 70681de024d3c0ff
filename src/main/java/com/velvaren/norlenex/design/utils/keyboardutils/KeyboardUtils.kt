/*
 * Shows and hides the soft keyboard through the InputMethodManager of a view's context. Hiding
 * from an activity uses the focused view and falls back to the window's decor view. It does
 * nothing when the activity is null.
 */
package com.velvaren.norlenex.design.utils.keyboardutils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity?.hideKeyboard() {
    val view = this?.currentFocus ?: this?.window?.decorView ?: return
    view.hideKeyboard()
}

@JvmName("hideActivityKeyboard")
fun hideKeyboard(activity: Activity?) = activity.hideKeyboard()

fun View.hideKeyboard() {
    inputMethodManager().hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    // Focus is requested first because showSoftInput targets the view that will receive the typed
    // input.
    requestFocus()
    inputMethodManager().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

private fun View.inputMethodManager() =
    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
