/*
 * Registers a StartActivityForResult contract with a fragment when constructed and hands each
 * ActivityResult to activityResultCallback.
 */
package com.velvaren.empikapp.ui.common

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class FragmentStarter(
  fragment: Fragment,
  private val activityResultCallback: (ActivityResult) -> Unit
) : BaseStarter() {

  /**
   * Reads the field when called, so after construction it returns the launcher initialized below.
   */
  override fun getLauncher() = launcher

  private val launcher: ActivityResultLauncher<Intent> =
    fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      activityResultCallback.invoke(result)
    }
}
