/*
 * Koin module giving each LicenseListActivity scope a factory building LicenseListViewModel from
 * two resolved dependencies.
 */
package com.velvaren.empikapp.ui.license.di

import com.velvaren.empikapp.ui.license.LicenseListActivity
import com.velvaren.empikapp.ui.license.LicenseListViewModel
import org.koin.dsl.module

val licenseModule = module {
    scope<LicenseListActivity> {
        factory { LicenseListViewModel(get(), get()) }
    }
}
