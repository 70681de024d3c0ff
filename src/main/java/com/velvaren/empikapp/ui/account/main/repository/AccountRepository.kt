/*
 * Thin layer over the service API's account endpoints. Most calls pass the API's Maybe through
 * unchanged; the invite-code and personal-data calls first turn a null body into completion or a
 * default.
 */
package com.velvaren.empikapp.ui.account.main.repository

import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.account.InitialDataDto
import com.velvaren.empikapp.net.dto.account.MainAccountDto
import com.velvaren.empikapp.net.dto.account.MemberGetMemberCodeDto
import com.velvaren.empikapp.net.dto.account.OrdersHistoryDto
import com.velvaren.empikapp.net.dto.account.PersonalDataDto
import com.velvaren.empikapp.net.dto.account.ResetPasswordRequestDto
import com.velvaren.empikapp.net.dto.account.contact.ContactDto
import com.velvaren.empikapp.net.dto.common.DefaultDto
import io.reactivex.rxjava3.core.Maybe

/**
 * The account calls of the main API.
 */
class AccountRepository(private val velvarenServiceApi: VelvarenServiceApi) {

    fun getAccount(): Maybe<MainAccountDto> = velvarenServiceApi.getAccount()

    fun getInitialData(serialId: String, firstRun: Boolean): Maybe<InitialDataDto> =
        velvarenServiceApi.getInitialData(serialId, firstRun)

    /**
     * Although this is a property, each read builds a new API call rather than returning a stored
     * value.
     */
    val ordersHistory: Maybe<OrdersHistoryDto>
        get() = velvarenServiceApi.getOrdersHistory()

    /**
     * The lambda allows a null body, and a null body becomes an empty Maybe, so subscribers see
     * completion with no value instead of a null.
     */
    fun getMemberGetMemberCode(): Maybe<MemberGetMemberCodeDto> =
        velvarenServiceApi.getMemberGetMemberGetCode().flatMap { dto -> dto?.let { Maybe.just(it) } ?: Maybe.empty() }

    /**
     * Same null-to-empty rule as getMemberGetMemberCode, applied to the generate call.
     */
    fun generateMemberGetMemberCode(): Maybe<MemberGetMemberCodeDto> =
        velvarenServiceApi.getMemberGetMemberGenerateCode().flatMap { dto -> dto?.let { Maybe.just(it) } ?: Maybe.empty() }

    fun getContactData(): Maybe<ContactDto> = velvarenServiceApi.getContactData()

    fun resetPassword(email: String): Maybe<DefaultDto> = velvarenServiceApi.resetPassword(ResetPasswordRequestDto(email))

    /**
     * Unlike the code calls, a null body here becomes a fresh DefaultDto, so the Maybe still emits
     * exactly one value.
     */
    fun updatePersonalData(name: String): Maybe<DefaultDto> =
        velvarenServiceApi.updatePersonalData(PersonalDataDto(name)).flatMap { dto -> Maybe.just(dto ?: DefaultDto()) }

    /**
     * The result is star-typed, so callers can react to success, completion or error but get no
     * body of a known type.
     */
    fun deleteAccount(): Maybe<*> = velvarenServiceApi.deleteAccount()
}
