/*
 * Thin wrappers that show a message, or the no-internet error, through SnackbarHelper on the given
 * view.
 */
package com.velvaren.empikapp.ui.trends

import android.view.View
import com.velvaren.norlenex.design.utils.SnackbarHelper

internal fun showSnackbar(view: View?, message: String?) = SnackbarHelper.showMessage(view, message)

internal fun showNoInternetSnackbar(view: View?) = SnackbarHelper.showNoInternetError(view)
