/*
 * Registers Koin definitions for the welcome screen: one store manager instance shared across the
 * container, and a new presenter each time one is requested.
 */
package com.velvaren.pdfreader.ui.welcomescreen.di

import com.velvaren.pdfreader.data.welcomescreenstoremanager.IShowWelcomeScreenStoreManager
import com.velvaren.pdfreader.data.welcomescreenstoremanager.SPShowWelcomeScreenStoreManager
import com.velvaren.pdfreader.ui.welcomescreen.PdfReaderWelcomeScreenPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val pdfReaderWelcomeScreenModule = module {

	// Bound to the interface type, so the presenter's get() for welcomeScreenStoreManager receives
	// this shared instance.
	single<IShowWelcomeScreenStoreManager> {
		SPShowWelcomeScreenStoreManager(
			androidContext()
		)
	}

	factory {
		PdfReaderWelcomeScreenPresenter(
			compositeDisposable = get(),
			rxAndroidTransformer = get(),
			welcomeScreenStoreManager = get()
		)
	}
}
