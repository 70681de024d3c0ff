/*
 * A closed set of device kinds parsed from text.
 */
package com.velvaren.empikapp.net.dto.deviceslimit

enum class DeviceType(val textValue: String) {
    PHONE("phone"),
    READER("reader"),
    UNKNOWN("");

    companion object {
        fun getDeviceTypeFromString(textValue: String): DeviceType =
            when (textValue.lowercase()) {
                PHONE.textValue -> PHONE
                READER.textValue -> READER
                else -> UNKNOWN
            }
    }
}
