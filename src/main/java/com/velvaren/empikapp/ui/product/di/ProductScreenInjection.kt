package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.player.usecase.AudioBookUserProgressUseCase
import com.velvaren.empikapp.player.usecase.RestartAudiobookUseCase
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.chapters.UpdateChaptersDataUseCase
import com.velvaren.empikapp.ui.common.usecase.ProductInfoUseCase
import com.velvaren.empikapp.ui.common.usecase.rateproduct.RateProductPopupUseCase
import com.velvaren.empikapp.ui.common.usecase.share.ShareProductUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.GetUserLibraryUseCase
import com.velvaren.empikapp.ui.library.usecase.IRemoveDownloadedEbookUseCase
import com.velvaren.empikapp.ui.library.usecase.RemoveBookUseCase
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.OrderStatusUseCase
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.product.ProductDetailsPresenter
import com.velvaren.empikapp.ui.product.buttons.ProductDetailsButtonsInteractor
import com.velvaren.empikapp.ui.product.subscriptionlistpanel.GetUserSubscriptionsDataUseCase
import com.velvaren.empikapp.ui.product.usecase.AudioBookChapterDownloadUseCase
import com.velvaren.empikapp.ui.product.usecase.BlockedReviewUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.ui.product.usecase.FeedbackUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.ui.product.usecase.GetReviewsUseCase
import com.velvaren.empikapp.ui.product.usecase.ProductActivationInteractor
import com.velvaren.empikapp.ui.product.usecase.RateProductUseCase
import com.velvaren.empikapp.ui.product.usecase.RestoreBookUseCase
import com.velvaren.empikapp.ui.product.usecase.SubscriptionGetProductUseCase
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import org.koin.dsl.module

/**
 * Koin module for the product details screen. Every definition lives in the ProductDetailsActivity
 * scope, so each object is created once per activity scope and dropped when that scope closes; a
 * new activity gets fresh instances.
 */
internal val productScreenModule = module {
    // Resolving any of these types needs an open ProductDetailsActivity scope; a get() from the
    // root scope or another scope finds no definition here.
    scope<ProductDetailsActivity> {
        scoped { DownloadProductUseCase(get()) }
        scoped { RateProductUseCase(get(), get(), get()) }
        scoped { GetReviewsUseCase(get(), get(), get()) }
        scoped { SubscriptionGetProductUseCase(get(), get()) }
        scoped { FeedbackUseCase(get(), get(), get(), get(), get()) }
        scoped { GetUserSubscriptionsDataUseCase(get(), get(), get()) }
        scoped { GetProductDetailsUseCase(get(), get(), get(), get(), get()) }
        scoped { RateProductPopupUseCase(get(), get(), get()) }
        scoped { CheckDownloadSettingsUseCase(get(), get()) }
        scoped { ShareProductUseCase(get(), get()) }
        scoped { OrderStatusUseCase(get(), get()) }
        scoped { ProductActivationInteractor(get(), get()) }
        scoped { ProductDetailsButtonsInteractor(get(), get(), get(), get(), get(), get()) }
        scoped { AudioBookChapterDownloadUseCase(get(),get()) }
        scoped { UpdateChaptersDataUseCase(get()) }
        scoped { IRemoveDownloadedEbookUseCase(get(), get()) }
        scoped { RemoveBookUseCase(get(), get(), get(), get(), get()) }
        scoped { ProductInfoUseCase(get(), get()) }
        scoped { MiniPlayerEnabledUseCase(get(), get())  }
        scoped { PlayQueueUseCase(get(), get(), get()) }
        scoped { AudioBookUserProgressUseCase(get(), get(), get()) }
        scoped { RestartAudiobookUseCase(get(), get(), get()) }
        scoped { GetAudioBookUseCase(get(), get(), get(), get(), get()) }
        // Every get() is resolved by type at creation time, so the argument order must match the
        // constructor exactly; two parameters of the same type would receive the same instance.
        // Adding or removing a constructor parameter means adding or removing one get() here.
        scoped {
            ProductDetailsPresenter(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // Declaration order inside the scope does not matter: Koin resolves lazily, so the
        // presenter above can depend on this use case even though it is declared later.
        scoped {
            RestoreBookUseCase(get(), get(), get(), get())
        }

        scoped {
            BlockedReviewUseCase(get(), get())
        }

        // Scoped like the rest, so within one activity scope the presenter and any other consumer
        // share this single instance and any state it holds.
        scoped { GetUserLibraryUseCase(get(), get(), get()) }

    }
}
