package com.velvaren.empikapp.analytics.di

import com.velvaren.empikapp.analytics.subscriptionconsumption.usecase.SubscriptionProductsConsumptionsUseCase
import com.velvaren.empikapp.analytics.usecase.AnalyticsConfigWrapper
import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.norlenex.analytics.IAnalyticsConfigWrapper
import org.koin.dsl.module

/**
 * The app's side of the analytics module (com.velvaren.norlenex.analytics.di.getModules): the
 * build and user settings it reads, and the subscription consumption records.
 */
val analyticsAppModule = module {
    // The wrapper's one dependency is resolved by type from another loaded module.
    single<IAnalyticsConfigWrapper> { AnalyticsConfigWrapper(get()) }
    // AppDatabase must be defined in another loaded module. The second get() resolves
    // VelvarenServiceApi by the constructor parameter type.
    single { SubscriptionProductsConsumptionsUseCase(get<AppDatabase>().getSubscriptionProductsConsumptionsDao(), get()) }
}
