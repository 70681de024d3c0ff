package com.norlenex.contestvoting.ui

import android.content.Context
import android.content.Intent

/**
 * Screens of the app that contest voting opens: the rules and other web pages.
 */
interface IContestVotingConnector {
    fun createRulesIntent(context: Context, title: String, url: String): Intent
    fun createWebPageIntent(context: Context, title: String, url: String): Intent
}
