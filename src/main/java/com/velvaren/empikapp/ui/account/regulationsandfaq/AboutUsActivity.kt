/*
 * Opens the About Us page in the shared html info screen. createIntent stores the title that the
 * base onCreate demands, so a null title makes it throw; loadContent starts the presenter's About
 * Us load.
 */
package com.velvaren.empikapp.ui.account.regulationsandfaq

import android.content.Context
import android.content.Intent

class AboutUsActivity : VelvarenHtmlInfoActivity() {

    companion object {

        fun createIntent(context: Context, title: String?): Intent =
            Intent(context, AboutUsActivity::class.java)
                .putExtra(REGULATIONS_AND_FAQ_TITLE, title)
    }

    override fun loadContent() {
        presenter.onAboutUsScreenStarted()
    }
}
