/*
 * Boots the process-wide services when Android creates the Application: Firebase and Fresco first,
 * then the Koin container loaded with every feature's module, then the notification channels, and
 * last the recommender's background service. Koin is the shared state the rest of startup depends
 * on. startKoin publishes the container in GlobalContext, and the channel step resolves its
 * provider from there, so the Koin block must finish before any lookup. The module list is built
 * by one private method and handed to Koin once. Its entries are module values or calls that build
 * a module, and the analytics list is appended at the end.
 */
package com.velvaren.empikapp.application

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.FirebaseApp
import com.velvaren.empikapp.analytics.hadoop.HadoopServiceLauncher
import com.velvaren.empikapp.application.di.KoinLogger
import com.velvaren.empikapp.notifications.INotificationChannelProvider
import com.velvaren.pushnotifications.createNotificationChannels
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * Android only creates this class when it is declared as the application class in the manifest. It
 * does not implement KoinComponent, so its lookups go through GlobalContext directly.
 */
class VelvarenApplication : Application() {

    /**
     * Runs once per process on the main thread, before any activity, service or receiver is
     * created (content providers come earlier). Everything done here therefore delays the first
     * screen.
     */
    override fun onCreate() {
        // Lets the platform's Application do its own setup before any of the app's initialisation
        // runs.
        super.onCreate()
        // Sets up the default Firebase app by hand before Koin starts, so any definition that
        // touches Firebase when it is first resolved finds it ready.
        FirebaseApp.initializeApp(this)
        // Fresco must be initialised before any Drawee view is inflated or any image is requested.
        // Doing it here, before any activity exists, guarantees that.
        Fresco.initialize(this)
        // A host that creates the Application again in one process (Robolectric) must not start Koin twice.
        GlobalContext.getOrNull()?.let { stopKoin() }
        // Builds the container and registers it in GlobalContext. It must come after the stop
        // above, because starting while a context is registered fails. It must also come before
        // the channel lookup below, which reads GlobalContext.
        startKoin {
            // Koin sends its own log messages to KoinLogger instead of the default logger.
            logger(KoinLogger())
            // Registers this Application as the Context that definitions calling androidContext()
            // receive, such as most of appModule. Without this call, those definitions fail when
            // they are resolved.
            androidContext(this@VelvarenApplication)
            // All definitions are handed over in one call, in the list's order. Single definitions
            // are built when first requested, not at this point, unless a module marks them for
            // creation at start.
            modules(appModules())
        }
        // The lookup from GlobalContext works only because startKoin has just run. run keeps the
        // one provider instance as receiver, so all three channel calls go to the same object.
        GlobalContext.get().get<INotificationChannelProvider>().run {
            // On Android 8 and later a channel must exist before anything is posted on it, which
            // is why the channels are created at startup rather than on first use.
            createGeneralChannel()
            createPlaybackChannel()
            createAlertChannel()
        }
        // More channels come from the push notifications library's own top-level function, called
        // with this Application as the Context.
        createNotificationChannels(this)
        // the recommender sends its stored events in batches while its service runs
        HadoopServiceLauncher(this).startHadoopService()
    }

    /**
     * Builds the list on each call. Entries written as function calls create their module at that
     * moment. The analytics modules come back as a list, so they are appended with + after the
     * fixed entries. Fully qualified names stand in for imports. Two entries are both named
     * pushNotificationModule, one from com.velvaren.empikapp.pushnotifications.di and one from
     * com.velvaren.pushnotifications.di, and they could not share one import name without aliases.
     */
    private fun appModules(): List<Module> = listOf(
        com.melsavia.empikebookreader.computation.di.readerComputingModule,
        com.melsavia.empikebookreader.content.di.readerContentModule,
        com.melsavia.empikebookreader.ebook.di.getEbookScreenModule(),
        com.melsavia.empikebookreader.ebookchapters.di.ebookChaptersScreenModule,
        com.melsavia.empikebookreader.loader.di.getEbookLoaderModule(),
        com.melsavia.empikebookreader.reader.di.ebookReaderScreenModule,
        com.norlenex.contestvoting.ui.di.getContestVotingModule(),
        com.velvaren.appstore.di.appStoreModule,
        com.velvaren.deeplink.di.deeplinkModule,
        com.velvaren.downloadmanager.di.velvarenDownloadManagerModule,
        com.velvaren.empikapp.checkSubscriptionsAtStartupModule,
        com.velvaren.empikapp.analytics.di.analyticsAppModule,
        com.velvaren.empikapp.application.di.appModule,
        com.velvaren.empikapp.application.di.appSessionModule,
        com.velvaren.empikapp.branchio.di.branchModule,
        com.velvaren.empikapp.data.di.dataModule,
        com.velvaren.empikapp.googleplaybilling.ui.di.googlePlayBillingSubscriptionsModule,
        com.velvaren.empikapp.kidsmode.di.kidsModeStatusModule,
        com.velvaren.empikapp.net.di.networkModule,
        com.velvaren.empikapp.notifications.di.getNotificationsModule(),
        com.velvaren.empikapp.player.di.getAudiobookPlayerServiceModule(),
        com.velvaren.empikapp.pushnotifications.di.pushNotificationModule,
        com.velvaren.empikapp.remoteconfig.di.remoteConfigModule,
        com.velvaren.empikapp.ui.account.alluserslists.di.getAllUsersListsScreenModule(),
        com.velvaren.empikapp.ui.account.alluserslists.di.usersListsAppModule,
        com.velvaren.empikapp.ui.account.cancelsubscription.confirmation.di.cancelSubscriptionConfirmationScreenModule,
        com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.di.cancelSubscriptionStayWithUsScreenModule,
        com.velvaren.empikapp.ui.account.deleteaccount.di.deleteAccountScreenModule,
        com.velvaren.empikapp.ui.account.di.accountAppModule,
        com.velvaren.empikapp.ui.account.di.accountPagesModule,
        com.velvaren.empikapp.ui.account.invoiceaddress.di.pickInvoiceAddressScreenModule,
        com.velvaren.empikapp.ui.account.invoiceaddress.di.invoiceAddressScreenModule,
        com.velvaren.empikapp.ui.account.main.di.mainAccountScreenModule,
        com.velvaren.empikapp.ui.account.membergetmember.di.memberGetMemberScreeModule,
        com.velvaren.empikapp.ui.account.newuserslist.di.newUsersListScreenModule,
        com.velvaren.empikapp.ui.account.payments.di.paymentsScreenModule,
        com.velvaren.empikapp.ui.account.regaincredits.di.regainCreditDialogModule,
        com.velvaren.empikapp.ui.account.regulationsandfaq.di.velvarenHtmlInfoScreensModule,
        com.velvaren.empikapp.ui.account.settings.darkmode.di.getDarkModeScreenModule(),
        com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.di.consumptionSummaryModule,
        com.velvaren.empikapp.ui.account.settings.di.settingsScreenModule,
        com.velvaren.empikapp.ui.account.settings.di.settingsComposeModule,
        com.velvaren.empikapp.ui.account.subscriptions.di.subscriptionsModule,
        com.velvaren.empikapp.ui.account.userlist.di.userListScreenModule,
        com.velvaren.empikapp.ui.account.yoursubscription.di.getYourSubscriptionScreenModule(),
        com.velvaren.empikapp.ui.audiobook.chapters.di.audiobookChaptersScreenModule,
        com.velvaren.empikapp.ui.audiobook.di.audiobookPlayerScreenModule,
        com.velvaren.empikapp.ui.audiobook.di.audiobookScreenModule,
        com.velvaren.empikapp.ui.audiobook.settings.di.audiobookSettingsScreenModule,
        com.velvaren.empikapp.ui.audiobook.snooze.finish.di.finishSnoozeModule,
        com.velvaren.empikapp.ui.audiobook.snooze.settings.di.snoozeSettingsModule,
        com.velvaren.empikapp.ui.audiobook.snooze.start.di.getSnoozeScreenModule(),
        com.velvaren.empikapp.ui.audiobook.snooze.stop.di.stopSnoozeScreenModule,
        com.velvaren.empikapp.ui.b2b.di.b2bSubscriptionScreenModule,
        com.velvaren.empikapp.ui.basebottombar.di.getBottomBarScreenModule(),
        com.velvaren.empikapp.ui.bookfinished.di.bookFinishedModule,
        com.velvaren.empikapp.ui.bookmarkcard.di.bookmarkCardScreenModule,
        com.velvaren.empikapp.ui.bookmarks.di.bookmarksDataModule,
        com.velvaren.empikapp.ui.bookmarkslist.di.bookmarksListScreenModule,
        com.velvaren.empikapp.ui.categories.di.categoriesScreenModule,
        com.velvaren.empikapp.ui.category.di.categoryDataModule,
        com.velvaren.empikapp.ui.category.di.categoryScreenModule,
        com.velvaren.empikapp.ui.chapters.di.getDownloadChaptersScreenModule(),
        com.velvaren.empikapp.ui.common.di.commonModule,
        com.velvaren.empikapp.ui.common.webview.di.webViewScreenModule,
        com.velvaren.empikapp.ui.destination.di.destinationModule,
        com.velvaren.empikapp.ui.deviceslimit.di.getSubscribedDevicesLimitInfoScreenModule(),
        com.velvaren.empikapp.ui.deviceslimit.di.getSubscribedDevicesScreenModule(),
        com.velvaren.empikapp.ui.home.main.di.homeScreenModule,
        com.velvaren.empikapp.ui.home.main.di.storylyAppModule,
        com.velvaren.empikapp.ui.home.modularscreen.di.modularDataModule,
        com.velvaren.empikapp.ui.home.modularscreen.di.getModularScreenModule(),
        com.velvaren.empikapp.ui.kidsmode.di.disableKidsModeScreenModule,
        com.velvaren.empikapp.ui.kidsmode.di.editPinScreenModule,
        com.velvaren.empikapp.ui.kidsmode.di.resetPinScreenModule,
        com.velvaren.empikapp.ui.kidsmode.di.setPinScreenModule,
        com.velvaren.empikapp.ui.kindle.di.kindleConnectAppDependentModule,
        com.velvaren.empikapp.ui.landingpage.di.landingPageModule,
        com.velvaren.empikapp.ui.library.di.libraryAppModule,
        com.velvaren.empikapp.ui.library.di.libraryScreenModule,
        com.velvaren.empikapp.ui.license.di.licenseModule,
        com.velvaren.empikapp.ui.login.di.loginOrAccountScreenModule,
        com.velvaren.empikapp.ui.login.di.loginScreenModule,
        com.velvaren.empikapp.ui.login.di.logoutScreenModule,
        com.velvaren.empikapp.ui.login.di.registerScreenModule,
        com.velvaren.empikapp.ui.main.di.mainScreenModule,
        com.velvaren.empikapp.ui.onboarding.di.onboardingAppModule,
        com.velvaren.empikapp.ui.payments.changecard.di.changeCardScreenModule,
        com.velvaren.empikapp.ui.payments.choosebank.di.getChooseBankScreenModule(),
        com.velvaren.empikapp.ui.payments.chooseecard.di.getModule(),
        com.velvaren.empikapp.ui.payments.choosepaymentmethod.di.choosePaymentMethodScreenModule,
        com.velvaren.empikapp.ui.payments.creditcard.di.addCreditCardScreenModule,
        com.velvaren.empikapp.ui.payments.dgccard.di.giftCardScreenModule,
        com.velvaren.empikapp.ui.payments.di.paymentsModule,
        com.velvaren.empikapp.ui.payments.producttransaction.transaction.di.productTransactionScreenModule,
        com.velvaren.empikapp.ui.payments.producttransaction.transactionconfirm.di.productTransactionConfirmScreenModule,
        com.velvaren.empikapp.ui.payments.producttransaction.transactionsuccess.di.transactionSuccessScreenModule,
        com.velvaren.empikapp.ui.product.di.productAppModule,
        com.velvaren.empikapp.ui.product.di.getProductScreenModule(),
        com.velvaren.empikapp.ui.product.formatInfo.di.formatInfoModule,
        com.velvaren.empikapp.ui.product.ratingInfo.di.ratingInfoModule,
        com.velvaren.empikapp.ui.product.reviews.di.productReviewsModule,
        com.velvaren.empikapp.ui.product.subscriptionlistpanel.di.subscriptionListPanelModule,
        com.velvaren.empikapp.ui.quotecard.di.quoteCardScreenModule,
        com.velvaren.empikapp.ui.quoteimage.di.quoteImageScreenModule,
        com.velvaren.empikapp.ui.quotes.di.quotesModule,
        com.velvaren.empikapp.ui.quoteslist.di.quotesListScreenModule,
        com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.di.recommendedCategoryModule,
        com.velvaren.empikapp.ui.recommendedcategories.zenzone.di.zenZoneModule,
        com.velvaren.empikapp.ui.reportproduct.di.reportErrorModule,
        com.velvaren.empikapp.ui.search.view.di.searchDataModule,
        com.velvaren.empikapp.ui.search.view.di.searchViewsModule,
        com.velvaren.empikapp.ui.splash.di.splashAppModule,
        com.velvaren.empikapp.ui.trends.di.getTrendsScreenModule(),
        com.velvaren.empikapp.view.audiobook.carmode.di.carModeDialogModule,
        com.velvaren.empikapp.view.audiobook.playbackspeed.di.playbackSpeedBottomSheetModule,
        com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.di.playQueueBottomSheetModule,
        com.velvaren.empikapp.view.audiobook.playqueue.di.playQueueViewModule,
        com.velvaren.empikapp.view.miniplayer.di.miniPlayerModule,
        com.velvaren.firebasemessaging.di.firebaseMessagingModule,
        com.velvaren.go.recommender.getRecommenderModule(),
        com.velvaren.idleuserprompts.di.idleUserPromptsModule,
        com.velvaren.inappupdate.di.getInAppUpdateModule(),
        com.velvaren.norlenex.consent.di.consentModule,
        com.velvaren.norlenex.fileencryption.getFileEncryptionModule(),
        com.velvaren.norlenex.huawei.di.huaweiModule,
        com.velvaren.norlenex.kidsmode.data.di.kidsModeStoreManagersModule,
        com.velvaren.norlenex.kindle.di.kindleConnectModule,
        com.velvaren.norlenex.yearsummary.di.yearSummaryScreenModule,
        com.velvaren.onboarding.di.onboardingModule,
        com.velvaren.pdfreader.data.di.pdfReaderDataModule,
        com.velvaren.pdfreader.ui.reader.di.pdfReaderScreenModule,
        com.velvaren.pdfreader.ui.welcomescreen.di.pdfReaderWelcomeScreenModule,
        com.velvaren.pushnotifications.di.pushNotificationModule,
        com.velvaren.splash.di.splashScreenModule,
        com.velvaren.splash.ui.dialog.di.customSplashDialogModule,
        com.velvaren.storyly.di.storylyModule,
        com.velvaren.subscription.ui.limitdetails.di.limitDetailsModule,
    ) + com.velvaren.norlenex.analytics.di.getModules()
}
