/*
 * Shows the details of one subscription and lets the user open Google Play management or start
 * cancelling it. The screen implements the presenter's view interface: onCreate attaches the
 * presenter and asks it to load the id taken from the intent, and the presenter then drives the
 * show, hide and set methods below. Cancel clicks go to the presenter, which may open a confirm
 * dialog or start the cancellation flow through a result launcher. A non-null result from that
 * flow sets result code 1100 and is passed back to the presenter. A Koin scope supplies the
 * presenter and is closed in onDestroy, and private extension properties at the end map
 * descriptive names onto the layout's views.
 */
package com.velvaren.empikapp.ui.account.yoursubscription

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AYourSubscriptionBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setResultWithDataAndFinish
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.ui.account.cancelsubscription.CancelSubscriptionData
import com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.CancelSubscriptionStayWithUsActivity
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.common.createCustomActivityStarter
import com.velvaren.empikapp.util.Formatter
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.displayText
import com.velvaren.subscription.domain.model.LimitedSubscriptionCreditsInfo
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class YourSubscriptionActivity : BaseActivity(),
    YourSubscriptionPresenterView, KoinScopeComponent {

    companion object {
        private const val CANCEL_SUB_DIALOG_TAG = "SUBSCRIPTION_CANCELLATION_DIALOG_TAG"
        /**
         * Key under which createIntent stores the Int id, read back by the subscriptionId
         * delegate.
         */
        private const val SUBSCRIPTION_ID_EXTRA = "subscriptionId"

        fun createIntent(context: Context, subscriptionId: Int) =
            Intent(context, YourSubscriptionActivity::class.java).apply {
                putExtra(SUBSCRIPTION_ID_EXTRA, subscriptionId)
            }
    }

    /**
     * The presenter delegate below calls scope.inject() while the activity is being constructed,
     * so this scope is created then; the presenter itself is resolved on its first use in
     * onCreate.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter: YourSubscriptionPresenter by scope.inject()

    // Falls back to -1 when the extra is missing or not an Int
    private val subscriptionId: Int by lazy {
        intent?.extras?.get(SUBSCRIPTION_ID_EXTRA) as? Int ?: -1
    }
    private val binding by lazy { AYourSubscriptionBinding.inflate(layoutInflater) }

    /**
     * Registered as a field initializer, so it exists before the activity starts and before any
     * launch from openCancelSubscription. A null result is ignored.
     */
    private val cancelSubscriptionLauncher = createCustomActivityStarter(
        CancelSubscriptionResultContract(),
        callback = {
            it?.let {
                // Setting the result first means the caller still gets 1100 if the presenter
                // finishes the screen right away, unless returnWithMessage later replaces it with
                // 1101.
                setResult(1100)
                presenter.onCancelSubscriptionResult(subscriptionId)
            }
        }
    )

    /**
     * Order matters: the content view is set before the presenter is attached, and the load is
     * requested only after attaching, so the presenter's callbacks find inflated views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        attachPresenter(presenter, this)
        presenter.loadSubscription(subscriptionId)
        setupOnClickListeners()
    }

    private fun setupOnClickListeners() {
        binding.toolbar.setOnBackIconViewClicked { onBackPressed() }
        binding.yourSubscriptionCancelButtonTextView.setOnClickAction {
            presenter.onCancelSubscriptionClicked(subscriptionId)
        }
        binding.yourSubscriptionGooglePlayManageButton.setOnClickAntiSpam {
            presenter.onManageGooglePlayClicked()
        }
    }

    /**
     * The presenter reference was resolved in onCreate, so it can still be notified after the
     * scope is closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        presenter.onViewDestroyed()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    /**
     * The formatted date fills the placeholder of the validity string resource before the view is
     * made visible.
     */
    override fun showValidityDate(validityDateTimestamp: Long) {
        binding.yourSubscriptionValidityDate.text = getString(
            R.string.your_subscription_validity_date,
            Formatter.formatDate(validityDateTimestamp)
        )
        binding.yourSubscriptionValidityDate.show()
    }

    /**
     * The label and the date are always shown together, and hideNextPaymentInfo hides the same
     * pair.
     */
    override fun showNextPayment(nextPaymentDateTimestamp: Long) {
        binding.yourSubscriptionNextGooglePlayNextPaymentText.text = getString(R.string.your_subscription_next_payment)
        binding.yourSubscriptionNextGooglePlayNextPaymentText.show()
        binding.yourSubscriptionNextGooglePlayNextPaymentDate.text = Formatter.formatDate(nextPaymentDateTimestamp)
        binding.yourSubscriptionNextGooglePlayNextPaymentDate.show()
    }

    override fun setGooglePlayInfoVisible(visible: Boolean) {
        binding.yourSubscriptionGooglePlayInfoViews.isVisible = visible
    }

    override fun showStatus(status: String) {
        binding.statusView.text = status
    }

    override fun showStatusError(status: String, isMin: Boolean) {
        binding.statusView.setError(status)
    }

    /**
     * An empty explanation leaves the error tile as it was: it is neither updated nor hidden.
     */
    override fun showError(explanation: String) {
        if (explanation.isNotEmpty()) {
            binding.yourSubscriptionErrorExplanationTextView.setMessage(explanation)
            binding.yourSubscriptionErrorExplanationTextView.show()
        }
    }

    override fun hideValidityDate() {
        binding.yourSubscriptionValidityDate.hide()
    }

    override fun showInfo(info: String) {
        binding.yourSubscriptionInfoTextView.text = info
        binding.yourSubscriptionInfoTextView.show()
    }

    override fun hideInfo() {
        binding.yourSubscriptionInfoTextView.hide()
    }

    override fun hideNextPaymentInfo() {
        binding.yourSubscriptionNextGooglePlayNextPaymentText.hide()
        binding.yourSubscriptionNextGooglePlayNextPaymentDate.hide()
    }

    override fun setCancelButtonVisible(isVisible: Boolean) {
        binding.yourSubscriptionCancelButtonTextView.isVisible = isVisible
    }

    override fun setTitle(title: String) {
        binding.noticeText.text = title
    }

    /**
     * The view changes only when enabled is true and credits are present; otherwise it keeps its
     * previous content. For example, creditsUsed 3 and totalLimit 10 fill the resource's two
     * placeholders in that order.
     */
    override fun showLimitedCredits(enabled: Boolean, credits: LimitedSubscriptionCreditsInfo?) {
        if (enabled && credits != null) {
            binding.yourSubscriptionLimitedCreditsInfo.displayText(
                getString(
                    R.string.your_subscription_limited_credits_info,
                    credits.creditsUsed,
                    credits.totalLimit
                )
            )
        }
    }

    /**
     * Finishes with result code 1101 and a "message" extra, which may be null.
     */
    override fun returnWithMessage(displayMessage: String?) {
        setResultWithDataAndFinish(1101, Intent().apply {
            putExtra("message", displayMessage)
        })
    }

    override fun openGooglePlaySubscriptions(googlePlaySubscriptionsUrl: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(googlePlaySubscriptionsUrl))
        startActivity(browserIntent)
    }

    /**
     * When subName is non-null, the title uses the variant that contains the name; otherwise it
     * falls back to the generic title. actionMsg becomes the dialog body.
     */
    override fun showCancelConfirmDialog(subId: Long, subName: String?, actionMsg: String?) {
        val dialog = ConfirmDialog.createWithIconDefaults(
            subName?.let {
                getString(R.string.cancel_subscription_dialog_title_with_name, it)
            } ?: getString(R.string.cancel_subscription_dialog_title),
            actionMsg,
            getString(R.string.confirm_dialog_button)
        )
        dialog.show(supportFragmentManager, CANCEL_SUB_DIALOG_TAG)
    }

    /**
     * Bundles the arguments into CancelSubscriptionData and starts the cancellation flow through
     * the launcher, so its result reaches the callback registered above.
     */
    override fun openCancelSubscription(
        subId: Int,
        equivalentSubId: Int,
        subscriptionName: String,
        validityDate: Long,
        isMonthly: Boolean,
        isReactivationAvailable: Boolean,
        isCountryTrial: Boolean
    ) {
        val cancelSubData = CancelSubscriptionData(
            subId = subId,
            equivalentSubId = equivalentSubId,
            subName = subscriptionName,
            validityDate = validityDate,
            isMonthly = isMonthly,
            isReactivationAvailable = isReactivationAvailable,
            isCountryTrial = isCountryTrial
        )
        val intent = CancelSubscriptionStayWithUsActivity.createIntent(this, cancelSubData)
        cancelSubscriptionLauncher.launch(intent)
    }

    override fun closeScreen() = finish()
}

/**
 * These properties give descriptive names to the layout's generically named views; the methods
 * above use only these names.
 */
private val AYourSubscriptionBinding.yourSubscriptionValidityDate get() = dateText
private val AYourSubscriptionBinding.yourSubscriptionNextGooglePlayNextPaymentText get() = periodText
private val AYourSubscriptionBinding.yourSubscriptionNextGooglePlayNextPaymentDate get() = amountText
private val AYourSubscriptionBinding.yourSubscriptionCancelButtonTextView get() = cancelButton
private val AYourSubscriptionBinding.yourSubscriptionGooglePlayManageButton get() = actionText
private val AYourSubscriptionBinding.yourSubscriptionGooglePlayInfoViews get() = secondaryGroup
private val AYourSubscriptionBinding.yourSubscriptionErrorExplanationTextView get() = messageTile
private val AYourSubscriptionBinding.yourSubscriptionInfoTextView get() = footerText
private val AYourSubscriptionBinding.yourSubscriptionLimitedCreditsInfo get() = priceText
