/*
 * Step one holds no data, so its view state is a single object.
 */
package com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model

data object OnboardingStep1ReadOrListenViewState
