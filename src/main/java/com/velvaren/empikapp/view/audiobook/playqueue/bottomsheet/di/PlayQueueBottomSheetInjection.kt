/*
 * Koin module that builds the play queue bottom sheet's view model and its use case inside a scope
 * tied to PlayQueueItemBottomSheet.
 */
package com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueNotifier
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.PlayQueueItemBottomSheet
import com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.PlayQueueItemBottomSheetViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.dsl.module

val playQueueBottomSheetModule = module {
    scope<PlayQueueItemBottomSheet> {
        // Scoped, so each bottom sheet scope gets one PlayQueueUseCase, shared by every view model
        // created in that scope.
        scoped {
            PlayQueueUseCase(
                get<PlayQueueStoreManager>(),
                get<IOfflineProductsStoreManager>(),
                get<IAppStatusProvider>(),
                get<PlayQueueNotifier>()
            )
        }
        // A factory builds a new view model on each request, but it reuses the scope's single use
        // case defined above.
        factory { PlayQueueItemBottomSheetViewModel(get<IRxAndroidTransformer>(), get<CompositeDisposable>(), get<PlayQueueUseCase>()) }
    }
}
