/*
 * Registers the contract with the activity at construction and forwards each result, possibly
 * null, to activityResultCallback through launcher.
 */
package com.velvaren.empikapp.ui.common

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

class CustomActivityStarter<T, K>(
  componentActivity: ComponentActivity,
  contract: ActivityResultContract<T, K>,
  private val activityResultCallback: (K?) -> Unit
) : BaseCustomStarter<T>() {

  /**
   * Registration must happen before the activity is started.
   */
  override val launcher: ActivityResultLauncher<T> =
    componentActivity.registerForActivityResult(contract) { result ->
      activityResultCallback.invoke(result)
    }
}
