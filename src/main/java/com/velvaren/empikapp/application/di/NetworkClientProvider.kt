package com.velvaren.empikapp.application.di

import android.content.Context
import com.velvaren.empikapp.net.AuthInterceptor
import com.velvaren.empikapp.net.errors.ServerErrorLoggerInterceptor
import com.velvaren.empikapp.ui.account.settings.data.developeroptions.HttpLoggingLevel
import com.velvaren.empikapp.util.network.AppHeadersInterceptor
import okhttp3.OkHttpClient

/**
 * Factory function for creating basic OkHttpClient with app headers
 */
fun createBasicClient(
    context: Context,
    serverErrorLoggerInterceptor: ServerErrorLoggerInterceptor,
    isDebug: Boolean,
    httpLoggingLevel: HttpLoggingLevel,
    isVerbose: Boolean,
    appHeadersInterceptor: AppHeadersInterceptor,
): OkHttpClient =
    createClientBuilder(
        connectTimeoutSeconds = 30,
        readTimeoutSeconds = 90,
        serverErrorLoggerInterceptor = serverErrorLoggerInterceptor,
        authInterceptor = null,
        cacheDir = null,
        level = HttpLoggingLevel.NONE,
        isDebug = isDebug,
    ).addInterceptor(appHeadersInterceptor)
        .build()

/**
 * Factory function for creating authenticated OkHttpClient with cache and a longer connect timeout
 */
fun createAuthenticatedCachedClient(
    context: Context,
    authInterceptor: AuthInterceptor,
    serverErrorLoggerInterceptor: ServerErrorLoggerInterceptor,
    appHeadersInterceptor: AppHeadersInterceptor,
    isDebug: Boolean,
    httpLoggingLevel: HttpLoggingLevel,
    isVerbose: Boolean,
): OkHttpClient =
    createClientBuilder(
        connectTimeoutSeconds = 40,
        serverErrorLoggerInterceptor = serverErrorLoggerInterceptor,
        authInterceptor = authInterceptor,
        cacheDir = context.cacheDir,
        level = HttpLoggingLevel.NONE,
        isDebug = isDebug,
    ).addInterceptor(appHeadersInterceptor)
        .build()

/**
 * Factory function for creating authenticated OkHttpClient
 */
fun createAuthenticatedClient(
    context: Context,
    authInterceptor: AuthInterceptor,
    serverErrorLoggerInterceptor: ServerErrorLoggerInterceptor,
    appHeadersInterceptor: AppHeadersInterceptor,
    isDebug: Boolean,
    httpLoggingLevel: HttpLoggingLevel,
    isVerbose: Boolean,
): OkHttpClient =
    createClientBuilder(
        connectTimeoutSeconds = 30,
        serverErrorLoggerInterceptor = serverErrorLoggerInterceptor,
        authInterceptor = authInterceptor,
        cacheDir = context.cacheDir,
        level = HttpLoggingLevel.NONE,
        isDebug = isDebug,
    ).addInterceptor(appHeadersInterceptor)
        .build()

/**
 * Factory function for creating unauthenticated OkHttpClient
 */
fun createUnauthenticatedClient(
    context: Context,
    serverErrorLoggerInterceptor: ServerErrorLoggerInterceptor,
    appHeadersInterceptor: AppHeadersInterceptor,
    isDebug: Boolean,
    httpLoggingLevel: HttpLoggingLevel,
    isVerbose: Boolean,
): OkHttpClient =
    createClientBuilder(
        connectTimeoutSeconds = 30,
        serverErrorLoggerInterceptor = serverErrorLoggerInterceptor,
        level = HttpLoggingLevel.NONE,
        isDebug = isDebug,
    ).addInterceptor(appHeadersInterceptor)
        .build()
