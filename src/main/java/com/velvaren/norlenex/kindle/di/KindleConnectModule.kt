/*
 * Koin module wiring up the Kindle connect screens. Two app-wide singletons sit at the root, and
 * every activity gets its own scope holding its view model and, where needed, its use cases. A
 * scoped definition is visible only inside its own scope, so GetCurrentUsbDeviceUseCase is
 * declared again in each scope that needs it, and each activity scope gets its own instance.
 */
package com.velvaren.norlenex.kindle.di

import com.velvaren.norlenex.kindle.data.repository.KindleServiceRepository
import com.velvaren.norlenex.kindle.kindleDownloadFailed.KindleDownloadFailedActivity
import com.velvaren.norlenex.kindle.kindleDownloadFailed.KindleDownloadFailedViewModel
import com.velvaren.norlenex.kindle.kindleDownloadSucceeded.KindleDownloadSucceededActivity
import com.velvaren.norlenex.kindle.kindleDownloadSucceeded.KindleDownloadSucceededViewModel
import com.velvaren.norlenex.kindle.library.KindleConnectLibraryActivity
import com.velvaren.norlenex.kindle.library.KindleConnectLibraryViewModel
import com.velvaren.norlenex.kindle.locked.KindleConnectStepLockedActivity
import com.velvaren.norlenex.kindle.locked.KindleConnectStepLockedViewModel
import com.velvaren.norlenex.kindle.repository.ICurrentUsbDeviceRepository
import com.velvaren.norlenex.kindle.repository.MemoryCurrentUsbDeviceRepository
import com.velvaren.norlenex.kindle.step1.KindleConnectStep1Activity
import com.velvaren.norlenex.kindle.step1.KindleConnectStep1ViewModel
import com.velvaren.norlenex.kindle.step2.KindleConnectStep2Activity
import com.velvaren.norlenex.kindle.step2.KindleConnectStep2ViewModel
import com.velvaren.norlenex.kindle.step3.KindleConnectStep3Activity
import com.velvaren.norlenex.kindle.step3.KindleConnectStep3ViewModel
import com.velvaren.norlenex.kindle.usecase.GetCurrentUsbDeviceUseCase
import com.velvaren.norlenex.kindle.usecase.GetKindleConnectUseCase
import com.velvaren.norlenex.kindle.usecase.GetKindleDataUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val kindleConnectModule = module {

    // One instance lives as long as the Koin context and is shared by every activity scope below,
    // so whatever it holds in memory outlives any single screen.
    single<ICurrentUsbDeviceRepository> { MemoryCurrentUsbDeviceRepository() }
    single { KindleServiceRepository(get()) }

    scope<KindleDownloadFailedActivity> {
        // The list arrives as an injection parameter, so whoever requests this view model must
        // pass a List<String> through parametersOf, or resolution fails.
        viewModel { (items: List<String>) ->
            KindleDownloadFailedViewModel(get(), get(), items)
        }
    }

    scope<KindleDownloadSucceededActivity> {
        viewModel {
            KindleDownloadSucceededViewModel(get(), get())
        }
    }

    scope<KindleConnectLibraryActivity> {
        scoped { GetCurrentUsbDeviceUseCase(get()) }
        scoped { GetKindleConnectUseCase(get()) }
        // androidContext() works only if Koin was started with an Android context registered, and
        // it throws otherwise.
        scoped { GetKindleDataUseCase(androidContext(), get()) }

        viewModel {
            // Koin resolves each argument by type, first from this activity's scoped use cases and
            // then from the root singletons.
            KindleConnectLibraryViewModel(get(), get(), get(), get(), get(), get(), get())
        }
    }

    scope<KindleConnectStepLockedActivity> {
        viewModel {
            KindleConnectStepLockedViewModel(get(), get(), get())
        }
    }

    scope<KindleConnectStep1Activity> {
        scoped { GetCurrentUsbDeviceUseCase(get()) }
        viewModel {
            KindleConnectStep1ViewModel(get(), get(), get())
        }
    }

    scope<KindleConnectStep2Activity> {
        scoped { GetCurrentUsbDeviceUseCase(get()) }
        viewModel {
            KindleConnectStep2ViewModel(get(), get(), get())
        }
    }

    scope<KindleConnectStep3Activity> {
        scoped { GetCurrentUsbDeviceUseCase(get()) }
        scoped { GetKindleConnectUseCase(get()) }
        viewModel {
            // Koin resolves each of these arguments by type from this scope first, then from the
            // root.
            KindleConnectStep3ViewModel(get(), get(), get(), get(), get())
        }
    }
}
