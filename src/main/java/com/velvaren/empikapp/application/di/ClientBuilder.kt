package com.velvaren.empikapp.application.di

import com.velvaren.empikapp.net.AuthInterceptor
import com.velvaren.empikapp.net.errors.ServerErrorLoggerInterceptor
import com.velvaren.empikapp.ui.account.settings.data.developeroptions.HttpLoggingLevel
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 10 × 1024 × 1024 = 10,485,760 bytes.
 */
private const val HTTP_CACHE_SIZE_BYTES = 10L * 1024 * 1024

/**
 * The common part of every client: timeouts, the optional auth interceptor (token and refresh),
 * the server error logger and an optional HTTP cache. No HTTP logging library is in the build, so
 * [level] and [isDebug] add nothing.
 */
fun createClientBuilder(
    connectTimeoutSeconds: Long,
    readTimeoutSeconds: Long = 30,
    serverErrorLoggerInterceptor: ServerErrorLoggerInterceptor,
    authInterceptor: AuthInterceptor? = null,
    cacheDir: File? = null,
    level: HttpLoggingLevel,
    isDebug: Boolean,
): OkHttpClient.Builder =
    OkHttpClient.Builder()
        .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
        .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
        .apply {
            // Interceptors run in the order they are added. Auth wraps the error logger, so the
            // logger sees requests after auth has changed them.
            authInterceptor?.let { addInterceptor(it) }
            addInterceptor(serverErrorLoggerInterceptor)
            // The cache sits in an "http" subdirectory of cacheDir. Without cacheDir, no response
            // is cached.
            cacheDir?.let { cache(Cache(File(it, "http"), HTTP_CACHE_SIZE_BYTES)) }
        }
