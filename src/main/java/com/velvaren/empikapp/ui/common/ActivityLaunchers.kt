/*
 * Extension helpers built on the AndroidX Activity Result API. The register functions attach a
 * contract to an activity and pass each result to the caller's lambda. The launch helpers ask for
 * single permissions and skip the request on API levels that lack that permission. The factories
 * wrap an activity or fragment in starter objects. Registration must happen before the host
 * reaches STARTED, so call these during construction or onCreate, not in response to a click.
 */
package com.velvaren.empikapp.ui.common

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

// region registerPermissionLauncher ******************************************************************************
fun ComponentActivity.registerPermissionLauncher(actionOnFinish: (Boolean) -> Unit): ActivityResultLauncher<String> {
    // The lambda receives true when the permission was granted and false otherwise.
    return registerForActivityResult(ActivityResultContracts.RequestPermission()) { actionOnFinish.invoke(it) }
}

fun ActivityResultLauncher<String>.launchWriteExternalStoragePermission() {
    launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

fun ActivityResultLauncher<String>.launchBluetoothConnectPermission() {
    // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S); on older devices nothing
    // launches and the registered callback is not called.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        launch(Manifest.permission.BLUETOOTH_CONNECT)
    }
}
// endregion registerPermissionLauncher ******************************************************************************

// region registerIntentSenderLauncher
fun ComponentActivity.registerIntentSenderLauncher(activityResultCallback: (result: ActivityResult) -> Unit)
        : ActivityResultLauncher<IntentSenderRequest> {
    // The callback gets the raw ActivityResult, with its resultCode and optional data Intent, from
    // the launched IntentSender.
    return registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        activityResultCallback.invoke(it)
    }
}
// endregion registerIntentSenderLauncher

// region create(Activity|Fragment)Starter ******************************************************************************
fun ComponentActivity.createActivityStarter(activityResultCallback: (result: ActivityResult) -> Unit): ActivityStarter {
    // ActivityStarter registers its launcher in its constructor, so this call carries the same
    // before-STARTED timing rule as registerForActivityResult.
    return ActivityStarter(this, activityResultCallback)
}

fun Fragment.createFragmentStarter(activityResultCallback: (result: ActivityResult) -> Unit): FragmentStarter {
    return FragmentStarter(this, activityResultCallback)
}
// endregion create(Activity|Fragment)Starter *******************************************************************************

// region launchPostNotificationsPermission
fun ActivityResultLauncher<String>.launchPostNotificationsPermission() {
    // POST_NOTIFICATIONS exists only from Android 13 (TIRAMISU); below that no request is made and
    // the callback stays silent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
// endregion launchPostNotificationsPermission

// region launchResult ******************************************************************************
val ActivityResult.isResultOk: Boolean
    get() = resultCode == Activity.RESULT_OK
// endregion launchResult ******************************************************************************

// region createCustom(Activity|Fragment)Starter ******************************************************************************
fun <I, O> ComponentActivity.createCustomActivityStarter(
    contract: ActivityResultContract<I, O>,
    callback: (result: O?) -> Unit
): CustomActivityStarter<I, O> {
    // The callback type is nullable (O?), so callers handle a null result themselves, as
    // BaseActivity does with its elvis fallback.
    return CustomActivityStarter(this, contract, callback)
}

fun <I, O> Fragment.createCustomFragmentStarter(
    contract: ActivityResultContract<I, O>,
    callback: (result: O?) -> Unit
): CustomFragmentStarter<I, O> {
    return CustomFragmentStarter(this, contract, callback)
}
// endregion createCustom(Activity|Fragment)Starter *******************************************************************************
