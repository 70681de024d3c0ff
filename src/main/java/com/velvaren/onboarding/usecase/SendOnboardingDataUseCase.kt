/*
 * Uploads stored onboarding user data when the screen connector allows it and the data has not
 * been sent yet. In every other case it just emits Unit. Maybe.defer runs these checks at
 * subscription rather than at call time.
 */
package com.velvaren.onboarding.usecase

import com.velvaren.onboarding.data.repository.IUserDataRepository
import com.velvaren.onboarding.data.repository.OnboardingRepository
import com.velvaren.onboarding.ui.IOnboardingScreenConnector

import io.reactivex.rxjava3.core.Maybe

class SendOnboardingDataUseCase(private val onboardingScreenConnector: IOnboardingScreenConnector,
                                private val onboardingRepository: OnboardingRepository,
                                private val userDataRepository: IUserDataRepository
) {

    fun sendOnboardingData(): Maybe<Unit> = Maybe.defer {
        if (onboardingScreenConnector.shouldSendOnboardingData()) {
            userDataRepository.getUserData().data?.let { userData ->
                if (!userData.userData.dataSent)
                    // The agreement is marked only after a successful save. An upload error
                    // reaches the subscriber and leaves it unmarked.
                    return@defer onboardingRepository.saveOnboardingData(userData).doOnSuccess { userDataRepository.markImportDataAgreement() }
            }
        }
        Maybe.just(Unit)
    }
}
