package com.velvaren.empikapp.net

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The base URL ends with a slash, so the relative paths in the service interfaces resolve under
 * it.
 */
object VelvarenApiEndpoints {
	const val BASE_URL_PROD = "https://api.bookstore.example/api/ego/"
	const val RECOMMENDER_URL_PROD = "https://gateway.collector.example/api/collector/"

	/**
	 * The one setting that points the app at another server (a system property), for example
	 * http://127.0.0.1:8080/api/ego/; the recommender is then reached at ../collector/ beside it.
	 */
	const val BASE_URL_SETTING = "velvaren.api.base"

	fun baseUrl(): String = System.getProperty(BASE_URL_SETTING) ?: BASE_URL_PROD

	fun recommenderBaseUrl(): String =
		System.getProperty(BASE_URL_SETTING)?.toHttpUrlOrNull()?.resolve("../collector/")?.toString()
			?: RECOMMENDER_URL_PROD
}
