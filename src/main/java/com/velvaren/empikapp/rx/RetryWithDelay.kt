/*
 * Decides, for each failure of an Rx stream, whether to resubscribe after a delay or pass the
 * error on. apply maps every error either to a timer, which triggers the retry, or to an error,
 * which ends it. The limit comes from a supplied RetryConfig or is derived per error from its HTTP
 * status and endpoint, with a random delay of two to five seconds. One retryCount is shared by all
 * errors this instance sees.
 */
package com.velvaren.empikapp.rx

import com.velvaren.empikapp.net.emptyRetryPolicies
import com.velvaren.empikapp.net.endpointRetryLimits
import com.velvaren.empikapp.net.findAllEndpointsLimit
import com.velvaren.empikapp.net.findLimitForEndpoint
import com.velvaren.empikapp.net.globalRetryLimits
import com.velvaren.empikapp.util.extractEndpoint
import com.velvaren.empikapp.util.network.ConnectivityUtil
import com.velvaren.empikapp.util.network.RetrofitException
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class RetryWithDelay(
    private val config: RetryConfig? = null,
    private val disableRetry: Boolean = false
) : Function<Flowable<out Throwable>, Flowable<*>> {

    /**
     * Counts the errors seen while connected, and each new error's limit is compared against this
     * running total.
     */
    private var retryCount = 0

    override fun apply(attempts: Flowable<out Throwable>): Flowable<*> {
        return attempts.flatMap { throwable ->
            if (!ConnectivityUtil.isConnected()) {
                // Errors raised while offline fail at once and do not consume a retry.
                return@flatMap Flowable.error<Long>(throwable)
            }

            val retryConfig = config ?: createRetryConfig(throwable)
            // Example: with the 5xx limit of 2, the first and second errors are retried and the
            // third is passed on.
            retryCount++

            if (retryCount <= retryConfig.maxRetries && !disableRetry) {
                Flowable.timer(retryConfig.retryDelayMillis, TimeUnit.MILLISECONDS)
            } else {
                Flowable.error<Long>(throwable)
            }
        }
    }

    private fun createRetryConfig(throwable: Throwable): RetryConfig {
        val maxRetries = computeMaxRetries(throwable)
        // The delay is drawn from 2000 ms up to but not including 5000 ms.
        val retryDelay = Random(System.currentTimeMillis()).nextLong(2000, 5000)
        return RetryConfig(maxRetries, retryDelay)
    }

    private fun getStatusCode(throwable: Throwable): Int {
        return when (throwable) {
            is HttpException -> throwable.code()
            is RetrofitException -> throwable.statusCode
            else -> -1
        }
    }

    private fun computeMaxRetries(throwable: Throwable): Int {
        val url = getRequestUrl(throwable)
        val endpoint = url?.extractEndpoint()
        val statusCode = getStatusCode(throwable)

        // An unknown status (-1) falls through to the default of 1. For 401, 403 and 404, a null
        // lookup result also falls back to 1.
        return when (statusCode) {
            401 -> globalRetryLimits.findAllEndpointsLimit() ?: 1
            403 -> emptyRetryPolicies.findLimitForEndpoint(endpoint) ?: 1
            404 -> endpointRetryLimits.findLimitForEndpoint(endpoint) ?: 1
            409 -> 0 // Conflict, no retries
            in 400..499 -> 1 // General 4xx retry
            in 500..599 -> 2 // Server errors 5xx retry
            else -> 1 // Default fallback
        }
    }

    private fun getRequestUrl(throwable: Throwable): String? {
        return when (throwable) {
            is HttpException -> throwable.response()?.raw()?.request?.url?.toString()
            is RetrofitException -> throwable.url
            else -> null
        }
    }

    companion object
}
