/*
 * Launches the regulations screen, passing its title as an intent extra and asking the shared
 * presenter for the regulations content.
 */
package com.velvaren.empikapp.ui.account.regulationsandfaq

import android.content.Context
import android.content.Intent

class RegulationsActivity : VelvarenHtmlInfoActivity() {
    override fun loadContent() {
        presenter.onRegulationsScreenStarted()
    }

    companion object {
        fun createIntent(context: Context, title: String?): Intent {
            // The key matches FaqActivity's.
            return Intent(context, RegulationsActivity::class.java).putExtra("REGULATIONS_AND_FAQ_TITLE", title)
        }
    }
}
