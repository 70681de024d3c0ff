/*
 * Declares a Koin module that wires the download-chapters screen by building three use cases and
 * the presenter inside a scope bound to DownloadChaptersActivity. Each constructor argument is
 * resolved by type with get(), so the presenter receives the use cases declared here. Its other
 * dependencies must come from other loaded modules, or resolution fails when the presenter is
 * created.
 */
package com.velvaren.empikapp.ui.chapters.di

import com.velvaren.empikapp.ui.chapters.DownloadChaptersActivity
import com.velvaren.empikapp.ui.chapters.DownloadChaptersPresenter
import com.velvaren.empikapp.ui.chapters.UpdateChaptersDataUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import org.koin.dsl.module

private val downloadChaptersScreenModule = module {
    // Scoped instances live only as long as the activity's scope, so each new scope gets fresh use
    // cases and a fresh presenter.
    scope<DownloadChaptersActivity> {
        scoped {
            DownloadProductUseCase(
                productRepository = get(),
                offlineProductsStoreManager = get()
            )
        }

        scoped {
            CheckDownloadSettingsUseCase(
                downloadSettingsRepository = get(),
                rxAndroidTransformer = get()
            )
        }

        scoped {
            UpdateChaptersDataUseCase(
                offlineProductsStoreManager = get()
            )
        }

        scoped {
            DownloadChaptersPresenter(
                rxAndroidTransformer = get(),
                compositeDisposable = get(),
                downloadProductUseCase = get(),
                offlineProductsManager = get(),
                checkDownloadSettingsUseCase = get(),
                downloadManagerNotifier = get(),
                updateChaptersDataUseCase = get(),
                libraryRefreshUseCase = get(),
                userSession = get(),
                connectionQualityManager = get(),
                connectionQualityBannerManager = get(),
            )
        }
    }
}

/**
 * Exposes the private module so it can be registered with Koin; every call returns the same module
 * object.
 */
fun getDownloadChaptersScreenModule() = downloadChaptersScreenModule
