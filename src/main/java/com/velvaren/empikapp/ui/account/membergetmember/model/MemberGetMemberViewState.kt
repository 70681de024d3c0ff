package com.velvaren.empikapp.ui.account.membergetmember.model

import java.util.Date

/**
 * The invite-friends screen: the user's code and the programme's texts from remote config. The
 * code is asked of the server while the screen has none.
 */
data class MemberGetMemberViewState(
    val code: String? = null,
    val blocked: Boolean = false,
    val usageCount: Int = 0,
    val viewType: ViewType? = null,
    val loading: Boolean = true,
    val bullet1: String? = null,
    val bullet2: String? = null,
    val bullet3: String? = null,
    val endDate: Date? = null,
    val presentationEndDate: Date? = null,
    val url: String? = null,
    val shareText: String? = null,
    val description: String? = null,
    val prizeInfo: String? = null,
) {
    /**
     * Any non-null code counts as present, even a blank one, so no request is made.
     */
    val isCodeRequestNeeded: Boolean get() = code == null
    val isLoading: Boolean get() = loading
    val memberCode: String? get() = code
    val caption: String? get() = description
    /**
     * title, label and body are the three bullets under other names and read the same fields.
     */
    val title: String? get() = bullet1
    val label: String? get() = bullet2
    val body: String? get() = bullet3
    val contestEndDate: Date? get() = endDate
}
