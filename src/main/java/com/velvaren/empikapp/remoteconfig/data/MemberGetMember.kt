/*
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * values; callers must treat each missing field, flags and counts included, as absent.
 */
package com.velvaren.empikapp.remoteconfig.data

data class MemberGetMember(
    val endDate: String? = null,
    val presentationEndDate: String? = null,
    val bullet1: String? = null,
    val bullet2: String? = null,
    val bullet3: String? = null,
    val description: String? = null,
    val shareText: String? = null,
    val url: String? = null,
    val programEnabled: Boolean? = null,
    val bannerText: String? = null,
    val dismissDays: Int? = null,
    val bannerImg: String? = null,
    val prizeInfo: String? = null
)
