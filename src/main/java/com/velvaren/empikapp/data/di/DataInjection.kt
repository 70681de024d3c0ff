/*
 * Registers with Koin, as single shared instances, the Room database, the DAOs it supplies and
 * several stores backed by preferences. The database is built once, when something first asks for
 * it. Each DAO definition asks the container for that same database and returns one of its DAOs,
 * so all of them work on one database instance. Other definitions rely on the container to resolve
 * their constructor arguments from registered definitions.
 */
package com.velvaren.empikapp.data.di

import androidx.room.Room
import com.norlenex.contestvoting.data.db.ContestVotingStoreManager
import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.data.DatabaseTransactionProvider
import com.velvaren.empikapp.data.IMultiValueSharedPreferences
import com.velvaren.empikapp.data.MultiValueSharedPreferences
import com.velvaren.empikapp.data.migrations.MigrationVer10to11
import com.velvaren.empikapp.data.migrations.MigrationVer11to12
import com.velvaren.empikapp.data.migrations.MigrationVer12to13
import com.velvaren.empikapp.data.migrations.MigrationVer13to14
import com.velvaren.empikapp.data.migrations.MigrationVer14to15
import com.velvaren.empikapp.data.migrations.MigrationVer15to16
import com.velvaren.empikapp.data.migrations.MigrationVer16to17
import com.velvaren.empikapp.data.migrations.MigrationVer17to18
import com.velvaren.empikapp.data.migrations.MigrationVer18to19
import com.velvaren.empikapp.data.migrations.MigrationVer19to20
import com.velvaren.empikapp.data.migrations.MigrationVer1to2
import com.velvaren.empikapp.data.migrations.MigrationVer20to21
import com.velvaren.empikapp.data.migrations.MigrationVer21to22
import com.velvaren.empikapp.data.migrations.MigrationVer22to23
import com.velvaren.empikapp.data.migrations.MigrationVer23to24
import com.velvaren.empikapp.data.migrations.MigrationVer26to27
import com.velvaren.empikapp.data.migrations.MigrationVer27to28
import com.velvaren.empikapp.data.migrations.MigrationVer2to3
import com.velvaren.empikapp.data.migrations.MigrationVer30to31
import com.velvaren.empikapp.data.migrations.MigrationVer37to38
import com.velvaren.empikapp.data.migrations.MigrationVer3to4
import com.velvaren.empikapp.data.migrations.MigrationVer4to5
import com.velvaren.empikapp.data.migrations.MigrationVer5to6
import com.velvaren.empikapp.data.migrations.MigrationVer6to7
import com.velvaren.empikapp.data.migrations.MigrationVer7to8
import com.velvaren.empikapp.data.migrations.MigrationVer8to9
import com.velvaren.empikapp.data.migrations.MigrationVer9to10
import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.deviceId.SPDeviceIdStoreManager
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.empikapp.ui.login.data.SPTokenStoreManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Room uses this as the database file name, so changing it opens a new, empty database instead of
 * the existing file.
 */
private const val DATABASE_NAME = "app_database"
private const val MULTI_VALUE_PREFERENCES = "MULTI_VALUE_SHARED_PREFERENCES"

/**
 * The app database with its DAOs, and the preference stores that several areas share. A database
 * with no registered migration path to 38 is rebuilt.
 */
val dataModule = module {
    // Runs only when AppDatabase is first resolved. androidContext() needs Koin to have been
    // started with an Android context; otherwise resolution throws.
    single<AppDatabase> {
        // The steps listed here run from 1 to 24 without a gap, then 26 to 28, 30 to 31 and 37 to
        // 38. Room chains steps starting from the version on disk, so from version 20 these steps
        // alone stop at 24. Under fallbackToDestructiveMigration, a database with no complete
        // chain has its tables dropped and recreated, and its stored rows are lost.
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, DATABASE_NAME)
            .addMigrations(
                MigrationVer1to2(), MigrationVer2to3(), MigrationVer3to4(), MigrationVer4to5(),
                MigrationVer5to6(), MigrationVer6to7(), MigrationVer7to8(), MigrationVer8to9(),
                MigrationVer9to10(), MigrationVer10to11(), MigrationVer11to12(), MigrationVer12to13(),
                MigrationVer13to14(), MigrationVer14to15(), MigrationVer15to16(), MigrationVer16to17(),
                MigrationVer17to18(), MigrationVer18to19(), MigrationVer19to20(), MigrationVer20to21(),
                MigrationVer21to22(), MigrationVer22to23(), MigrationVer23to24(), MigrationVer26to27(),
                MigrationVer27to28(), MigrationVer30to31(), MigrationVer37to38(),
            )
            .fallbackToDestructiveMigration()
            .build()
    }
    single { DatabaseTransactionProvider(get()) }
    // Each DAO is registered under its getter's return type, so consumers ask Koin for the DAO
    // type itself.
    single { get<AppDatabase>().getBookDao() }
    single { get<AppDatabase>().getComputationResultsDao() }
    single { get<AppDatabase>().getBookmarkToXpathDao() }
    single { get<AppDatabase>().getSubscriptionProductsConsumptionsDao() }
    single { get<AppDatabase>().getAccountDataDao() }
    single { get<AppDatabase>().getCategoryEnterDao() }
    single { get<AppDatabase>().getLastSearchResultsDao() }
    single { get<AppDatabase>().getLastSearchPhrasesDao() }
    // Registered only under the interface type, so a request for MultiValueSharedPreferences
    // itself does not match this definition.
    single<IMultiValueSharedPreferences> { MultiValueSharedPreferences(androidContext(), MULTI_VALUE_PREFERENCES) }
    // Like the preference store, these two are registered only under their interfaces and are
    // built from the application context.
    single<ITokenStoreManager> { SPTokenStoreManager(androidContext()) }
    single<IDeviceIdStoreManager> { SPDeviceIdStoreManager(androidContext()) }
    // The constructor argument is resolved by type, so that type must be registered in a loaded
    // module; otherwise the first request throws.
    single { ContestVotingStoreManager(get()) }
}
