/*
 * Navigation effects: open generated licenses, or show one custom license.
 */
package com.velvaren.empikapp.ui.license.model

sealed class LicenseViewEffect {
    object GoToGeneratedLicenses : LicenseViewEffect()
    data class GoToCustomLicense(val license: License.Custom) : LicenseViewEffect()
}
