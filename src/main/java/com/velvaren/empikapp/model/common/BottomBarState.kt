/*
 * Remembers the most recently selected bottom menu tab and signals each change through the
 * notifier's subject. The account badge check delegates to the use case.
 */
package com.velvaren.empikapp.model.common

import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.main.usecase.GetMemberGetMemberUseCase
import io.reactivex.rxjava3.subjects.PublishSubject

class BottomBarState(
    private val selectedTabNotifier: Notifier,
    private val getMemberGetMemberUseCase: GetMemberGetMemberUseCase,
) {
    val stateObservable: PublishSubject<Unit> = selectedTabNotifier.subject

    /**
     * Every assignment emits, even one that repeats the current tab.
     */
    var recentlySelectedTab: MenuTab = MenuTab.getDefaultTab()
        set(value) {
            field = value
            selectedTabNotifier.emit()
        }

    fun shouldShowAccountTabBadge(): Boolean = getMemberGetMemberUseCase.execute()
}
