/*
 * Wraps a list of B2BSubscription entries, which may be empty.
 */
package com.velvaren.empikapp.remoteconfig.data

data class B2BSubscriptions(
    val b2bSubscriptions: List<B2BSubscription>
)
