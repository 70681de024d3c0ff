package com.velvaren.empikapp.net

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds one Retrofit service of the given type on the endpoint and client of [apiData]. The
 * random-error flag belongs to the developer options and adds nothing here.
 */
class VelvarenApi<T>(
	private val apiData: VelvarenApiData,
	private val clazz: Class<T>,
	private val throwRandomErrors: Boolean,
) {
	/**
	 * Every call builds a new Retrofit and a new service instance. Bodies are parsed by Gson and
	 * returned as RxJava 3 types. throwRandomErrors is never read.
	 */
	fun create(): T =
		Retrofit.Builder()
			.baseUrl(apiData.endpoint)
			.client(apiData.client)
			.addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
			.build()
			.create(clazz)
}
