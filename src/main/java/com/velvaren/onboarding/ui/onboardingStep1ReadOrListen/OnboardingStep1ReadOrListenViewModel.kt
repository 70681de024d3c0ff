/*
 * Handles the read-or-listen choice. For each OnItemClicked it resets the analytics content-type
 * parameter to the chosen type's name and stores the type in the onboarding user data. It then
 * posts GoToCategoriesSelect with the same type. The state never changes, because the initial
 * state is the state object itself.
 */
package com.velvaren.onboarding.ui.onboardingStep1ReadOrListen

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.onboarding.data.OnboardingManager
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model.OnboardingStep1ReadOrListenIntent
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model.OnboardingStep1ReadOrListenViewEffect
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model.OnboardingStep1ReadOrListenViewState

import io.reactivex.rxjava3.disposables.CompositeDisposable

public class OnboardingStep1ReadOrListenViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val onboardingManager: OnboardingManager,
    private val analyticsHelper: AnalyticsHelper,
) : BaseViewModel<OnboardingStep1ReadOrListenViewState, OnboardingStep1ReadOrListenViewEffect, OnboardingStep1ReadOrListenIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    override fun createInitialState() = OnboardingStep1ReadOrListenViewState

    override fun reduce(oldState: OnboardingStep1ReadOrListenViewState, intent: OnboardingStep1ReadOrListenIntent) {
        when (intent) {
            is OnboardingStep1ReadOrListenIntent.OnItemClicked -> {
                // The parameter is cleared before it is set, so each pick starts from an empty
                // parameter. The new value is a one-element list, for example ["EBOOK"].
                analyticsHelper.clearParameter(CONTENT_TYPES_PARAM)
                analyticsHelper.setParameter(CONTENT_TYPES_PARAM, listOf(intent.contentType.name))
                // The copy changes only contentType and keeps every other field of the stored user
                // data.
                onboardingManager.updateUserData { data -> data.copy(contentType = intent.contentType) }
                // The effect is posted after the analytics and user-data updates, so navigation
                // happens once both are done.
                postEffectValue(OnboardingStep1ReadOrListenViewEffect.GoToCategoriesSelect(intent.contentType))
            }
        }
    }

    companion object{
        /**
         * The same key is used by both clearParameter and setParameter.
         */
        private const val CONTENT_TYPES_PARAM = "contentTypes"
    }
}
