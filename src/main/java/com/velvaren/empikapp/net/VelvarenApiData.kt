package com.velvaren.empikapp.net

import okhttp3.OkHttpClient

/**
 * Holds everything needed to build a Retrofit service; port -1 is the default when no port is
 * given.
 */
data class VelvarenApiData(
	val endpoint: String,
	val client: OkHttpClient,
	val port: Int = -1,
	private val throwRandomErrors: Boolean,
) {
	/**
	 * Each call builds a new service instance through VelvarenApi, passing on the random-error flag.
	 */
	fun<T> createService(clazz: Class<T>): T {
		return VelvarenApi(this, clazz, throwRandomErrors).create()
	}
}
