/*
 * Registers the network singletons with Koin: the endpoint provider, three interceptors, two
 * OkHttp clients, a VelvarenApiData for each client and the Retrofit services. Two qualifiers keep
 * the second client and its API data apart from the unnamed defaults. Only
 * VelvarenServiceApiLongTimeout is built on the named pair; every other service uses the default
 * one. Each service is a single, so it is created once, on first resolution.
 */
package com.velvaren.empikapp.net.di

import com.norlenex.contestvoting.api.ContestVotingServiceApi
import com.velvaren.empikapp.application.di.createAuthenticatedCachedClient
import com.velvaren.empikapp.application.di.createAuthenticatedClient
import com.velvaren.empikapp.googleplaybilling.net.PurchaseAcknowledgeServiceApi
import com.velvaren.empikapp.net.AuthInterceptor
import com.velvaren.empikapp.net.VelvarenApiData
import com.velvaren.empikapp.net.VelvarenApiEndpointProvider
import com.velvaren.empikapp.net.VelvarenBffServiceApi
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.VelvarenServiceApiLongTimeout
import com.velvaren.empikapp.net.errors.ServerErrorLoggerInterceptor
import com.velvaren.empikapp.ui.account.settings.data.developeroptions.HttpLoggingLevel
import com.velvaren.empikapp.util.network.AppHeadersInterceptor
import com.velvaren.norlenex.kindle.data.api.KindleServiceApi
import com.velvaren.norlenex.yearsummary.api.YearSummaryServiceApi
import com.velvaren.onboarding.data.api.OnboardingServiceApi
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier names; a get without the matching named() resolves the unnamed single instead.
 */
private const val LONG_TIMEOUT_CLIENT = "LONG_TIMEOUT_CLIENT"
private const val LONG_TIMEOUT_API_DATA = "LONG_TIMEOUT_API_DATA"

/**
 * The HTTP clients and every Retrofit service of the main API, all on the base URL that
 * VelvarenApiEndpointProvider gives.
 */
val networkModule = module {
    single { VelvarenApiEndpointProvider(get()) }
    single { ServerErrorLoggerInterceptor() }
    single { AppHeadersInterceptor(get()) }
    // One shared instance, so its stored token expiry time holds for everything that resolves
    // AuthInterceptor.
    single { AuthInterceptor(get()) }
    // The unqualified client, which the unnamed VelvarenApiData below receives.
    single<OkHttpClient> {
        createAuthenticatedClient(
            androidContext(), get(), get(), get(),
            isDebug = false, httpLoggingLevel = HttpLoggingLevel.NONE, isVerbose = false,
        )
    }
    // The named second client, built by createAuthenticatedCachedClient; only the
    // LONG_TIMEOUT_API_DATA single asks for it.
    single<OkHttpClient>(named(LONG_TIMEOUT_CLIENT)) {
        createAuthenticatedCachedClient(
            androidContext(), get(), get(), get(),
            isDebug = false, httpLoggingLevel = HttpLoggingLevel.NONE, isVerbose = false,
        )
    }
    // getBaseUrl is called once, when this single is first resolved; throwRandomErrors is off.
    single {
        VelvarenApiData(get<VelvarenApiEndpointProvider>().getBaseUrl(), get(), throwRandomErrors = false)
    }
    // Same base URL as the default API data, but on the named client.
    single(named(LONG_TIMEOUT_API_DATA)) {
        VelvarenApiData(
            get<VelvarenApiEndpointProvider>().getBaseUrl(),
            get(named(LONG_TIMEOUT_CLIENT)),
            throwRandomErrors = false,
        )
    }
    single { get<VelvarenApiData>().createService(VelvarenServiceApi::class.java) }
    // The one service on the named API data.
    single {
        get<VelvarenApiData>(named(LONG_TIMEOUT_API_DATA))
            .createService(VelvarenServiceApiLongTimeout::class.java)
    }
    // Like VelvarenServiceApi, these services share the default API data, with its client and base
    // URL.
    single { get<VelvarenApiData>().createService(VelvarenBffServiceApi::class.java) }
    single { get<VelvarenApiData>().createService(OnboardingServiceApi::class.java) }
    single { get<VelvarenApiData>().createService(KindleServiceApi::class.java) }
    single { get<VelvarenApiData>().createService(YearSummaryServiceApi::class.java) }
    single { get<VelvarenApiData>().createService(PurchaseAcknowledgeServiceApi::class.java) }
    single { get<VelvarenApiData>().createService(ContestVotingServiceApi::class.java) }
}
