/*
 * Pairs an integer result code with an optional message string.
 */
package com.velvaren.empikapp.ui.deviceslimit.info

data class DeviceLimitReached(
    val resultCode: Int,
    val removedMessage: String?
)
