/*
 * Builds the ProductDetailsPresenter for Koin by resolving forty collaborators from the calling
 * scope by type and passing them to its constructor by name. Providers for several of those use
 * cases are in this package. RestartAudiobookUseCaseProvider, for one, itself requests
 * GetAudioBookUseCase and AudioBookUserProgressUseCase, and those providers request UserSession,
 * IOfflineProductsStoreManager, DownloadProductUseCase and GetProductDetailsUseCase again. One
 * presenter resolution can therefore reach several levels down. Whether the repeated types come
 * back as one instance or as fresh ones is set by their Koin definitions, not by this code.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.downloadmanager.notifier.DownloadManagerNotifier
import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.player.usecase.RestartAudiobookUseCase
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.usecase.GetAllAccountDataUseCase
import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.common.usecase.ProductInfoUseCase
import com.velvaren.empikapp.ui.common.usecase.rateproduct.RateProductPopupUseCase
import com.velvaren.empikapp.ui.common.usecase.share.ShareProductUseCase
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.GetUserLibraryUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.library.usecase.RemoveBookUseCase
import com.velvaren.empikapp.ui.product.ProductDetailsPresenter
import com.velvaren.empikapp.ui.product.buttons.ProductDetailsButtonsInteractor
import com.velvaren.empikapp.ui.product.data.KindleRecommendationShouldShowStoreManager
import com.velvaren.empikapp.ui.product.usecase.AudioBookChapterDownloadUseCase
import com.velvaren.empikapp.ui.product.usecase.BlockedReviewUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.ui.product.usecase.FeedbackUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.ui.product.usecase.GetReviewsUseCase
import com.velvaren.empikapp.ui.product.usecase.ProductActivationInteractor
import com.velvaren.empikapp.ui.product.usecase.RemoteCloseProductDetailsUseCase
import com.velvaren.empikapp.ui.product.usecase.RestoreBookUseCase
import com.velvaren.empikapp.ui.product.usecase.SubscriptionGetProductUseCase
import com.velvaren.empikapp.util.VelvarenLinks
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.empikapp.util.TabletRecognizer
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 of Scope and ParametersHolder, so it matches Koin's definition signature, a
 * function with a Scope receiver that takes the parameters. Adding a constructor parameter to
 * ProductDetailsPresenter means adding a matching named get call here. The compiler reports a
 * missing argument if that parameter has no default. A type with no definition in the scope is
 * only caught at runtime, when this invoke throws while the presenter is being resolved.
 */
internal object ProductDetailsPresenterProvider :
    Function2<Scope, ParametersHolder, ProductDetailsPresenter> {
    /**
     * Kotlin evaluates the named arguments in the order they are written, so Koin resolves
     * rxAndroidTransformer first and restoreBookUseCase last. The first type without a definition
     * throws and stops the whole call, after the earlier lookups have already run.
     * IOfflineProductsManager and IOfflineProductsStoreManager have similar names but are distinct
     * types, so each needs its own definition. RestartAudiobookUseCase is the deepest chain
     * resolved here when the providers in this package back those types.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductDetailsPresenter {
        // The CompositeDisposable comes from the scope rather than being created here. Whether the
        // presenter gets its own instance depends on how that type is defined in Koin, factory or
        // single. If it were shared, clearing it in one presenter would dispose another's
        // subscriptions. RestartAudiobookUseCase, PlayQueueUseCase, GetUserLibraryUseCase,
        // RestoreBookUseCase and BlockedReviewUseCase are resolved by type here, so each is built
        // by whatever definition is registered for that type. The VelvarenLinks instance is passed as
        // listenReturnLink, so the link value the presenter sees is whatever VelvarenLinks resolves
        // to in this scope.
        return ProductDetailsPresenter(
            rxAndroidTransformer = scope.get<IRxAndroidTransformer>(),
            disposables = scope.get<CompositeDisposable>(),
            getProductDetailsUseCase = scope.get<GetProductDetailsUseCase>(),
            popupUseCase = scope.get<RateProductPopupUseCase>(),
            getReviewsUseCase = scope.get<GetReviewsUseCase>(),
            downloadProductUseCase = scope.get<DownloadProductUseCase>(),
            subscriptionsManagementUseCase = scope.get<SubscriptionsManagementUseCase>(),
            subscriptionGetProductUseCase = scope.get<SubscriptionGetProductUseCase>(),
            offlineProductsManager = scope.get<IOfflineProductsManager>(),
            checkDownloadSettingsUseCase = scope.get<CheckDownloadSettingsUseCase>(),
            remoteConfigProvider = scope.get<IRemoteConfigProvider>(),
            analyticsHelper = scope.get<AnalyticsHelper>(),
            tabletRecognizer = scope.get<TabletRecognizer>(),
            remoteCloseProductDetailsUseCase = scope.get<RemoteCloseProductDetailsUseCase>(),
            destinationNavigator = scope.get<DestinationNavigator>(),
            feedbackUseCase = scope.get<FeedbackUseCase>(),
            downloadManagerNotifier = scope.get<DownloadManagerNotifier>(),
            shareProductUseCase = scope.get<ShareProductUseCase>(),
            resourceProvider = scope.get<ResourceProvider>(),
            productActivationInteractor = scope.get<ProductActivationInteractor>(),
            productDetailsButtonsInteractor = scope.get<ProductDetailsButtonsInteractor>(),
            offlineProductsStoreManager = scope.get<IOfflineProductsStoreManager>(),
            removeBookUseCase = scope.get<RemoveBookUseCase>(),
            productInfoUseCase = scope.get<ProductInfoUseCase>(),
            libraryRefreshUseCase = scope.get<LibraryRefreshUseCase>(),
            audioBookChapterDownloadUseCase = scope.get<AudioBookChapterDownloadUseCase>(),
            feedbackDataProvider = scope.get<IFeedbackDataProvider>(),
            getUserSubscriptionsUseCase = scope.get<GetUserSubscriptionsUseCase>(),
            getAllAccountDataUseCase = scope.get<GetAllAccountDataUseCase>(),
            userSession = scope.get<UserSession>(),
            playQueueUseCase = scope.get<PlayQueueUseCase>(),
            blockedReviewUseCase = scope.get<BlockedReviewUseCase>(),
            listenReturnLink = scope.get<VelvarenLinks>(),
            kindleRecommendationShouldShowStoreManager = scope.get<KindleRecommendationShouldShowStoreManager>(),
            getUserLibraryUseCase = scope.get<GetUserLibraryUseCase>(),
            appStatusProvider = scope.get<IAppStatusProvider>(),
            miniPlayerEnabledUseCase = scope.get<MiniPlayerEnabledUseCase>(),
            restartAudiobookUseCase = scope.get<RestartAudiobookUseCase>(),
            googlePlayBillingAvailableStoreManager = scope.get<IGooglePlayBillingAvailableStoreManager>(),
            restoreBookUseCase = scope.get<RestoreBookUseCase>()
        )
    }
}
