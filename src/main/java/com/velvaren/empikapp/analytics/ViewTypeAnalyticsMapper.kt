/*
 * Maps each member-get-member contest view type to its analytics constant; the when has no else,
 * so a new ViewType entry fails to compile until it is mapped.
 */
package com.velvaren.empikapp.analytics

import com.velvaren.empikapp.ui.account.membergetmember.model.ViewType
import com.velvaren.norlenex.analytics.data.MgmViewTypeAnalytics

fun ViewType.toAnalyticsViewType(): MgmViewTypeAnalytics =
    when (this) {
        ViewType.ContestJoin -> MgmViewTypeAnalytics.CONTEST_JOIN
        ViewType.ContestOngoing -> MgmViewTypeAnalytics.CONTEST_ONGOING
        ViewType.ContestFinished -> MgmViewTypeAnalytics.CONTEST_FINISHED
    }
