/*
 * Retry limits keyed by endpoint text, with an ALL_ENDPOINTS catch-all key, and lookups that
 * return the matching key's limit or null.
 */
package com.velvaren.empikapp.net

val globalRetryLimits: Map<String, Int> =
	mapOf(Pair("ALL_ENDPOINTS", 0))

val endpointRetryLimits: Map<String, Int> =
	mapOf(
		Pair("subscription/lock-credit", 0)
	)

val emptyRetryPolicies = mapOf<String, Int>()

fun Map<String, Int>.findAllEndpointsLimit(): Int? {
	val endpoint = this.keys.find {
		it == "ALL_ENDPOINTS"
	}
	return endpoint?.let { this[it] }
}

// Returns first limit matched by endpoint
fun Map<String, Int>.findLimitForEndpoint(endpoint: String?): Int? {
	val retryPolicy = this.keys.find {
		// A key matches when the endpoint contains it; a null endpoint matches no key, so the
		// lookup returns null.
		endpoint?.contains(it) == true
	}
	return retryPolicy?.let { this[it] }
}
