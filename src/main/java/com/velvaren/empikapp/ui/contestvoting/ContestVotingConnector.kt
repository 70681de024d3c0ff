package com.velvaren.empikapp.ui.contestvoting

import android.content.Context
import android.content.Intent
import com.norlenex.contestvoting.ui.IContestVotingConnector
import com.velvaren.empikapp.ui.common.webview.WebViewActivity

/** The app's screens that contest voting opens: its rules and other pages go to the web view screen. */
class ContestVotingConnector : IContestVotingConnector {
    override fun createRulesIntent(context: Context, title: String, url: String): Intent =
        WebViewActivity.createIntent(context, url, title)

    override fun createWebPageIntent(context: Context, title: String, url: String): Intent =
        WebViewActivity.createIntent(context, url, title)
}
