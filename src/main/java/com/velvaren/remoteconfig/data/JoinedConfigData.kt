/*
 * Nine type aliases make the config classes of com.velvaren.empikapp.remoteconfig.data available
 * under this package. An alias is the same type, so values pass between the two packages without
 * conversion.
 */
package com.velvaren.remoteconfig.data

/**
 * Config types that both provider copies read share the older package's classes.
 */
typealias B2BSubscription = com.velvaren.empikapp.remoteconfig.data.B2BSubscription
typealias B2BSubscriptions = com.velvaren.empikapp.remoteconfig.data.B2BSubscriptions
typealias ContinueConfig = com.velvaren.empikapp.remoteconfig.data.ContinueConfig
typealias DowngradePremiumPopUp = com.velvaren.empikapp.remoteconfig.data.DowngradePremiumPopUp
typealias GoogleInAppUpdateConfig = com.velvaren.empikapp.remoteconfig.data.GoogleInAppUpdateConfig
typealias MemberGetMember = com.velvaren.empikapp.remoteconfig.data.MemberGetMember
typealias OnboardingText = com.velvaren.empikapp.remoteconfig.data.OnboardingText
typealias OnboardingTexts = com.velvaren.empikapp.remoteconfig.data.OnboardingTexts
/**
 * This StorylyConfig is the older package's class, not the one in com.velvaren.storyly.
 */
typealias StorylyConfig = com.velvaren.empikapp.remoteconfig.data.StorylyConfig
