/*
 * Shows the stored name and e-mail in input fields and passes save taps to the presenter. The
 * presenter then reads the typed name back through the view's name property.
 */
package com.velvaren.empikapp.ui.account.yourdata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.empikapp.databinding.AYourDataBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.norlenex.design.utils.SnackbarHelper
import org.koin.android.ext.android.inject

/**
 * The user's personal data: the name, which can be changed, and the e-mail address.
 */
class YourDataActivity : BaseActivity(), YourDataPresenterView {

    private val presenter: YourDataPresenter by inject()
    /**
     * Lazy, so the binding is inflated on first use, which is the setContentView call in onCreate.
     */
    private val viewBinding by lazy { AYourDataBinding.inflate(layoutInflater) }

    /**
     * Read fresh from the first input on each access, so the presenter gets whatever is typed at
     * the moment of saving.
     */
    override val name: String
        get() = viewBinding.firstInput.getText()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Attached before loadData so the presenter has a view to push the account data to.
        attachPresenter(presenter, this)
        // The second input holds the e-mail and is disabled so it cannot be edited. The third
        // input is hidden because this screen shows only two fields.
        viewBinding.secondInput.isEnabled = false
        viewBinding.thirdInput.hide()
        viewBinding.backButton.setOnClickAction { onBackPressed() }
        viewBinding.saveButton.setOnClickAntiSpam { presenter.onSaveClick() }
        presenter.loadData()
    }

    override fun showAccountData(name: String, email: String) = with(viewBinding) {
        firstInput.postText(name)
        secondInput.postText(email)
        Unit
    }

    override fun showMessage(message: String?) = SnackbarHelper.showSnackbar(viewBinding.root, message)

    override fun showNoInternet() = SnackbarHelper.showNoInternetSnackbar(viewBinding.root)

    override fun showProgress() = viewBinding.progressBar.show()

    override fun hideProgress() = viewBinding.progressBar.hide()

    companion object {
        fun createIntent(context: Context) = Intent(context, YourDataActivity::class.java)
    }
}
