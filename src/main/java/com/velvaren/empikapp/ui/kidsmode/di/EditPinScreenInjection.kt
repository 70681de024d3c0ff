/*
 * Registers the edit-PIN screen's dependencies with Koin, scoped to each EditPinActivity so
 * instances live and die with that scope.
 */
package com.velvaren.empikapp.ui.kidsmode.di

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.kidsmode.KidsModeManagementProvider
import com.velvaren.norlenex.kidsmode.IKidsModeManagementProvider
import com.velvaren.norlenex.kidsmode.data.IKidsModePinStoreManager
import com.velvaren.norlenex.kidsmode.ui.editpin.EditPinActivity
import com.velvaren.norlenex.kidsmode.ui.editpin.EditPinViewModel
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val editPinScreenModule = module {
    scope<EditPinActivity> {
        // Bound by interface and built on the application context.
        scoped<IKidsModeManagementProvider> { KidsModeManagementProvider(androidApplication()) }

        // One use case per activity scope; its PIN store manager comes from the container, and the
        // view model below receives this same instance.
        scoped { ManagePinUseCase(get<IKidsModePinStoreManager>()) }

        viewModel { EditPinViewModel(get<IRxAndroidTransformer>(), get<CompositeDisposable>(), get<ManagePinUseCase>()) }
    }
}
