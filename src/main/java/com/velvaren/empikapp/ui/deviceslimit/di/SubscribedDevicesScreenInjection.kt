/*
 * Declares the Koin modules for the subscribed-devices screen and its limit-info screen, and
 * exposes each through a getter so it can be loaded into Koin. Each presenter is scoped to its
 * activity, so it lives and is reused only within that activity's scope. One named Notifier is a
 * single shared beyond those scopes and passed to the info presenter.
 */
package com.velvaren.empikapp.ui.deviceslimit.di

import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.deviceslimit.SubscribedDevicesActivity
import com.velvaren.empikapp.ui.deviceslimit.SubscribedDevicesPresenter
import com.velvaren.empikapp.ui.deviceslimit.info.SubscribedDevicesLimitInfoActivity
import com.velvaren.empikapp.ui.deviceslimit.info.SubscribedDevicesLimitInfoPresenter
import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val subscribedDevicesScreenModule =
    module {
        scope<SubscribedDevicesActivity> {
            // Scoped alongside the presenter, so the presenter gets the same use-case instance for
            // the whole activity scope.
            scoped<DownloadProductUseCase> {
                DownloadProductUseCase(
                    get<ProductRepository>(),
                    get<IOfflineProductsStoreManager>()
                )
            }
            scoped<SubscribedDevicesPresenter> {
                SubscribedDevicesPresenter(
                    get<IRxAndroidTransformer>(),
                    get<CompositeDisposable>(),
                    get<IDeviceIdStoreManager>(),
                    get<DownloadProductUseCase>(),
                    get<AnalyticsHelper>()
                )
            }
        }
    }

private val subscribedDevicesInfoScreenModule =
    module {
        // Declared as a single rather than scoped, so one Notifier outlives each info activity and
        // is shared by every lookup with this qualifier; the qualifier text must match exactly
        // when resolving.
        single<Notifier>(named("AUDIOBOOK_COLD_START_DEVICE_REMOVAL_NOTIFIER")) {
            Notifier()
        }
        scope<SubscribedDevicesLimitInfoActivity> {
            scoped<SubscribedDevicesLimitInfoPresenter> {
                SubscribedDevicesLimitInfoPresenter(
                    get<IRxAndroidTransformer>(),
                    get<CompositeDisposable>(),
                    get<AnalyticsHelper>(),
                    get<Notifier>(named("AUDIOBOOK_COLD_START_DEVICE_REMOVAL_NOTIFIER"))
                )
            }
        }
    }

/**
 * Returns the same module instance on every call; it must be loaded before the activity's scope
 * resolves its presenter.
 */
fun getSubscribedDevicesLimitInfoScreenModule() = subscribedDevicesInfoScreenModule

fun getSubscribedDevicesScreenModule() = subscribedDevicesScreenModule
