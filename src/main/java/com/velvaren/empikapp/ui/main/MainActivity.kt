/*
 * Runs the main screen: a view pager of tab pages under the bottom bar, and the view side of a
 * presenter that lives in this activity's own scope. onCreate builds the pager, attaches the
 * presenter, shows the starting tab, then passes the start flags and launch extras to the
 * presenter. onNewIntent repeats the tab and extras handling for intents sent to the instance that
 * is already running. The shared BottomBarState remembers the last chosen tab, and intents without
 * a menu tab extra fall back to it. The companion builds every launch intent and holds the extra
 * keys and the request codes that the in-app update returns with.
 */
package com.velvaren.empikapp.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AMainBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.BottomBarState
import com.velvaren.empikapp.ui.basebottombar.BaseBottomBarActivity
import com.velvaren.empikapp.ui.basebottombar.BottomBarHandler
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.ui.deviceslimit.info.SubscribedDevicesLimitInfoActivity
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.landingpage.LandingPageActivity
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.login.fragment.LoginOrRegisterTab
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.inappupdate.InAppUpdateData
import com.velvaren.onboarding.ui.onboardingstart.OnboardingStartActivity
import com.velvaren.remoteconfig.data.CustomSplashTheme
import com.velvaren.splash.ui.dialog.CustomSplashDialog
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * The main screen: the four tabs of [MainPagerAdapter] above the bottom bar. The tab shown comes
 * from the intent, or else from the tab last chosen in the bottom bar.
 */
class MainActivity : BaseBottomBarActivity(), MainPresenterView, BottomBarHandler, KoinScopeComponent {

    /**
     * Koin scope of this activity instance, created on first use (the presenter lookup below) and
     * closed in onDestroy, so each activity instance gets its own scoped presenter and use cases.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Resolved from the activity scope, where the main screen module declares MainPresenter as
     * scoped, so it lives exactly as long as this scope.
     */
    private val presenter: MainPresenter by scope.inject()
    /**
     * Taken from the global container rather than the activity scope; its recentlySelectedTab is
     * the fallback for menuTabOf and the comparison point in onBackPressed.
     */
    private val bottomBarState: BottomBarState by inject()
    private val destinationNavigator: DestinationNavigator by inject()

    /**
     * Lazy so layoutInflater is read only after the activity exists; setContentView in onCreate is
     * its first use.
     */
    private val binding by lazy { AMainBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate; showTabContent, isTabAvailable, openTab and onNewIntent all read it,
     * so none of them may run before onCreate sets it.
     */
    private lateinit var pagerAdapter: MainPagerAdapter

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires; the result callback is empty, so the grant result is not acted on here.
     */
    private val postNotificationsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * The bottom navigation view from the base class; other code here reaches it with ?., so it
     * can be null.
     */
    val bottomBar get() = bottomNavigationView

    /**
     * The JVM name avoids a signature clash: the property's default getter would be
     * getFullScreenContainer(), the same as the inherited method it delegates to.
     */
    @get:JvmName("getMainFullScreenContainer")
    val fullScreenContainer: FrameLayout get() = getFullScreenContainer()

    /**
     * Callers launch it with a permission name string; it is the same launcher that was registered
     * above.
     */
    fun notificationsPermissionLauncher(): ActivityResultLauncher<String> = postNotificationsLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        attachBottomBar()
        // Account tab index from the intent, 0 when the extra is missing; openOnTabWith stores a
        // LoginOrRegisterTab ordinal here. Only a new instance reads it, because the pager is
        // built only in onCreate.
        pagerAdapter = MainPagerAdapter(supportFragmentManager, intent.getIntExtra(EXTRA_ACCOUNT_TAB, 0))
        binding.mainViewPager.adapter = pagerAdapter
        // Attached before any presenter call below, so those calls have a view to report to.
        attachPresenter(presenter, this)

        val menuTab = menuTabOf(intent)
        showTabContent(menuTab)
        // The splash is shown unless the intent says otherwise; createIntent always writes this
        // flag, and it defaults to true there.
        presenter.onMainScreenStart(menuTab, intent.getBooleanExtra(EXTRA_SHOW_SPLASH, true))
        presenter.initUpdatesAndPurchases()
        // Product, message and destination extras are handled last, once the presenter is attached
        // and a tab is visible.
        handleLaunchExtras(intent)
    }

    /**
     * The intents from createIntent carry CLEAR_TOP and SINGLE_TOP, so a running instance receives
     * them here rather than through onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent (the back tab in onBackPressed, the
        // login flag in showLoginScreen) see the new extras.
        setIntent(intent)
        val menuTab = menuTabOf(intent)
        // Unlike onCreate, this also remembers the tab. For example, an intent for SEARCH sets
        // recentlySelectedTab to SEARCH, so a later intent without a menu tab also opens SEARCH.
        bottomBarState.recentlySelectedTab = menuTab
        showTabContent(menuTab)
        // The whole intent goes to the pager's pages; the login flag is false unless openOnTabWith
        // set it.
        pagerAdapter.dispatchIntent(intent, intent.getBooleanExtra(EXTRA_SHOW_LOGIN_SCREEN, false))
        handleLaunchExtras(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground; which login action counts as pending is up to
        // the presenter.
        presenter.runPendingLoginAction()
    }

    /**
     * A screen opened from another tab goes back to that tab before the app closes.
     */
    override fun onBackPressed() {
        // as? gives null when the extra is missing or holds some other type, and null means there
        // is no back tab.
        val backTab = intent.getSerializableExtra(EXTRA_BACK_TAB) as? MenuTab
        // For example, after newIntent(menuTab = LIBRARY, backTab = HOME), the first back press
        // shows HOME and the second one closes the screen.
        if (backTab != null && backTab != bottomBarState.recentlySelectedTab) {
            // Removed so the jump to the back tab happens only once per intent.
            intent.removeExtra(EXTRA_BACK_TAB)
            bottomBarState.recentlySelectedTab = backTab
            showTabContent(backTab)
        } else {
            presenter.closeMainScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two update request codes passed to startFlexibleUpdate in showInAppUpdate are
        // handled; the result code and data are not inspected.
        if (requestCode == UPDATE_REQUEST_CODE || requestCode == FORCE_UPDATE_REQUEST_CODE) {
            presenter.resumeInAppUpdate()
        }
    }

    /**
     * Shared by onCreate and onNewIntent; a missing extra arrives at the presenter as null.
     */
    private fun handleLaunchExtras(intent: Intent) {
        presenter.launchBookIfNeeded(intent.getStringExtra(EXTRA_PRODUCT_ID))
        // Presence is passed separately from the value, so the presenter can tell a missing
        // message extra from one whose string is null.
        presenter.showMessageIfRequested(intent.hasExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_MESSAGE))
        destinationNavigator.navigateToDestinationExtraIfNeeded(this, intent)
    }

    /**
     * For example, an intent with no MENU_TAB extra, such as the one from create(context), opens
     * the tab that was chosen last.
     */
    private fun menuTabOf(intent: Intent): MenuTab =
        intent.getSerializableExtra(EXTRA_MENU_TAB) as? MenuTab ?: bottomBarState.recentlySelectedTab

    //region BaseBottomBarActivity

    override fun getContentContainer(): ViewGroup = binding.mainContainer

    override fun getAnchorView(): View = binding.mainContent

    /**
     * A null current tab is ignored. On the first change there is no previous tab, so the current
     * tab is passed twice, for example onTabChanged(HOME, HOME).
     */
    override fun handleTabChange(previousMenuTab: MenuTab?, currentMenuTab: MenuTab?) {
        currentMenuTab ?: return
        presenter.onTabChanged(previousMenuTab ?: currentMenuTab, currentMenuTab)
    }

    //endregion

    //region MainPresenterView

    override fun setCurrentTabFragment(menuTab: MenuTab, changeTab: Boolean) {
        // With changeTab false only the bottom bar's highlight moves; the pager page and the
        // adapter notification stay as they are.
        if (changeTab) showTabContent(menuTab) else bottomNavigationView?.setSelectedTab(menuTab)
    }

    override fun showTabContent(menuTab: MenuTab) {
        // The page index is the MenuTab ordinal, so the enum order must match the pager's page
        // order; false jumps to the page without a smooth scroll.
        binding.mainViewPager.setCurrentItem(menuTab.ordinal, false)
        bottomNavigationView?.setSelectedTab(menuTab)
        // The adapter is notified after the page has changed, with the same ordinal.
        pagerAdapter.notifyTabSelected(menuTab.ordinal)
    }

    override fun selectTab(tab: MenuTab) = showTabContent(tab)

    override fun openTab(menuTab: MenuTab) {
        // Notifies only the adapter; neither the pager page nor the bottom bar selection changes.
        pagerAdapter.notifyTabSelected(menuTab.ordinal)
    }

    override fun openSearch() = showTabContent(MenuTab.SEARCH)

    /**
     * Follows the same ordinal-to-page mapping. For example, with a count of 4, only ordinals 0 to
     * 3 are available.
     */
    override fun isTabAvailable(menuTab: MenuTab): Boolean = menuTab.ordinal < pagerAdapter.count

    override fun clearContent() {
        binding.mainProgressBar.isVisible = false
    }

    /**
     * showProgress and its alias showProgressBar are the only calls that make the progress bar
     * visible; hideLoading, clearContent, finishLoading, showEmptyState and the no-internet
     * placeholder all hide it.
     */
    override fun showProgress() {
        binding.mainProgressBar.isVisible = true
    }

    override fun showProgressBar() = showProgress()

    override fun showLoading() = Unit

    override fun hideLoading() {
        binding.mainProgressBar.isVisible = false
    }

    override fun finishLoading() = hideLoading()

    override fun showEmptyState() = hideLoading()

    override fun showNoInternetErrorPlaceholder() {
        // The offline state has no placeholder view here; it hides the progress bar and shows a
        // snackbar.
        hideLoading()
        showMessage(getString(R.string.no_internet_connection))
    }

    override fun setBottomBarVisible(isVisible: Boolean) {
        // Does nothing when the base class has no bottom navigation view.
        bottomNavigationView?.isVisible = isVisible
    }

    override fun hideMiniPlayer() = updateMiniPlayerVisibility(false)

    /**
     * The tabs get the launch intent; the flag tells the account tab to show login.
     */
    override fun showLoginScreen() {
        // Reads the current intent, which onNewIntent keeps up to date, so the flag comes from the
        // latest delivered intent.
        pagerAdapter.dispatchIntent(intent, intent.getBooleanExtra(EXTRA_SHOW_LOGIN_SCREEN, false))
    }

    override fun showOnboarding() {
        // Onboarding is started on top of this activity, which is not finished.
        startActivity(OnboardingStartActivity.createIntent(this))
    }

    // The rate prompt belongs to the home tab.
    override fun showRateDialog() = showTabContent(MenuTab.HOME)

    override fun applySplashTheme(customSplashTheme: CustomSplashTheme) {
        // Shown under a fixed tag so hideSplash can find the dialog later.
        CustomSplashDialog.newInstance().show(supportFragmentManager, SPLASH_DIALOG_TAG)
    }

    override fun hideSplash() {
        (supportFragmentManager.findFragmentByTag(SPLASH_DIALOG_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun showInAppUpdate(data: InAppUpdateData) {
        // The two request codes come back in onActivityResult, which resumes the update.
        presenter.startFlexibleUpdate(this, data, UPDATE_REQUEST_CODE, FORCE_UPDATE_REQUEST_CODE)
    }

    override fun showBookPreview(book: BookModel, subscriptionInfo: ProductSubscriptionAvailability) {
        // Both the preview and the subscription open the same product details screen for the
        // book's product id.
        startActivity(ProductDetailsActivity.createIntent(this, book.productId))
    }

    override fun showBookSubscription(book: BookModel, subscriptionInfo: ProductSubscriptionAvailability) {
        startActivity(ProductDetailsActivity.createIntent(this, book.productId))
    }

    override fun showMessage(message: String) {
        // Anchored to the main content view, which is also the base class's anchor view.
        Snackbar.make(binding.mainContent, message, Snackbar.LENGTH_LONG).show()
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showDialog(title: String, message: String) {
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showStoreUnavailable() = showMessage(getString(R.string.main_store_unavailable))

    override fun openLandingPage(model: LandingPageProductModel?) {
        startActivity(LandingPageActivity.createIntent(this, model))
    }

    override fun showDeviceLimit(devices: SubscriptionLimitedDevices) {
        // Opened from the running main screen with isColdStart set to false.
        startActivity(SubscribedDevicesLimitInfoActivity.createIntent(this, devices, isColdStart = false))
    }

    override fun close() = finish()

    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // Closes the activity scope after super, which releases the scoped presenter and use
        // cases.
        closeScope()
    }

    companion object {
        private const val EXTRA_MENU_TAB = "MENU_TAB"
        private const val EXTRA_BACK_TAB = "BACK_MENU_TAB"
        private const val EXTRA_ACCOUNT_TAB = "ACCOUNT_TAB"
        private const val EXTRA_SHOW_SPLASH = "SHOW_SPLASH"
        private const val EXTRA_SHOW_LOGIN_SCREEN = "SHOW_LOGIN_SCREEN"
        private const val EXTRA_PRODUCT_ID = "PRODUCT_ID"
        private const val EXTRA_MESSAGE = "MESSAGE"
        /**
         * Public, unlike the keys above, so code outside this class can read these extras; here
         * they reach that code only inside the whole intent passed to the destination navigator
         * and the pager.
         */
        const val EXTRA_HOME_TAB_ID = "HOME_TAB_ID"
        const val EXTRA_SHORTCUT_TYPE = "SHORTCUT_TYPE"
        const val EXTRA_SHORTCUT_ID = "SHORTCUT_ID"
        const val EXTRA_STORYLY_GROUP_ID = "STORYLY_GROUP_ID"
        const val EXTRA_STORYLY_STORY_ID = "STORYLY_STORY_ID"
        private const val SPLASH_DIALOG_TAG = "MAIN_SPLASH_DIALOG_TAG"
        /**
         * Two distinct codes, both accepted by onActivityResult.
         */
        private const val UPDATE_REQUEST_CODE = 1200
        private const val FORCE_UPDATE_REQUEST_CODE = 1201

        /**
         * Every main screen intent reuses a running main screen instead of stacking a new one.
         */
        fun createIntent(
            context: Context,
            menuTab: MenuTab? = null,
            homeTabId: String? = null,
            shortcutType: String? = null,
            shortcutId: String? = null,
            productId: String? = null,
            showSplash: Boolean = true
        ): Intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra(EXTRA_SHOW_SPLASH, showSplash)
            .apply {
                // A null argument adds no extra, so the receiver falls back; for example, with no
                // menu tab, the recently selected tab is opened.
                menuTab?.let { putExtra(EXTRA_MENU_TAB, it) }
                homeTabId?.let { putExtra(EXTRA_HOME_TAB_ID, it) }
                shortcutType?.let { putExtra(EXTRA_SHORTCUT_TYPE, it) }
                shortcutId?.let { putExtra(EXTRA_SHORTCUT_ID, it) }
                productId?.let { putExtra(EXTRA_PRODUCT_ID, it) }
            }

        /**
         * With no menu tab, the screen opens on the tab that was chosen last.
         */
        fun createIntent(context: Context, showSplash: Boolean): Intent =
            createIntent(context, menuTab = null, showSplash = showSplash)

        /**
         * The back tab is read by onBackPressed, which removes it after the first jump.
         */
        fun newIntent(context: Context, menuTab: MenuTab, homeTabId: String? = null, backTab: MenuTab? = null): Intent =
            createIntent(context, menuTab, homeTabId).apply { backTab?.let { putExtra(EXTRA_BACK_TAB, it) } }

        fun open(context: Context, menuTab: MenuTab, homeTabId: String?, backTab: MenuTab?): Intent =
            newIntent(context, menuTab, homeTabId, backTab)

        fun createTabIntent(
            context: Context,
            menuTab: MenuTab,
            homeTabId: String? = null,
            shortcutType: String? = null,
            shortcutId: String? = null
        ): Intent = createIntent(context, menuTab, homeTabId, shortcutType, shortcutId)

        /**
         * putExtra with a null id still adds the key, with a null value.
         */
        fun createStorylyIntent(context: Context, storylyGroupId: String?, storylyStoryId: String?): Intent =
            createIntent(context, MenuTab.HOME)
                .putExtra(EXTRA_STORYLY_GROUP_ID, storylyGroupId)
                .putExtra(EXTRA_STORYLY_STORY_ID, storylyStoryId)

        /**
         * Opens the library tab; the product id reaches presenter.launchBookIfNeeded through
         * handleLaunchExtras.
         */
        fun createOpenBookIntent(
            context: Context,
            productId: String?,
            shortcutType: String? = null,
            shortcutId: String? = null
        ): Intent = createIntent(context, MenuTab.LIBRARY, shortcutType = shortcutType, shortcutId = shortcutId, productId = productId)

        /**
         * These no-argument builders all give the default intent: splash shown, no tab extra, so
         * the last chosen tab opens.
         */
        fun createDeeplinkIntent(context: Context): Intent = createIntent(context)

        fun create(context: Context): Intent = createIntent(context)

        fun getStartIntent(context: Context): Intent = createIntent(context)

        fun openOnTab(context: Context, menuTab: MenuTab): Intent = createIntent(context, menuTab)

        /**
         * onCreate reads the account tab when it builds the pager; the login flag is read by
         * onNewIntent and showLoginScreen.
         */
        fun openOnTabWith(context: Context, menuTab: MenuTab, loginOrRegisterTab: LoginOrRegisterTab): Intent =
            createIntent(context, menuTab)
                .putExtra(EXTRA_ACCOUNT_TAB, loginOrRegisterTab.ordinal)
                .putExtra(EXTRA_SHOW_LOGIN_SCREEN, true)

        fun openOnHome(context: Context): Intent = createIntent(context, MenuTab.HOME)
    }
}
