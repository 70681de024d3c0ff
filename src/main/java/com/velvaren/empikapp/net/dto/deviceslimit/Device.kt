/*
 * Parcelable record of one registered device; its registration time stays private and is exposed
 * only as text built by formatRelativeDate from the parsed millisecond value.
 */
package com.velvaren.empikapp.net.dto.deviceslimit

import android.content.Context
import android.os.Parcelable
import com.velvaren.empikapp.extension.formatRelativeDate
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class Device(
    val deviceName: String,
    val deviceId: String,
    val deviceType: DeviceType,
    private val registerDate: String
) : Parcelable {
    // registerDate holds epoch milliseconds as text
    fun relativeRegistrationDateSuffix(context: Context): String =
        DateTime(registerDate.toLong()).formatRelativeDate(context)

    // Devices are considered equal when their ids match
    override fun equals(other: Any?): Boolean =
        if (other is Device)
            deviceId == other.deviceId
        else
            super.equals(other)

    /**
     * The hash uses only deviceId to agree with equals, so hash-based sets and maps treat entries
     * sharing an id as one device.
     */
    override fun hashCode(): Int = deviceId.hashCode()
}
