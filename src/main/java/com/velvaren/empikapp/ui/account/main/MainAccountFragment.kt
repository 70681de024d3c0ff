/*
 * Drives the account tab screen as the view side of MainAccountPresenter. It inflates
 * FAccountBinding, forwards user actions to the presenter, and turns each MainAccountPresenterView
 * callback into visibility changes, placeholders, dialogs or activity launches. The presenter
 * comes from a Koin scope owned by this fragment: it is attached in onCreateView, told the view is
 * ready in onViewCreated and sent onResume, and the scope is closed in onDestroyView.
 * SubscriptionListAdapter builds the subscription rows and hands them back through listeners that
 * add them to linearLayout or clear it. setKidsMode rebuilds the footer toggle, swaps the settings
 * click path and restyles views, so it can run repeatedly for either mode.
 */
package com.velvaren.empikapp.ui.account.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FAccountBinding
import com.velvaren.empikapp.extension.createPlaceholderIntent
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.makeInvisible
import com.velvaren.empikapp.extension.openUrl
import com.velvaren.empikapp.extension.reattachFragment
import com.velvaren.empikapp.extension.requestNotificationPermission
import com.velvaren.empikapp.extension.setEnabledState
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.showDialog
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.GooglePlayBillingSubscriptionsActivity
import com.velvaren.empikapp.googleplaybilling.ui.successsscreen.GooglePlayBillingSuccessScreenActivity
import com.velvaren.empikapp.model.account.AccountDataModel
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.ui.account.main.model.SubscriptionListViewModel
import com.velvaren.empikapp.ui.account.main.view.KidsModeEnabledSubscriptionView
import com.velvaren.empikapp.ui.account.membergetmember.MemberGetMemberActivity
import com.velvaren.empikapp.ui.account.notificationspermission.NotificationsPermissionDialog
import com.velvaren.empikapp.ui.account.yourdata.YourDataActivity
import com.velvaren.empikapp.ui.account.yoursubscription.YourSubscriptionActivity
import com.velvaren.empikapp.ui.basebottombar.bottomBarAnimProvider
import com.velvaren.empikapp.ui.common.BaseTabFragment
import com.velvaren.empikapp.ui.common.FragmentStarter
import com.velvaren.empikapp.ui.common.createFragmentStarter
import com.velvaren.empikapp.ui.common.launchPostNotificationsPermission
import com.velvaren.empikapp.ui.landingpage.LandingPageActivity
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.util.lifecycleViewBinding
import com.velvaren.empikapp.view.account.MainAccountToolbarView
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.utils.setKidsModeBackground
import com.velvaren.norlenex.design.views.utils.setKidsModeDivider
import com.velvaren.norlenex.design.views.utils.setKidsModeIcon
import com.velvaren.norlenex.design.views.utils.setKidsModeProgress
import com.velvaren.norlenex.design.views.utils.setKidsModeText
import com.velvaren.norlenex.kidsmode.ui.disablekidsmode.DisableKidsModeActivity
import com.velvaren.norlenex.kidsmode.ui.setpin.SetPinActivity
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import com.velvaren.norlenex.settings.compose.AccountSettingsActivityNew
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class MainAccountFragment : BaseTabFragment(), MainAccountPresenterView, KoinScopeComponent {
    /**
     * Must stay declared before presenterLazy. presenterLazy's initializer reads scope, which
     * calls scopeLazy.value, so the Koin scope is created while the fragment is being constructed.
     * With the order swapped, scopeLazy would still be null at that point.
     */
    private val scopeLazy = lazy { createScope(this) }
    /**
     * scope.inject returns a Lazy, so MainAccountPresenter is resolved from the fragment's scope
     * only on the first presenter access, which happens in onCreateView.
     */
    private val presenterLazy = scope.inject<MainAccountPresenter>()
    /**
     * Lazy so that layoutInflater is read only on first use, from setupOnClickListeners in
     * onViewCreated, when the fragment is attached.
     */
    private val subscriptionListAdapterLazy =
        lazy { SubscriptionListAdapter(layoutInflater) }

    private var viewBinding by lifecycleViewBinding<FAccountBinding>()

    // Result codes returned by YourSubscriptionActivity
    private val yourSubscriptionActivityRequest: FragmentStarter =
        createFragmentStarter { result ->
            when (result.resultCode) {
                // Any other result code, including a plain cancel, is ignored.
                1100 -> {
                    presenter.onSubscriptionCancelled()
                }
                1101 -> {
                    // If the extra is absent, the presenter receives null.
                    presenter.onSubscriptionMessage(result.data?.getStringExtra("message"))
                }
            }
        }

    /**
     * Only showDialog passes this as the starter. Its callback ignores the result, so the
     * presenter gets onWebViewClosed however that web view ends.
     */
    private val webViewActivityRequest: FragmentStarter =
        createFragmentStarter {
            presenter.onWebViewClosed()
        }

    override val scope: Scope
        get() = scopeLazy.value

    private val presenter: MainAccountPresenter
        get() = presenterLazy.value

    private val subscriptionListAdapter: SubscriptionListAdapter
        get() = subscriptionListAdapterLazy.value

    companion object {

        fun newInstance() = MainAccountFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SwipeRefreshLayout {
        // Inflated with attachToParent false because the fragment framework adds the returned root
        // to the container itself.
        val binding = FAccountBinding.inflate(layoutInflater, container, false)
        viewBinding = binding
        // Attached in onCreateView, before onViewCreated wires listeners and calls onViewAttached;
        // presenter calls that touch listener-driven views rely on that order.
        attachPresenter(presenter, this)
        return binding.root
    }

    /**
     * The chosen position goes to YourSubscriptionActivity, and its result is handled by
     * yourSubscriptionActivityRequest above.
     */
    override fun setSelectedTab(position: Int) {
        yourSubscriptionActivityRequest.launch(YourSubscriptionActivity.createIntent(requireContext(), position))
    }

    /**
     * Runs on every non-kids-mode setKidsMode call as well as in onViewCreated; each listener is
     * replaced, not added, so repeat calls do not stack handlers.
     */
    private fun setupOnClickListeners() {
        subscriptionListAdapter.apply {
            setOnItemClickListener {
                presenter.onItemClick(it)
            }
            setOnCheckOfferClickListener {
                presenter.onCheckOfferClick()
            }
            setOnNoneBoundListener {
                presenter.onNoneBound(it)
            }
            // The adapter produces row views but does not own the container: ready rows are
            // appended to linearLayout, and the clear callback empties it.
            setOnLayoutReadyListener {
                viewBinding.linearLayout.addView(it)
            }
            setOnClearListener {
                viewBinding.linearLayout.removeAllViews()
            }
        }

        // viewSeparatorOne is the click target for the email row, and updateEmailVisibility hides
        // it in kids mode.
        viewBinding.viewSeparatorOne.setOnClickAction {
            presenter.onEmailClick()
        }

        // Outside kids mode settings opens directly; in kids mode onViewAttached runs after this and
        // setupToolbarClickListener swaps it for a presenter call behind the PIN.
        viewBinding.toolbar.setOnAccountToolbarClickListener(object : MainAccountToolbarView.AccountToolbarClickListener {
            override fun onSettingsClick() {
                context?.let {
                    startActivity(AccountSettingsActivityNew.createIntent(it))
                }
            }
        })

        // The presenter decides what the invite, billing and acknowledge-error taps do; the
        // fragment only forwards each tap.
        viewBinding.buttonInviteFriends.setOnClickAntiSpam {
            presenter.onInviteFriendsClick()
        }
        viewBinding.buttonPrimary.setOnClickAntiSpam {
            presenter.onGooglePlayBillingClick()
        }
        viewBinding.textSixth.setOnClickAntiSpam {
            presenter.onAcknowledgeErrorClick()
        }
    }

    private fun setupToolbarClickListener() {
        viewBinding.toolbar.setOnAccountToolbarClickListener(object : MainAccountToolbarView.AccountToolbarClickListener {
            override fun onSettingsClick() {
                presenter.onToolbarSettingsClick()
            }
        })
    }

    /**
     * Calls launchPostNotificationsPermission on MainActivity's notificationsPermissionLauncher.
     * Under any other host activity, or with no launcher, nothing happens.
     */
    private fun clearActivityLauncher() {
        (activity as? MainActivity)?.notificationsPermissionLauncher()?.launchPostNotificationsPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh goes through refreshContent, and hideProgress turns the refresh
        // indicator off again.
        viewBinding.refreshLayout.setOnRefreshListener {
            refreshContent()
        }
        setupOnClickListeners()
        presenter.onViewAttached(true)
        // navigateToLogin later passes the same scrollView to childResumed.
        activity?.bottomBarAnimProvider()?.attachToScroll(viewBinding.scrollView)
    }

    override fun handleIntent(
        intent: Intent?,
        isKidsModeChange: Boolean
    ) {
        // Only kids-mode changes cause the fragment to be reattached; other intents are ignored
        // here.
        if (isKidsModeChange) {
            activity?.reattachFragment(this)
        }
    }

    /**
     * Shows the pull-to-refresh spinner first, then calls reloadAccountData with the default
     * isRefreshing declared on the view interface.
     */
    private fun refreshContent() {
        viewBinding.refreshLayout.isRefreshing = true
        reloadAccountData()
    }

    override fun setButtonsEnabled(
        isInviteActive: Boolean,
        isSubscriptionActive: Boolean,
    ) {
        viewBinding.buttonInviteFriends.setEnabledState(isEnabled = isInviteActive)
    }

    /**
     * Opens LandingPageActivity, and does nothing when the fragment has no activity.
     */
    override fun showBenefits() {
        activity?.apply {
            startActivity(LandingPageActivity.createIntent(requireContext()))
        }
    }

    override fun showSnackbar(message: String?) {
        showSnackbarMessage(viewBinding.root, message)
    }

    override fun showOfflineError() {
        activity?.let {
            startActivity(MainActivity.createIntent(it, true))
        }
    }

    override fun showConfirmation(
        subscriptionName: String,
        subscriptionId: String,
    ) {
        activity?.let {
            startActivity(GooglePlayBillingSuccessScreenActivity.createIntent(it, subscriptionName, subscriptionId))
        }
    }

    override fun hideBenefits() {
        context?.let {
            startActivity(GooglePlayBillingSubscriptionsActivity.createIntent(it))
        }
    }

    override fun navigateToSubscriptions() {
        activity?.let {
            startActivity(
                DisableKidsModeActivity.createIntent(it),
            )
        }
    }

    /**
     * The retry action of each placeholder method here calls reloadAccountData, which removes the
     * placeholder from layoutConstraint before a forced load.
     */
    override fun showNoInternetErrorPlaceholder() {
        activity?.apply {
            val intent = createPlaceholderIntent()
            showNoInternetPlaceholder(intent, viewBinding.layoutConstraint) {
                reloadAccountData()
            }
        }
    }

    override fun navigateToHome() {
        viewBinding.textFooterApp.hide()
        viewBinding.viewFooter.hide()
        viewBinding.linearLayout.hide()
    }

    override fun navigateToLogin() {
        val animationProvider = activity?.bottomBarAnimProvider() ?: return
        animationProvider.childResumed(viewBinding.scrollView)
    }

    override fun showSnackbar(
        message: String?,
        condition: Int?,
    ) {
        context?.let {
            it.startActivity(
                MemberGetMemberActivity.createIntent(message, condition, it),
            )
        }
    }

    override fun showGenericError() {
        context?.let {
            startActivity(SetPinActivity.createIntent(it))
        }
    }

    override fun showNoServerConnectionErrorPlaceholder(feedbackData: FeedbackData) {
        activity?.apply {
            val intent = createPlaceholderIntent()
            showNoServerConnectionPlaceholder(intent, viewBinding.layoutConstraint) {
                reloadAccountData()
            }
        }
    }

    override fun showServerErrorPlaceholder(code: Int) {
        (activity as BaseKidsModeActivity).apply {
            val intent = createPlaceholderIntent()
            showServerErrorPlaceholder(code, intent, viewBinding.layoutConstraint) {
                reloadAccountData()
            }
        }
    }

    override fun showTechnicalBreakPlaceholder() {
        activity?.apply {
            val intent = createPlaceholderIntent()
            showTechnicalBreakPlaceholder(intent, viewBinding.layoutConstraint) {
                reloadAccountData()
            }
        }
    }

    override fun showLocalErrorPlaceholder(
        feedbackData: FeedbackData,
        isServerCallRequired: Boolean,
    ) {
        activity?.apply {
            showLocalErrorPlaceholder(feedbackData, viewBinding.layoutConstraint) { reloadAccountData() }
        }
    }

    /**
     * isForced is always true here, unlike in onTabRefresh. For example, a placeholder retry
     * clears layoutConstraint and then calls loadAccount(isRefreshing, true).
     */
    override fun reloadAccountData(isRefreshing: Boolean) {
        clearPlaceholder(viewBinding.layoutConstraint)
        presenter.loadAccount(isRefreshing, true)
    }

    /**
     * Example: setKidsMode(true) leaves one fresh toggle in the footer, hides linearLayout, routes
     * settings through presenter.onToolbarSettingsClick, passes true to the kids-mode styling and
     * hides the email row. setKidsMode(false) makes linearLayout and the email row visible again
     * and re-registers the normal listeners.
     */
    override fun setKidsMode(isKidsMode: Boolean) {
        viewBinding.apply {
            // addKidsModeView appends, so clearing first keeps exactly one toggle in the footer
            // however often this runs.
            layoutFooterContainer.removeAllViews()
            linearLayout.visibility = if (isKidsMode) View.GONE else View.VISIBLE
            addKidsModeView(isKidsMode)
        }
        if (isKidsMode) {
            setupToolbarClickListener()
        } else {
            setupOnClickListeners()
        }
        applyKidsModeStyle(isKidsMode)
        updateEmailVisibility(isKidsMode)
    }

    private fun updateEmailVisibility(isInKidsMode: Boolean) {
        with(viewBinding) {
            viewSeparatorOne.visibility = if (isInKidsMode) View.GONE else View.VISIBLE
            imageSecond.visibility = if (isInKidsMode) View.GONE else View.VISIBLE
        }
    }

    /**
     * The toggle starts from the current mode. Flipping it reports the new state to
     * presenter.onKidsModeChanged rather than changing the UI directly.
     */
    private fun addKidsModeView(isInKidsMode: Boolean) {
        val layoutFooterContainer = viewBinding.layoutFooterContainer
        val inflater = layoutInflater.context
        val kidsModeView = KidsModeEnabledSubscriptionView(inflater).apply {
            bind(isInKidsMode) { isEnabled ->
                presenter.onKidsModeChanged(isEnabled)
            }
        }
        layoutFooterContainer.addView(kidsModeView)
    }

    /**
     * Every listed view receives the same flag, so both modes go through this one method.
     */
    private fun applyKidsModeStyle(isInKidsMode: Boolean) {
        viewBinding.apply {
            layoutConstraint.setKidsModeBackground(isInKidsMode)
            imageSecond.setKidsModeIcon(isInKidsMode)
            textEighth.setKidsModeText(isInKidsMode)
            viewSeparatorTwo.setKidsModeDivider(isInKidsMode)

            viewFooter.setKidsModeDivider(isInKidsMode)
            toolbar.applyKidsMode(isInKidsMode)
            progressSpinner.setKidsModeProgress(isInKidsMode)
            textFooterApp.setKidsModeText(isInKidsMode)
        }
    }

    override fun showProgress() {
        viewBinding.progressSpinner.show()
    }

    /**
     * The dialog is shown only when requestNotificationPermission reports shouldShow as true.
     * Confirming it starts the permission request through clearActivityLauncher.
     */
    override fun showNotificationPermissionDialog() {
        activity?.let { currentActivity ->
            currentActivity.requestNotificationPermission { shouldShow ->
                if (shouldShow) {
                    val dialog = NotificationsPermissionDialog.newInstance()
                    dialog.withConfirmCallback {
                        clearActivityLauncher()
                    }
                    // Shown on the activity's supportFragmentManager, unlike the contest dialog,
                    // which uses childFragmentManager.
                    dialog.show(currentActivity.supportFragmentManager, "NOTIFICATION_PERMISSION_DIALOG_TAG")
                }
            }
        }
    }

    /**
     * Shows the five views that showEmptyState hides; showEmptyState also hides progressBar.
     */
    override fun showDeleteAccountDialog() {
        with(viewBinding) {
            imageFifth.show()
            imageSeventh.show()
            textFirst.show()
            imageFirst.show()
            textSixth.show()
        }
    }

    override fun showMgmContestBlocked() {
        val dialog = ConfirmDialog.createIconDialog(
            upperText = getString(R.string.contest_blocked_dialog_title),
            lowerText = getString(R.string.contest_blocked_dialog_message),
            confirmButtonText = getString(R.string.contest_blocked_dialog_cta_primary),
            cancelButtonText = getString(R.string.contest_blocked_dialog_cta_secondary)
        ).withConfirmCallback { presenter.onContestBlockedConfirm() }
        // Only the confirm button reports back, through onContestBlockedConfirm. Showing on
        // childFragmentManager ties the dialog to this fragment.
        dialog.showDialog(childFragmentManager, "MGM_BLOCKED_DIALOG_TAG")
    }

    /**
     * The adapter fills linearLayout through the layout-ready listener while the footer is made
     * visible; hideLoader and navigateToHome hide the footer again.
     */
    override fun showSubscriptions(subscriptionList: List<SubscriptionListViewModel>) {
        viewBinding.apply {
            textFooterApp.show()
            viewFooter.show()
            subscriptionListAdapter.setSubscriptions(subscriptionList)
            linearLayout.show()
        }
    }

    /**
     * arguments becomes the browser title. No starter is passed, so unlike showDialog, the
     * presenter is not told when the page closes.
     */
    override fun navigateToUrl(url: String, isWebView: Boolean, arguments: String?) {
        activity?.apply {
            openUrl(url = url, inAppWebView = isWebView, browserTitle = arguments)
        }
    }

    override fun showErrorSnackbar() {
        showSnackbarError(viewBinding.root)
    }

    /**
     * Opens url in the in-app web view, using the default arguments from the view interface as the
     * title.
     */
    override fun showToast(url: String) {
        navigateToUrl(url, true)
    }

    override fun showConnectionError(errorData: ConnectionErrorData?) {
        showConnectionErrorSnackbar(viewBinding.root)
    }

    override fun navigateToYourData() {
        activity?.let {
            startActivity(YourDataActivity.createIntent(it))
        }
    }

    /**
     * Only showAccountData shows scrollView again.
     */
    override fun showPlaceholder() {
        viewBinding.scrollView.hide()
    }

    override fun showDialog(
        url: String,
        webViewUrl: String?,
    ) {
        // webViewUrl is passed as the browser title, and webViewActivityRequest makes the
        // presenter receive onWebViewClosed.
        activity?.openUrl(
            url = url,
            inAppWebView = true,
            browserTitle = webViewUrl,
            starter = webViewActivityRequest,
        )
    }

    override fun hideProgress() {
        // Clears both loading indicators, including the refresh spinner set by refreshContent.
        with(viewBinding) {
            progressSpinner.hide()
            refreshLayout.isRefreshing = false
        }
    }

    override fun showAccountDetails() {
        // hideAccountDetails shows group again, so the two methods are exact opposites.
        viewBinding.group.hide()
    }

    override fun hideAccountDetails() {
        viewBinding.group.show()
    }

    override fun onTabRefresh() {
        // A tab refresh loads without forcing, unlike reloadAccountData, which always passes
        // isForced true.
        presenter.loadAccount(isRefreshing = false, isForced = false)
    }

    /**
     * Hides the footer and lets the adapter render its no-subscription state.
     */
    override fun hideLoader() {
        viewBinding.textFooterApp.hide()
        viewBinding.viewFooter.hide()
        subscriptionListAdapter.showNoneSubscription()
    }

    override fun showEmptyState() {
        with(viewBinding) {
            imageFifth.hide()
            imageSeventh.hide()
            textFirst.hide()
            imageFirst.hide()
            textSixth.hide()
            progressBar.hide()
        }
    }

    override fun showLoader() {
        showLoaderOn(viewBinding.scrollView, getString(R.string.account_loading))
    }

    override fun showLogoutDialog() {
        // Swaps textSixth and imageFirst for progressBar; hideContent restores the same three
        // views.
        viewBinding.apply {
            textSixth.hide()
            imageFirst.makeInvisible()
            progressBar.show()
        }
    }

    override fun showAccountData(accountDataModel: AccountDataModel) {
        // Writes the email into textEighth and reveals scrollView, undoing showPlaceholder.
        viewBinding.apply {
            textEighth.text = accountDataModel.email
            scrollView.show()
        }
    }

    override fun hideContent() {
        viewBinding.apply {
            textSixth.show()
            imageFirst.show()
            progressBar.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded after super, so the presenter runs once the fragment is already resumed.
        presenter.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the Koin scope that provided the presenter.
        closeScope()
    }
}
