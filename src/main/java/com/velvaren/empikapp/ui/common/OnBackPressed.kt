/*
 * Declares a back-press callback that answers with a Boolean result.
 */
package com.velvaren.empikapp.ui.common

interface OnBackPressed {
  fun onBackPressed(): Boolean
}
