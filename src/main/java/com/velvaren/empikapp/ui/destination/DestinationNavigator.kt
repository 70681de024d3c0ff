/*
 * Turns a Destination into an Intent for one of the app's screens and starts it. All routing goes
 * through createDestinationIntent: canResolve and canNavigate build the intent only to test that
 * one exists, and the start methods build it again and launch it.
 * navigateToDestinationExtraIfNeeded reads a Destination carried in an incoming Intent, may switch
 * on kids mode first, and then starts it. The kids-mode call is asynchronous, and its subscription
 * is kept in the CompositeDisposable passed in by the owner.
 */
package com.velvaren.empikapp.ui.destination

import android.content.Context
import android.content.Intent
import com.velvaren.deeplink.DeeplinkHandler
import com.velvaren.destination.Destination
import com.velvaren.destination.enums.DestinationSource
import com.velvaren.destination.enums.Link
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.extension.subscribeAndAddTo
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.GooglePlayBillingSubscriptionsActivity
import com.velvaren.empikapp.kidsmode.KidsModeStatusManager
import com.velvaren.empikapp.model.home.TrendsDestination
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.contact.ContactActivity
import com.velvaren.empikapp.ui.account.membergetmember.MemberGetMemberActivity
import com.velvaren.empikapp.ui.account.regulationsandfaq.AboutUsActivity
import com.velvaren.empikapp.ui.account.regulationsandfaq.FaqActivity
import com.velvaren.empikapp.ui.account.regulationsandfaq.RegulationsActivity
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import com.velvaren.empikapp.ui.category.CategoryActivity
import com.velvaren.empikapp.ui.common.webview.WebViewActivity
import com.velvaren.empikapp.ui.home.main.HomeTab
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.RecommendedCategoryActivity
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.ZenZoneActivity
import com.velvaren.empikapp.ui.trends.TrendsAndInspirationsActivity
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.kindle.step1.KindleConnectStep1Activity
import com.velvaren.norlenex.settings.compose.AccountSettingsActivityNew
import com.velvaren.norlenex.yearsummary.YearSummaryActivity
import com.norlenex.contestvoting.ui.categoriesscreen.ContestCategoriesScreenActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Every screen start and every resolvability check uses the constructor context, except where
 * navigateToDestinationExtraIfNeeded is given its own.
 */
class DestinationNavigator(
    private val context: Context,
    private val kidsModeStatusManager: KidsModeStatusManager,
    private val compositeDisposable: CompositeDisposable,
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val appStatusProvider: IAppStatusProvider,
) {

    /**
     * The intent is built and thrown away, so an exception while building it counts as "cannot
     * resolve" rather than reaching the caller.
     */
    fun canResolve(destination: Destination): Boolean = canNavigate(context, destination)

    fun startDestination(destination: Destination?) {
        // Throws IllegalArgumentException when either the destination or its link is null, with
        // the same message in both cases. This means a Storyly destination with no link is
        // rejected here, even though createDestinationIntent would route it.
        requireNotNull(destination?.link) { "Destination is null" }
        // A null intent starts nothing and raises no error. Examples are a Link.UNKNOWN
        // destination or a DEEPLINK destination without a url.
        val intent = createDestinationIntent(context, destination)
        intent?.let {
            Timber.d("Deep link start activity: $it")
            // Starting an activity from a non-Activity Context without FLAG_ACTIVITY_NEW_TASK
            // throws at runtime, and the context here may be any Context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(it)
        }
    }

    /**
     * Unlike startDestination, this adds no flags, so the task behaviour is left to the given
     * starter.
     */
    fun startDestinationWithStarter(activityStarter: ActivityStarter, destination: Destination?) {
        requireNotNull(destination?.link) { "Destination is null" }
        val intent = createDestinationIntent(context, destination)
        intent?.let {
            activityStarter.startActivity(it)
        }
    }

    /**
     * The context parameter is used for the check and for opening the main screen, but
     * startDestination still uses the constructor context.
     */
    fun navigateToDestinationExtraIfNeeded(context: Context, intent: Intent) {
        if (intent.hasExtra("DESTINATION")) {
            // Only for logging; each extra is rendered as "key value" and the pairs are joined
            // with commas.
            val extras = intent.extras?.keySet()?.joinToString { key -> "$key ${intent.extras?.get(key)}" }
            Timber.d("Deep link, intent: $intent, extras: $extras")
            val destination = intent.getParcelableExtra<Destination>("DESTINATION")
            // Removing the extra before navigating means a second call with the same intent finds
            // no "DESTINATION" and does nothing.
            intent.removeExtra("DESTINATION")
            // A missing or unparcelable extra gives a null destination, which canNavigate rejects,
            // so nothing happens.
            if (canNavigate(context, destination)) {
                // Kids-mode destinations first switch on kids mode and reopen the main screen
                if (destination?.isForKidsMode == true && appStatusProvider.isAppInitialized()) {
                    // The subscription is not awaited, so MainActivity and the destination open
                    // while kids mode is still being enabled. Disposing the shared
                    // CompositeDisposable cancels it.
                    kidsModeStatusManager.enableKidsMode().subscribeAndAddTo(compositeDisposable, rxAndroidTransformer)
                    context.startActivity(MainActivity.createIntent(context, false))
                }
                // Runs after the main screen is started in the kids-mode case, so the destination
                // opens on top of it.
                startDestination(destination)
            }
        }
    }

    /**
     * Category links open CategoryActivity with the given banner. Any other destination falls back
     * to startDestination, which throws if the destination or its link is null.
     */
    fun navigateWithCategory(
        destination: Destination?,
        categoryDestination: CategoryDestination,
        bannerTitle: String,
        bannerSubtitle: String
    ) {
        // Both comparisons fail for a null destination, so null goes to the else branch. Inside
        // the branch the destination is known to be non-null.
        if (destination?.link == Link.DYNAMIC_SEARCH || destination?.link == Link.CATEGORIES) {
            val intent = CategoryActivity.createIntentWithBanner(
                context, destination.fillEmptyValuesWithDefaultForCategory(),
                categoryDestination, bannerTitle, bannerSubtitle
            )
            // NEW_TASK is added for the same reason as in startDestination.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            startDestination(destination)
        }
    }

    companion object {
        /**
         * The checks run in this order: null gives null, then a Storyly group id wins over any
         * link, and only after that is the link used. A destination with both a group id and
         * Link.PRODUCT therefore opens Storyly.
         */
        private fun createDestinationIntent(context: Context, destination: Destination?): Intent? {
            return when {
                destination == null -> null
                hasStorylyGroup(destination) -> {
                    // Ids are passed as strings, and a missing story id is passed as null.
                    MainActivity.createStorylyIntent(
                        context, destination.storylyGroupId?.toString(), destination.storylyStoryId?.toString()
                    )
                }
                else -> when (destination.link) {
                    // Returning null here is what makes canNavigate false for these links.
                    null, Link.UNKNOWN -> null
                    Link.HOME -> {
                        // Each main-screen intent gets the current time as its action. Two such
                        // intents therefore differ in action, and Intent.filterEquals does not
                        // treat them as equal.
                        MainActivity.createTabIntent(context, MenuTab.HOME, HomeTab.ALL.tabId).setAction(System.currentTimeMillis().toString())
                    }
                    // LIBRARY and SEARCH also pass the destination's shortcut type and id to the
                    // tab.
                    Link.LIBRARY -> {
                        MainActivity.createTabIntent(
                            context, MenuTab.LIBRARY,
                            shortcutType = destination.shortcutType, shortcutId = destination.shortcutId
                        ).setAction(System.currentTimeMillis().toString())
                    }
                    Link.USER_ACCOUNT -> {
                        MainActivity.createTabIntent(context, MenuTab.ACCOUNT).setAction(System.currentTimeMillis().toString())
                    }
                    Link.SEARCH -> {
                        MainActivity.createTabIntent(
                            context, MenuTab.SEARCH,
                            shortcutType = destination.shortcutType, shortcutId = destination.shortcutId
                        ).setAction(System.currentTimeMillis().toString())
                    }
                    Link.SETTINGS -> AccountSettingsActivityNew.createIntent(context)
                    Link.CONTACT -> ContactActivity.createIntent(context)
                    // REGULATIONS, FAQ and ABOUT_US each pass the destination's header title to
                    // their screen.
                    Link.REGULATIONS -> RegulationsActivity.createIntent(context, destination.headerTitle)
                    Link.FAQ -> FaqActivity.createIntent(context, destination.headerTitle)
                    Link.ABOUT_US -> AboutUsActivity.createIntent(context, destination.headerTitle)
                    Link.WEBVIEW -> WebViewActivity.createIntent(context, destination.url, destination.headerTitle)
                    // PRODUCT and SAMPLE open the same screen for the first product id, through
                    // different factories.
                    Link.PRODUCT -> ProductDetailsActivity.createIntent(
                        context,
                        destination.firstProductId,
                    )
                    Link.SAMPLE -> ProductDetailsActivity.createSampleIntent(
                        context,
                        destination.firstProductId
                    )
                    Link.DYNAMIC_SEARCH -> {
                        // Here the result of fillEmptyValuesWithDefaultForCategory is passed on.
                        CategoryActivity.createDynamicSearchIntent(context, destination.fillEmptyValuesWithDefaultForCategory())
                    }
                    Link.RECOMMENDED_PRODUCTS -> {
                        // Here the call's result is not used, and the destination object itself is
                        // passed to the intent factory.
                        destination.fillEmptyValuesWithDefaultForCategory()
                        CategoryActivity.createRecommendedProductsIntent(context, destination)
                    }
                    Link.CATEGORIES -> {
                        destination.fillEmptyValuesWithDefaultForCategory()
                        CategoryActivity.createCategoriesIntent(context, destination)
                    }
                    Link.AUDIOBOOKS -> {
                        MainActivity.createTabIntent(context, MenuTab.HOME, HomeTab.AUDIOBOOKS.tabId).setAction(System.currentTimeMillis().toString())
                    }
                    Link.EBOOKS -> {
                        MainActivity.createTabIntent(context, MenuTab.HOME, HomeTab.EBOOKS.tabId).setAction(System.currentTimeMillis().toString())
                    }
                    Link.PODCASTS -> {
                        MainActivity.createTabIntent(context, MenuTab.HOME, HomeTab.PODCASTS.tabId).setAction(System.currentTimeMillis().toString())
                    }
                    Link.MAGAZINES -> {
                        MainActivity.createTabIntent(context, MenuTab.HOME, HomeTab.MAGAZINES.tabId).setAction(System.currentTimeMillis().toString())
                    }
                    Link.SPORT_CHANNEL -> {
                        MainActivity.createTabIntent(context, MenuTab.HOME, HomeTab.SPORTCHANNEL.tabId).setAction(System.currentTimeMillis().toString())
                    }
                    // Both links need the destination to be a TrendsDestination. Any other subtype
                    // gives null, so canNavigate reports false.
                    Link.TRENDS, Link.INSPIRATIONS -> {
                        if (destination is TrendsDestination) {
                            destination.fillEmptyValuesWithDefaultForCategory()
                            TrendsAndInspirationsActivity.createIntent(context, destination)
                        } else null
                    }
                    // Opens the first product through the main screen, with shortcut data, and
                    // gets the same time-based action as the tab intents.
                    Link.OPEN_BOOK -> {
                        MainActivity.createOpenBookIntent(
                            context,
                            destination.firstProductId,
                            shortcutType = destination.shortcutType,
                            shortcutId = destination.shortcutId
                        ).setAction(System.currentTimeMillis().toString())
                    }
                    // The two leading nulls and true are passed to the factory as they stand.
                    Link.MGM -> MemberGetMemberActivity.createIntent(null, null, context, true)
                    Link.YEAR_SUMMARY -> YearSummaryActivity.createIntent(context)
                    Link.DEEPLINK -> {
                        // A null deeplinkUrl makes the whole branch null. Otherwise
                        // DeeplinkHandler attaches the url to a main-screen intent.
                        destination.deeplinkUrl?.let { deeplink ->
                            DeeplinkHandler.addDeeplink(MainActivity.createDeeplinkIntent(context), deeplink)
                        }
                    }
                    Link.BEST_AUDIO -> {
                        // The flag is true only when the destination came from
                        // DestinationSource.MODULE.
                        ContestCategoriesScreenActivity.createIntent(context, destination.source == DestinationSource.MODULE)
                    }
                    Link.GOOGLE_PLAY_SUBSCRIPTIONS -> {
                        GooglePlayBillingSubscriptionsActivity.createIntent(context)
                    }
                    Link.CATEGORY_ZEN_ZONE -> {
                        ZenZoneActivity.createIntent(context)
                    }
                    Link.CATEGORY_ORIGINALS -> {
                        // ORIGINALS and UNLIMITED share one screen and differ only in the
                        // CategoryDestination passed.
                        RecommendedCategoryActivity.createIntent(context, CategoryDestination.ORIGINALS)
                    }
                    Link.CATEGORY_UNLIMITED -> {
                        RecommendedCategoryActivity.createIntent(context, CategoryDestination.NO_LIMIT)
                    }
                    Link.KINDLE_TRANSFER -> KindleConnectStep1Activity.createIntent(context)
                }
            }
        }

        /**
         * Only the group id decides; a destination with a group id but no story id still counts as
         * a Storyly destination.
         */
        private fun hasStorylyGroup(destination: Destination?): Boolean =
            destination?.storylyGroupId != null

        /**
         * Any exception thrown while building the intent is logged at debug level and turned into
         * false, so callers can test a destination without guarding against failures.
         */
        fun canNavigate(context: Context, destination: Destination?): Boolean = try {
            createDestinationIntent(context, destination) != null
        } catch (e: Exception) {
            Timber.d(e.message ?: "Unknown destination error")
            false
        }
    }
}
