package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * What hiding the mini player takes; the regain-credit dialog's scope holds one (its callers use the constructor only).
 */
class HideMiniPlayerUseCase(
    private val transformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier
)
