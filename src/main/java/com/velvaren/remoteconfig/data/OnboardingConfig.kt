package com.velvaren.remoteconfig.data

/**
 * Hours that sent onboarding answers stay cached.
 */
data class OnboardingConfig(val onboardingDataStorageAfterUploadInHours: Int?)
