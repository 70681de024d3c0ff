/*
 * Hides or shows the soft keyboard through InputMethodManager.
 */
package com.velvaren.empikapp.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        // When nothing has focus, a new View on the activity is used instead; a null activity does
        // nothing.
        activity?.let { hideKeyboard(it.currentFocus ?: View(it)) }
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        // showSoftInput acts on a focused view, so focus is requested first.
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
