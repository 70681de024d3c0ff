/*
 * Turns the server's device-limit type text into an enum value.
 */
package com.velvaren.empikapp.model.deviceslimit

enum class DeviceLimitType(val textValue: String) {
  STANDARD("standard"),
  DETAILED("detailed"),
  UNKNOWN("");

  companion object {

    fun getDeviceLimitTypeFromString(textValue: String): DeviceLimitType {
      // Matching ignores case, so "Standard" gives STANDARD, while any other text, including
      // empty, falls to UNKNOWN.
      return when (textValue.lowercase()) {
        STANDARD.textValue -> STANDARD
        DETAILED.textValue -> DETAILED
        else -> UNKNOWN
      }
    }
  }
}
