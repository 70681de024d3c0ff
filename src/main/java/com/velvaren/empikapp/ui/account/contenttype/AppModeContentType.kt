package com.velvaren.empikapp.ui.account.contenttype

/**
 * Which titles the app shows: children's titles only in kids mode, the others otherwise.
 */
enum class AppModeContentType {
    KIDS,
    ADULTS,
}

/**
 * true means kids mode: true gives KIDS, false gives ADULTS.
 */
fun Boolean.getAppModeContentType(): AppModeContentType = if (this) AppModeContentType.KIDS else AppModeContentType.ADULTS

/**
 * Same result as getAppModeContentType.
 */
fun Boolean.toContentType(): AppModeContentType = getAppModeContentType()
