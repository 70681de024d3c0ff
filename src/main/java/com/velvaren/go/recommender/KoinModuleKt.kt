/*
 * Koin module that wires up recording and sending of recommender events: a Room database backs the
 * stored-event repository, and a Retrofit service backs the send repository. Shared pieces
 * (database, repositories, service, config, user data, analytics) are single definitions created
 * once per Koin container. The use case and HadoopRecommender are factory definitions, built anew
 * on each injection from those shared instances.
 */
package com.velvaren.go.recommender

import android.content.Context
import androidx.room.Room
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.velvaren.empikapp.net.VelvarenApiEndpoints
import com.velvaren.empikapp.util.network.AppHeadersInterceptor
import com.velvaren.go.recommender.model.HadoopUserData
import com.velvaren.go.recommender.repository.SendEventRepository
import com.velvaren.go.recommender.repository.StoreEventRepository
import com.velvaren.go.recommender.repository.db.DBStoreEventRepository
import com.velvaren.go.recommender.repository.db.EventDatabase
import com.velvaren.go.recommender.repository.hadoop.HadoopSendEventRepository
import com.velvaren.go.recommender.repository.net.HadoopServiceApi
import com.velvaren.go.recommender.usecase.HadoopUserDataUseCase
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

private val recommenderModule = module {
    single<EventDatabase> {
        // The database is opened once under this name, and every get<EventDatabase>() returns the
        // same instance.
        Room.databaseBuilder(androidContext(), EventDatabase::class.java, "hadoop_db")
            .build()
    }
    single<StoreEventRepository> { DBStoreEventRepository(get()) }
    factory { HadoopUserDataUseCase(get()) }
    // AppHeadersInterceptor has no definition in this module, so another loaded module must
    // provide it, or creating this service fails.
    single<HadoopServiceApi> {
        createHadoopServiceApi(
            context = androidContext(),
            appHeadersInterceptor = get()
        )
    }
    single<SendEventRepository> { HadoopSendEventRepository(get()) }
    single { Config(get()) }
    single { HadoopUserData("mobile_app", get()) }
    factory { HadoopRecommender(get(), get(), get(), get()) }
    single { HadoopAnalytics(get(), get()) }
}

/**
 * Exposes the private module so it can be passed to Koin's module loading.
 */
fun getRecommenderModule() = recommenderModule

private fun createChuckerInterceptor(context: Context) = ChuckerInterceptor.Builder(context).build()

/**
 * Application interceptors run in the order added, so Chucker gets each request before
 * appHeadersInterceptor. The RxJava3 adapter lets service methods return Rx types, and Gson
 * converts bodies.
 */
private fun createHadoopServiceApi(context: Context, appHeadersInterceptor: AppHeadersInterceptor): HadoopServiceApi =
    Retrofit.Builder()
        .baseUrl(VelvarenApiEndpoints.recommenderBaseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            OkHttpClient()
                .newBuilder()
                .addInterceptor(createChuckerInterceptor(context))
                .addInterceptor(appHeadersInterceptor)
                .build()
        )
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(HadoopServiceApi::class.java)
