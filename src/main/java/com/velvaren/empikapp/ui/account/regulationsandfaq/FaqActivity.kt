/*
 * Launches the FAQ screen: its title travels in the intent, and its content load is handed to the
 * shared presenter's FAQ request.
 */
package com.velvaren.empikapp.ui.account.regulationsandfaq

import android.content.Context
import android.content.Intent

class FaqActivity: VelvarenHtmlInfoActivity() {
    override fun loadContent() {
        presenter.onFaqScreenStarted()
    }

    companion object {
        fun createIntent(context: Context, title: String?): Intent {
            return Intent(context, FaqActivity::class.java).apply {
                putExtra("REGULATIONS_AND_FAQ_TITLE", title)
            }
        }
    }
}
