/*
 * Checks and requests runtime permissions for activities. checkPermission only reads the current
 * grant state and picks a branch. Requesting goes through a launcher from
 * registerPermissionLauncher, which reports true or false once the user answers.
 */
package com.velvaren.norlenex.design.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** Runs onGranted when the permission is held, otherwise onMissing (which usually asks for it). */
fun Activity.checkPermission(
    onGranted: () -> Unit,
    onMissing: () -> Unit,
    permission: String = Manifest.permission.WRITE_EXTERNAL_STORAGE
) {
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) onGranted() else onMissing()
}

/**
 * registerForActivityResult has to be called before the activity is started, so create the
 * launcher early, for example during creation, and launch it later with the permission name.
 */
fun ComponentActivity.registerPermissionLauncher(onResult: (Boolean) -> Unit): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission(), onResult)

fun requiresBluetoothPermission(activity: ComponentActivity, onResult: (Boolean) -> Unit): ActivityResultLauncher<String> =
    activity.registerPermissionLauncher(onResult)
