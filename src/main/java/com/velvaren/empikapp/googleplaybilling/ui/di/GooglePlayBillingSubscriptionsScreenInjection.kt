/*
 * Registers Koin definitions for the Google Play Billing subscription screens: shared billing
 * helpers as singletons, use cases as factories, and one scope per activity that holds that
 * screen's view model. Each get() is resolved by the parameter type the constructor expects, from
 * this module or from others loaded with it.
 */
package com.velvaren.empikapp.googleplaybilling.ui.di

import com.velvaren.empikapp.googleplaybilling.net.PurchaseAcknowledgeRepository
import com.velvaren.empikapp.googleplaybilling.net.usecase.PurchaseAcknowledgeUseCase
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.SubscriptionPurchaseRulesScreenActivity
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.SubscriptionPurchaseRulesScreenViewModel
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.GooglePlayBillingSubscriptionsActivity
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.GooglePlayBillingSubscriptionsViewModel
import com.velvaren.empikapp.googleplaybilling.ui.successsscreen.GooglePlayBillingSuccessScreenActivity
import com.velvaren.empikapp.googleplaybilling.ui.successsscreen.GooglePlayBillingSuccessScreenViewModel
import com.velvaren.empikapp.googleplaybilling.usecase.GetGooglePlayBillingPurchasesUseCase
import com.velvaren.empikapp.googleplaybilling.usecase.GetGooglePlayBillingSubscriptionsUseCase
import com.velvaren.empikapp.googleplaybilling.usecase.GooglePlayBillingSupportedUseCase
import com.velvaren.empikapp.googleplaybilling.util.GooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.googleplaybilling.util.GooglePlayBillingManager
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingConnector
import com.velvaren.empikapp.ui.googleplaybilling.GooglePlayBillingConnector
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val googlePlayBillingSubscriptionsModule = module {

    single { PurchaseAcknowledgeRepository(get()) }
    single { GooglePlayBillingManager(get()) }
    // androidContext() only works if Koin was started with an Android context; otherwise resolving
    // this definition fails.
    single<IGooglePlayBillingAvailableStoreManager> { GooglePlayBillingAvailableStoreManager(androidContext()) }
    // Bound to the interface type, so any get() asking for IGooglePlayBillingConnector receives
    // this one shared instance.
    single<IGooglePlayBillingConnector> { GooglePlayBillingConnector(get(), get()) }
    // factory builds a new use case on every resolution, unlike the single entries above.
    factory { GooglePlayBillingSupportedUseCase(get(), get()) }
    factory { GetGooglePlayBillingPurchasesUseCase(get(), get()) }
    factory { PurchaseAcknowledgeUseCase(get()) }

    // Definitions in this block live only as long as the activity's scope, so each activity
    // instance gets its own copies.
    scope<GooglePlayBillingSubscriptionsActivity> {

        // Within this scope Koin checks scoped definitions before root ones, so this activity
        // shares one instance rather than taking a new one from the factory above.
        scoped { PurchaseAcknowledgeUseCase(get()) }
        scoped { GetGooglePlayBillingSubscriptionsUseCase(get(), get())}

        // Each of the seven get() calls needs a definition for its constructor parameter type that
        // can be reached from this scope.
        viewModel { GooglePlayBillingSubscriptionsViewModel(get(), get(), get(), get(), get(), get(), get()) }
    }

    scope<GooglePlayBillingSuccessScreenActivity> {
        viewModel { GooglePlayBillingSuccessScreenViewModel(get(), get(), get(), get()) }
    }

    scope<SubscriptionPurchaseRulesScreenActivity> {
        viewModel { SubscriptionPurchaseRulesScreenViewModel(get(), get(), get(), get()) }
    }
}
