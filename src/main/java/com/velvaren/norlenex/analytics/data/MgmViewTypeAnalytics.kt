/*
 * Lists three contest view states: join, ongoing and finished.
 */
package com.velvaren.norlenex.analytics.data

enum class MgmViewTypeAnalytics {
    CONTEST_JOIN,
    CONTEST_ONGOING,
    CONTEST_FINISHED;
}
