/*
 * Screen contract for RegisterPresenter. It receives the four validation results and the version
 * string, and reports the three checkbox states.
 */
package com.velvaren.empikapp.ui.login.presenter

interface RegisterPresenterView : BaseLoginRegisterPresenterView {

    fun setEmailValid(valid: Boolean)

    fun setRulesValid(valid: Boolean)

    fun isNewsletterChecked(): Boolean

    fun setPasswordValid(valid: Boolean)

    fun setPasswordRuleValid(valid: Boolean)

    fun setVersion(version: String)

    fun isRegulationsAccepted(): Boolean

    fun isPrivacyAccepted(): Boolean
}
