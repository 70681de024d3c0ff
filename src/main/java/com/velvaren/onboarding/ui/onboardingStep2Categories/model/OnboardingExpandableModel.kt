/*
 * Base row model holding an id plus expanded and selected flags, both false by default.
 */
package com.velvaren.onboarding.ui.onboardingStep2Categories.model

abstract class OnboardingExpandableModel(
    open val id: String,
    open val isExpanded: Boolean = false,
    open val isSelected: Boolean = false,
)
