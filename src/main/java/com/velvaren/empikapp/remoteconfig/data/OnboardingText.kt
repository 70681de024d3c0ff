/*
 * Pairs a required title and subtitle as one value-compared record.
 */
package com.velvaren.empikapp.remoteconfig.data

data class OnboardingText(
    val title: String,
    val subtitle: String
)
