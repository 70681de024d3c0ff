/*
 * Hosts a tabbed home screen: a pager of tab fragments with a tab strip and an app bar, run by a
 * presenter that is bound in onCreate. A start tab is read from the activity intent in
 * onViewCreated, or from a new intent in handleIntent, and passed to the presenter. The
 * HomePresenterView overrides, such as showTabs and selectTabIndex, build and move the pager.
 * showTabs replaces the HomeAdapter each time it runs, and most page work goes through that
 * adapter. Rate-app dialogs are posted to the pager and kept in confirmDialog so that back
 * navigation can close them.
 */
package com.velvaren.empikapp.ui.home.main

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FHomeBinding
import com.velvaren.empikapp.extension.getParcelableExtraAndRemove
import com.velvaren.empikapp.extension.setOnPageSelectedListener
import com.velvaren.empikapp.extension.setupTabs
import com.velvaren.empikapp.ui.basebottombar.getBottomBarAnimProvider
import com.velvaren.empikapp.ui.common.BaseTabFragment
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.util.sendEmail
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.util.viewGhost
import com.velvaren.norlenex.design.utils.imagesloading.setImageUrl
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.utils.setKidsModeAppBarStyle
import com.velvaren.norlenex.design.views.utils.setKidsModeDividerStyle
import com.velvaren.norlenex.kidsmode.ui.component.WelcomeDialog
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.component.newScope
import timber.log.Timber

class HomeFragment : BaseTabFragment(), HomePresenterView, KoinScopeComponent {

    override val scope by newScope()
    private var confirmDialog: ConfirmDialog? = null
    /**
     * Replaced on every showTabs call and null until the first one, so every method that uses it
     * is a no-op before tabs exist.
     */
    private var adapter: HomeAdapter? = null
    /**
     * Each view-bound method null-checks this and returns quietly when no view is present.
     */
    private var viewBinding: FHomeBinding? by viewGhost()

    /**
     * Resolved lazily, so the first access, in onCreate through bindPresenter, fixes the instance
     * for the rest of the fragment's life.
     */
    private val presenter by inject<HomePresenter>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindPresenter(presenter, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): CoordinatorLayout {
        val binding = FHomeBinding.inflate(layoutInflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the subscription view is refreshed after
        // returning from other screens.
        presenter.updateSubscriptionView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        closeScope()
    }

    override fun showContent() = deliverPendingIntent()

    /**
     * Clears the stored dialog even when it is no longer visible, and returns Unit whether or not
     * a dialog was stored.
     */
    override fun navigateBack() = confirmDialog?.run {
        if (isVisible) dismiss()
        confirmDialog = null
    } ?: Unit

    fun expandAppBar() = viewBinding?.run {
        // Refreshes the fragment on the currently shown page before expanding the bar.
        adapter?.refreshFragment(pager.currentItem)
        appBar.setExpanded(true)
    } ?: Unit


    override fun setKidsModeVisible(kidsMode: Boolean) {
        val binding = viewBinding ?: return
        binding.tabLayout.setKidsMode(kidsMode)
        binding.appBar.setKidsModeAppBarStyle(kidsMode)
        binding.divider.setKidsModeDividerStyle(kidsMode)
    }

    override fun provideActivity(): FragmentActivity? {
        return activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start tab comes from the activity's intent, and getStartTab strips the home tab id
        // extra from that intent once it has been read.
        presenter.onScreenStart(getStartTab(activity?.intent))
        viewBinding?.appBar?.apply {
            activity?.getBottomBarAnimProvider()?.attachToScroll(this)
        }
    }

    override fun onPageScrolled(position: Int) {
        // The position argument is ignored, and the pager's current item is dispatched instead.
        viewBinding?.pager?.let {
            adapter?.dispatchPageScrolled(it.currentItem)
        }
    }

    override fun onTabRefresh() {
        adapter?.refreshFragments()
    }

    override fun handleIntent(intent: Intent?, autoload: Boolean) {
        // The flag is read before the intent is forwarded, so the ALL tab still receives it.
        val requireModeDialog = intent?.getBooleanExtra(EXTRA_REQUIRES_MODE_DIALOG, false) ?: false
        // getStartTab runs after this call, so the forwarded intent still carries the tab extras.
        forwardIntentToAllTab(intent, autoload)
        // Consumed here so the mode dialog is requested only once per intent
        if (requireModeDialog) {
            intent?.removeExtra(EXTRA_REQUIRES_MODE_DIALOG)
        }
        presenter.restoreState(autoload, getStartTab(intent), requireModeDialog)
    }

    override fun selectTabIndex(tabIndex: Int) {
        viewBinding?.pager?.apply {
            setCurrentItem(tabIndex)
            // Posted, so the tab refresh runs on a later main-thread pass, after the pager has
            // handled the new current item.
            post {
                refreshDataOnSelect()
            }
        }
    }

    override fun showTabs(homeTabs: List<HomeTab>, index: Int) {
        val binding = viewBinding ?: return
        val fragmentManager = childFragmentManager
        val context = context ?: return

        // Removes the old pages before the new adapter adds its own into the same child manager.
        clearAdapter(fragmentManager)

        adapter = HomeAdapter(context, fragmentManager, binding.pager, homeTabs)
        binding.pager.run {
            // Inside run, the bare adapter is the pager's property, so this attaches the
            // fragment's new adapter to the pager.
            adapter = this@HomeFragment.adapter
            setCurrentItem(index)
            // Calls the fragment's own onPageScrolled, so the first page gets a dispatch even
            // though no page-selected event fires for it.
            onPageScrolled(currentItem)
            setOnPageSelectedListener({
                presenter.onTabSelected(it)
                this@HomeFragment.adapter?.dispatchPageScrolled(it)
            })
        }

        binding.tabLayout.run {
            // With autoRefresh set to false, the tab strip is not rebuilt on its own when the
            // adapter changes, so setupTabs styles the tabs created here.
            setupWithViewPager(binding.pager, false)
            setupTabs(homeTabs.size, if (tabMode == TabLayout.MODE_FIXED) 1 else 3, tabPaddingInScrollableMode)
        }
    }


    override fun showB2bMessage(url: String) {
        viewBinding?.run {
            image.setImageUrl(url)
        }
    }


    override fun hideB2bMessage() = viewBinding?.run {
        // Swaps in a transparent drawable rather than leaving the last loaded image.
        image.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
    } ?: Unit

    override fun showKidsModeAlert() {
        val fragmentManager = childFragmentManager
        WelcomeDialog
            .run { createAndShow(fragmentManager) }
    }

    override fun showRateDialog() {
        viewBinding?.apply {
            // Posts the negative rate-app dialog, so it opens after the current main-thread work
            // has finished.
            pager.post { showRateAppNegativeDialog() }
        }
    }

    override fun hideDialog() {
        viewBinding?.apply {
            // Posts the initial rate-app dialog.
            pager.post { showRateAppInitialDialog() }
        }
    }

    override fun showThanks() {
        viewBinding?.apply {
            // Posts the positive rate-app dialog.
            pager.post { showRateAppPositiveDialog() }
        }
    }

    private fun showRateAppInitialDialog() {
        // The dialog is posted, so the fragment may have been detached by the time it runs, and
        // getString needs an attached fragment.
        if (!isAdded) return
        // Stored so navigateBack can dismiss it, and the two lambdas hand the user's choice back
        // to the presenter.
        confirmDialog = ConfirmDialog.showConfirmDialog(
            getString(R.string.message_rate_app_dialog),
            null,
            getString(R.string.action_rate),
            getString(R.string.action_not_rate),
            R.drawable.ic_rate_app,
            childFragmentManager,
            { presenter.dismissRateApp() },
            { presenter.rateAppDismissPrompt() },
            RATE_APP_DIALOG_TAG
        )
    }

    private fun showRateAppNegativeDialog() {
        if (!isAdded) return
        // Replaces any dialog reference held in confirmDialog, so navigateBack only dismisses the
        // latest one.
        confirmDialog = ConfirmDialog.showConfirmDialog(
            getString(R.string.message_rate_app_negative),
            null,
            getString(R.string.title_send_feedback),
            getString(R.string.action_rate_never),
            R.drawable.ic_rate_app_negative,
            childFragmentManager,
            { presenter.rateAppNever() },
            { presenter.remindRateAppLater() },
            RATE_APP_NEGATIVE_DIALOG_TAG
        )
    }

    private fun showRateAppPositiveDialog() {
        if (!isAdded) return
        confirmDialog = ConfirmDialog.showConfirmDialog(
            getString(R.string.message_rate_app_thanks),
            null,
            getString(R.string.action_rate_yes),
            getString(R.string.action_rate_no),
            R.drawable.ic_rate_app_positive,
            childFragmentManager,
            { presenter.clearRateAppState() },
            { presenter.rateAppSubmitted() },
            RATE_APP_POSITIVE_DIALOG_TAG
        )
    }

    override fun showFeedback(
        emailAddress: String,
        deviceModel: String,
        appVersionName: String,
        androidVersionSdkInt: String,
        fabricId: String,
        addDebugData: Boolean
    ) {
        // Returns without sending anything when the fragment has no context.
        val context = context ?: return
        // The five values fill the placeholders of feedback_dev_data in order, and addDebugData is
        // formatted as a boolean value.
        val message = String.format(
            getString(R.string.feedback_dev_data),
            deviceModel,
            appVersionName,
            androidVersionSdkInt,
            fabricId,
            addDebugData
        )

        sendEmail(
            context,
            getString(R.string.title_send_feedback),
            emailAddress,
            getString(R.string.message_send_feedback),
            message,
            ShareDestination.FeedbackShare
        )
    }


    /**
     * Computed once on first use and cached for the fragment's life, and it falls back to 0 if no
     * context is present at that moment.
     */
    private val tabPaddingInScrollableMode by lazy {
        context?.resources?.getDimensionPixelSize(R.dimen.home_tab_padding) ?: 0
    }

    override fun onTabSelected() {
        // Failures in the adapter's tab selection are logged and swallowed, so a refresh error
        // does not reach the caller.
        runCatching {
            viewBinding?.run {
                adapter?.selectTab(pager.currentItem)
            }
        }.onFailure {
            Timber.e("refresh data err: $it")
        }
    }


    private fun refreshDataOnSelect() {
        onTabSelected()
    }


    private fun forwardIntentToAllTab(intent: Intent?, autoLoad: Boolean) {
        adapter?.run {
            getFragmentForTab(HomeTab.ALL)?.handleIntent(intent, autoLoad)
        }
    }


    private fun getStartTab(intent: Intent?): HomeTab? {
        if (intent == null) return null
        // The parcelable extra wins, and the MainActivity tab id is only read when that extra is
        // absent, being removed from the intent once read.
        return intent.getParcelableExtraAndRemove<HomeTab>(EXTRA_START_ON_HOME_TAB)
            ?: HomeTab.fromTabId(intent.getStringExtra(MainActivity.EXTRA_HOME_TAB_ID)?.also { intent.removeExtra(MainActivity.EXTRA_HOME_TAB_ID) })
    }


    // Drops the fragments of the previous adapter before a new one is attached
    private fun clearAdapter(fragmentManager: FragmentManager) {
        // Skipped on the first showTabs call, when nothing has been attached yet.
        if (adapter == null) {
            return
        }
        fragmentManager.beginTransaction().apply {
            // Removes every fragment the child manager holds, not only those the adapter created.
            fragmentManager.fragments.forEach {
                remove(it)
            }
        }.commitNowAllowingStateLoss()
        viewBinding?.pager?.adapter = null
        adapter = null
    }

    companion object {
        fun newInstance() = HomeFragment()

        /**
         * Each dialog gets its own tag in the child fragment manager.
         */
        private const val RATE_APP_DIALOG_TAG = "RATE_APP_DIALOG_TAG"
        private const val RATE_APP_NEGATIVE_DIALOG_TAG = "RATE_APP_NEGATIVE_DIALOG_TAG"
        private const val RATE_APP_POSITIVE_DIALOG_TAG = "RATE_APP_POSITIVE_DIALOG_TAG"
        private const val EXTRA_START_ON_HOME_TAB = "START_ON_HOME_TAB"
        private const val EXTRA_REQUIRES_MODE_DIALOG = "EXTRA_REQUIRES_MODE_DIALOG"
    }
}
