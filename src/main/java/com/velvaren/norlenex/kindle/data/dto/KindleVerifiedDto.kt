/*
 * Holds device-registration status: registration and switch flags, a cycle length in days, and the
 * currently linked device's id and name, each nullable without a default.
 */
package com.velvaren.norlenex.kindle.data.dto

data class KindleVerifiedDto(
    val deviceId               : String?,
    val deviceName             : String?,
    val registered             : Boolean?,
    val firstTime              : Boolean?,
    val freeSwitchUsed         : Boolean?,
    val deviceAvailable        : Boolean?,
    val canSwitchDevice        : Boolean?,
    val registrationCycleDays  : Int?,
    val deviceIdCurrentlyLinked: String?,
    val deviceNameCurrentlyLinked: String?
)
