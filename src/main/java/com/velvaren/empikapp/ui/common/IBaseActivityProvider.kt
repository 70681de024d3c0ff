/*
 * Declares three activity operations: restart, close and creating an Intent.
 */
package com.velvaren.empikapp.ui.common

import android.content.Intent

interface IBaseActivityProvider {
  fun restartActivity()
  fun createIntent(): Intent
  fun closeActivity()
}
