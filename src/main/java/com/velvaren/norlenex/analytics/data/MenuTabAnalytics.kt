/*
 * Lists the four menu tabs: home, search, library and account.
 */
package com.velvaren.norlenex.analytics.data

enum class MenuTabAnalytics {
    HOME, SEARCH, LIBRARY, ACCOUNT;
}
