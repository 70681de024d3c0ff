/*
 * Holds the device limits of a subscription in a form that can be passed in a Parcel. The second
 * constructor builds it from the network DTO.
 */
package com.velvaren.empikapp.model.deviceslimit

import android.os.Parcelable
import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.net.dto.deviceslimit.Device
import com.velvaren.empikapp.net.dto.deviceslimit.SubscriptionLimitedDevicesDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionLimitedDevices(
    val maxDeviceCount: Int,
    val registeredDevices: List<Device>,
    val deviceLimitType: DeviceLimitType,
    val maxPhoneCount: Int?,
    val maxReaderCount: Int?,
) : DefaultModel(), Parcelable {

  /**
   * Copies the counts and the device list as they are, and parses only the type string: "DETAILED"
   * gives DETAILED and "tablet" gives UNKNOWN. The phone and reader limits stay null when the DTO
   * has none.
   */
  constructor(subscriptionLimitedDevicesDto: SubscriptionLimitedDevicesDto) : this(
      maxDeviceCount = subscriptionLimitedDevicesDto.maxDeviceCount,
      registeredDevices = subscriptionLimitedDevicesDto.registeredDevices,
      deviceLimitType = DeviceLimitType.getDeviceLimitTypeFromString(
          subscriptionLimitedDevicesDto.deviceLimitType
      ),
      maxPhoneCount = subscriptionLimitedDevicesDto.maxPhoneCount,
      maxReaderCount = subscriptionLimitedDevicesDto.maxReaderCount
  )
}
