/*
 * Holds a retry limit and a delay in milliseconds for RetryWithDelay.
 */
package com.velvaren.empikapp.rx

data class RetryConfig(
    val maxRetries: Int,
    val retryDelayMillis: Long
)
