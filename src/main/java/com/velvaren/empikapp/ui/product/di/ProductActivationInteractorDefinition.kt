/*
 * Registers the product activation interactor as a scoped definition fed by seven dependencies,
 * among them an Rx transformer, the order status use case and the library refresh use case.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.OrderStatusUseCase
import com.velvaren.empikapp.ui.product.usecase.ProductActivationInteractor
import com.velvaren.empikapp.ui.product.usecase.RemoteCloseProductDetailsUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.productActivationInteractorDefinition() {
    // The CompositeDisposable comes from the container instead of being created here, so its
    // lifetime follows that type's own definition, not this interactor's.
    scoped<ProductActivationInteractor> {
        ProductActivationInteractor(
            get<IRxAndroidTransformer>(),
            get<CompositeDisposable>(),
            get<OrderStatusUseCase>(),
            get<AnalyticsHelper>(),
            get<LibraryRefreshUseCase>(),
            get<RemoteCloseProductDetailsUseCase>(),
            get<UserSession>()
        )
    }
}
