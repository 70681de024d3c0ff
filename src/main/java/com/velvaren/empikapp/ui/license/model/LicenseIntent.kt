/*
 * User intents for the license screen; only an item click exists.
 */
package com.velvaren.empikapp.ui.license.model

sealed class LicenseIntent {
    data class OnItemClick(val license: License) : LicenseIntent()
}
