/*
 * The summary step's view state carries no data.
 */
package com.velvaren.onboarding.ui.onboardingStep6Summary.model

internal data object OnboardingStep6SummaryViewState
