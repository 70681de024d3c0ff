/*
 * HTTP logging levels are saved by name, and fromString maps any unrecognised name to BASIC.
 */
package com.velvaren.empikapp.ui.account.settings.data.developeroptions

enum class HttpLoggingLevel {
    BODY, HEADERS, BASIC, NONE;

    companion object {
        fun fromString(name: String): HttpLoggingLevel =
            try {
                // The match is case-sensitive, so "basic" throws and falls back to BASIC.
                valueOf(name)
            } catch (e: Exception) {
                BASIC
            }
    }
}
