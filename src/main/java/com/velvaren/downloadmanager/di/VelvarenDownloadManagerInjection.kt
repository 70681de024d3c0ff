/*
 * Builds the Koin module that supplies the download manager, its notification manager, a validator
 * and two named download directories as singletons. The manager receives the notification manager
 * bound below. Its composite disposable, Rx transformer and progress notifier are resolved when
 * the manager is first requested, so they must be bound in another loaded module.
 */
package com.velvaren.downloadmanager.di

import com.velvaren.downloadmanager.VelvarenDownloadManager
import com.velvaren.downloadmanager.VelvarenDownloadManagerImpl
import com.velvaren.downloadmanager.notification.VelvarenDownloadNotificationManager
import com.velvaren.downloadmanager.notification.VelvarenDownloadNotificationManagerImpl
import com.velvaren.downloadmanager.service.DownloadValidator
import com.velvaren.downloadmanager.service.DownloadValidatorImpl
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val velvarenDownloadManagerModule: Module = module {
    single<VelvarenDownloadManager> {
        VelvarenDownloadManagerImpl(
            context = androidContext(),
            compositeDisposable = get(),
            rxAndroidTransformer = get(),
            notificationManager = get(),
            productDownloadProgressNotifier = get(named("PRODUCT_DOWNLOAD_PROGRESS_NOTIFIER"))
        )
    }

    single<VelvarenDownloadNotificationManager> {
        VelvarenDownloadNotificationManagerImpl(
            androidContext(),
            get<IAndroidServicesProvider>().getNotificationManager()
        )
    }
    single<DownloadValidator> { DownloadValidatorImpl() }

    // Both bindings have the File type, so only these qualifiers tell the files directory and
    // cache directory apart.
    single<File>(named("downloadServiceFilesDestination")) { androidContext().filesDir }
    single<File>(named("downloadServiceCacheDestination")) { androidContext().cacheDir }
}
