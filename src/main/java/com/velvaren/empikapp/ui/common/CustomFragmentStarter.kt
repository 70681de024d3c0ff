/*
 * Fragment counterpart of CustomActivityStarter: registers the contract on construction and passes
 * each result to activityResultCallback.
 */
package com.velvaren.empikapp.ui.common

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

class CustomFragmentStarter<T, K>(
  componentActivity: Fragment,
  contract: ActivityResultContract<T, K>,
  private val activityResultCallback: (K?) -> Unit
) : BaseCustomStarter<T>() {

  /**
   * The fragment must still be early enough in its lifecycle to allow registration.
   */
  override val launcher: ActivityResultLauncher<T> =
    componentActivity.registerForActivityResult(contract) { result ->
      activityResultCallback.invoke(result)
    }
}
