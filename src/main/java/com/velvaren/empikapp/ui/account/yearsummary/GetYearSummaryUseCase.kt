/*
 * Produces the year-summary model for the account screen. It loads from the account repository
 * only when remote config enables the invitation and the user is logged in. Otherwise it emits a
 * model with shouldShowYearSummary false.
 */
package com.velvaren.empikapp.ui.account.yearsummary

import com.velvaren.empikapp.net.dto.yearsummary.YearSummaryDto
import com.velvaren.empikapp.remoteconfig.IRemoteConfigProvider
import com.velvaren.empikapp.remoteconfig.data.YearSummaryRemoteConfigData
import com.velvaren.empikapp.ui.account.main.repository.AccountRepository
import com.velvaren.empikapp.ui.account.yearsummary.data.YearSummaryModel
import com.velvaren.empikapp.ui.login.LoginState
import io.reactivex.Maybe
import io.reactivex.MaybeSource

class GetYearSummaryUseCase(
    private val accountRepository: AccountRepository,
    private val remoteConfigProvider: IRemoteConfigProvider
) {

    fun getYearSummary(): Maybe<YearSummaryModel> {
        // defer re-reads remote config and login state on each subscription instead of once when
        // getYearSummary is called.
        return Maybe.defer { loadYearSummary() }
    }

    private fun loadYearSummary(): MaybeSource<YearSummaryModel> {
        val data = remoteConfigProvider.userSummary

        return if (data != null && data.invitationEnabled && LoginState.isLoggedIn()) {
            accountRepository.getYearSummary().map { combineYearSummary(data, it) }
        } else {
            Maybe.just(YearSummaryModel(false))
        }
    }

    private fun combineYearSummary(data: YearSummaryRemoteConfigData, yearSummaryDto: YearSummaryDto): YearSummaryModel {
        return YearSummaryModel.getCombinedSummaryData(yearSummaryDto, data)
    }
}
