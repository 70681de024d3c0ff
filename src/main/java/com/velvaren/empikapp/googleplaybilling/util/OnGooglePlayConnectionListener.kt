/*
 * Callback that reports whether a connection succeeded and whether to show a snackbar.
 */
package com.velvaren.empikapp.googleplaybilling.util

interface OnGooglePlayConnectionListener {
    fun onConnectionResult(isSuccess: Boolean, isShowSnackBar: Boolean)
}
