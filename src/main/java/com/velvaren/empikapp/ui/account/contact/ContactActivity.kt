/*
 * On create, the activity asks the presenter to load contact data; showContact then labels two
 * option buttons and reveals the group that holds them. Each button opens the matching system app,
 * a mail composer or the dialer, through one helper.
 */
package com.velvaren.empikapp.ui.account.contact

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.velvaren.empikapp.databinding.AContactBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.ui.common.BaseActivity
import org.koin.android.ext.android.inject

/**
 * The customer service contact: e-mail and phone from the server, each opening its app.
 */
class ContactActivity : BaseActivity(), ContactPresenterView {

    private val presenter: ContactPresenter by inject()
    private val viewBinding by lazy { AContactBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        attachPresenter(presenter, this)
        // Back is routed through onBackPressed, so the button behaves like the system back.
        viewBinding.backButton.setOnClickAction { onBackPressed() }
        presenter.loadContact()
    }

    override fun showContact(email: String?, phone: String?) = with(viewBinding) {
        firstOption.setButtonText(email)
        // A null value leaves the click doing nothing, since no intent is built.
        firstOption.setOnClickAction { email?.let { open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$it"))) } }
        secondOption.setButtonText(phone)
        secondOption.setOnClickAction { phone?.let { open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) } }
        group.show()
    }

    private fun open(intent: Intent) {
        // resolveActivity returns null when no installed app handles the intent; skipping
        // startActivity then avoids an ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) startActivity(intent)
    }

    override fun showProgress() = viewBinding.progress.show()

    override fun hideProgress() = viewBinding.progress.hide()

    companion object {
        fun createIntent(context: Context) = Intent(context, ContactActivity::class.java)
    }
}
