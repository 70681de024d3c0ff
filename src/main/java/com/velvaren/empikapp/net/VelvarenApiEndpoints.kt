package com.velvaren.empikapp.net

/**
 * The base URL ends with a slash, so the relative paths in the service interfaces resolve under
 * it.
 */
object VelvarenApiEndpoints {
	const val BASE_URL_PROD = "https://api.bookstore.example/api/ego/"
}
