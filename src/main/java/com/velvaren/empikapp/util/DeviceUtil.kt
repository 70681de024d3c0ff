/*
 * Device names read from android.os.Build: manufacturer and model together, or the model alone,
 * each under two names.
 */
package com.velvaren.empikapp.util

import android.os.Build

object DeviceUtil {
    @JvmStatic fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
    @JvmStatic fun deviceName(): String = getDeviceName()
    @JvmStatic fun getModelName(): String = Build.MODEL
    @JvmStatic fun getDeviceModel(): String = Build.MODEL
}
