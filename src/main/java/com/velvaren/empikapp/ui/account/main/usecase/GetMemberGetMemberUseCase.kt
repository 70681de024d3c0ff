/*
 * Gathers the invite-friends checks and calls: the remote config, the login state, the server
 * code, and a stored flag for the account tab badge.
 */
package com.velvaren.empikapp.ui.account.main.usecase

import com.velvaren.empikapp.net.dto.account.MemberGetMemberCodeDto
import com.velvaren.empikapp.remoteconfig.IRemoteConfigProvider
import com.velvaren.empikapp.remoteconfig.data.MemberGetMember
import com.velvaren.empikapp.ui.account.main.data.IMemberGetMemberStoreManager
import com.velvaren.empikapp.ui.account.main.repository.AccountRepository
import com.velvaren.empikapp.ui.account.membergetmember.model.MemberGetMemberCodeModel
import com.velvaren.empikapp.ui.login.LoginState
import io.reactivex.rxjava3.core.Maybe

/**
 * The invite-friends programme: its remote config, the user's code and the account tab badge.
 */
class GetMemberGetMemberUseCase(
    private val accountRepository: AccountRepository,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val memberGetMemberStoreManager: IMemberGetMemberStoreManager,
) {
    /**
     * Null when remote config has no entry for the programme, which execute treats as disabled.
     */
    fun getRemoteConfig(): MemberGetMember? = remoteConfigProvider.memberGetMember

    /**
     * The login state is read at subscription time, not when the Maybe is built.
     */
    fun isUserEligible(): Maybe<Boolean> = Maybe.fromCallable { LoginState.isLoggedIn }

    /**
     * An empty code response stays empty. Only the code is copied, so the usage count and the
     * blocked flag take their defaults.
     */
    fun getMemberGetMember(): Maybe<MemberGetMemberCodeModel> =
        accountRepository.getMemberGetMemberCode().map { MemberGetMemberCodeModel(it.code) }

    /**
     * Returns the raw DTO, unlike getMemberGetMember, and keeps its null-to-empty rule.
     */
    fun generateCode(): Maybe<MemberGetMemberCodeDto> = accountRepository.generateMemberGetMemberCode()

    /**
     * True while the programme runs and the account tab badge has not been seen.
     */
    fun execute(): Boolean =
        getRemoteConfig()?.programEnabled == true && LoginState.isLoggedIn &&
            !memberGetMemberStoreManager.isInviteFriendsBadgeShown()

    /**
     * Gives the same answer as execute at the moment of the call.
     */
    fun shouldRefresh(): Boolean = execute()

    /**
     * Marks the badge as shown, so execute and shouldRefresh return false from then on.
     */
    fun refresh() = memberGetMemberStoreManager.setInviteFriendsBadgeShown(true)
}
