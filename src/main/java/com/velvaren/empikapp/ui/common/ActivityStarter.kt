/*
 * Wraps a StartActivityForResult launcher registered on an activity. BaseStarter.launch reaches it
 * through getLauncher, and each returned ActivityResult goes to the callback stored at
 * construction.
 */
package com.velvaren.empikapp.ui.common

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class ActivityStarter : BaseStarter {

    /**
     * Registration runs inside the constructor, so the starter must be created before the activity
     * reaches STARTED.
     */
    constructor(componentActivity: ComponentActivity, activityResultCallback: (result: ActivityResult) -> Unit) {

        // The callback is assigned before registration so the result lambda below always finds it
        // set.
        callback = activityResultCallback

        launcher = componentActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            callback.invoke(it)
        }
    }

    override fun getLauncher(): ActivityResultLauncher<Intent> = launcher

    private val launcher: ActivityResultLauncher<Intent>
    private val callback: (result: ActivityResult) -> Unit
}
