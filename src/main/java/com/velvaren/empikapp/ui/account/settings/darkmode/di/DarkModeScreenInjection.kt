/*
 * Declares a Koin module in which every DarkModeSettingsActivity scope gets its own
 * DarkModePresenter, built from the IDarkModeProvider registered elsewhere.
 * getDarkModeScreenModule exposes the module so it can be registered.
 */
package com.velvaren.empikapp.ui.account.settings.darkmode.di

import com.velvaren.empikapp.ui.account.settings.darkmode.DarkModePresenter
import com.velvaren.empikapp.ui.account.settings.darkmode.DarkModeSettingsActivity
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import org.koin.dsl.module

private val darkModeScreenModule = module {
    scope<DarkModeSettingsActivity> {
        scoped { DarkModePresenter(
            darkModeProvider = get<IDarkModeProvider>()
        ) }
    }
}
fun getDarkModeScreenModule() = darkModeScreenModule
