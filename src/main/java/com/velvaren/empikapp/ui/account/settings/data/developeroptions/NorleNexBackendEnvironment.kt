/*
 * The backend environments that can be chosen in developer options.
 */
package com.velvaren.empikapp.ui.account.settings.data.developeroptions

enum class NorleNexBackendEnvironment {
    PROD, UAT, DEV;

    companion object {
        fun fromString(name: String): NorleNexBackendEnvironment =
            try {
                // The match is case-sensitive, so "dev" or a removed constant name returns PROD.
                NorleNexBackendEnvironment.valueOf(name)
            } catch (e: Exception) {
                PROD
            }
    }
}
