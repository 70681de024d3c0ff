/*
 * Defines how the onboarding answers are stored, read, cleared and flagged locally; reads come
 * back wrapped in RxOptional because the stored record can be absent.
 */
package com.velvaren.onboarding.data.repository

import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.onboarding.data.database.UserDataWithListItems
import com.velvaren.onboarding.data.model.OnboardingUserData

interface IUserDataRepository {
    fun saveUserData(onboardingUserData: OnboardingUserData)
    fun getUserData(): RxOptional<UserDataWithListItems>
    fun clearAll()
    fun markImportDataAgreement()
}
