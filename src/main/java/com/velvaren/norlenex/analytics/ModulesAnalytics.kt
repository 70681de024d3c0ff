/*
 * Turns module screen interactions into Firebase events sent through FirebaseAnalyticsLogger. Each
 * logging method picks an event-name string resource with a when over
 * ModulesCompatibleScreenAnalytics, then builds a Bundle of action-specific parameters and appends
 * the screen's subscription sub-variant. It hands the name and bundle to sendScreenEvent, and the
 * logger adds the shared user, device and app-status parameters. Screens with no event for an
 * action return early and nothing is sent. HOME_KIDS_MODE and TRENDS never send anything, and
 * CANCEL_PRODUCTS sends only tab-selected, rotator-click and section-viewed events. No state is
 * kept between calls, so the methods may be called in any order.
 */
package com.velvaren.norlenex.analytics

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.velvaren.empikapp.extension.putOptionalString
import com.velvaren.norlenex.analytics.data.ModulesCompatibleScreenAnalytics

internal class ModulesAnalytics(
    private val context: Context,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
) : IModulesAnalytics {
    /**
     * Called by every screen-specific method on the bundle it is building. It adds the screen's
     * subscriptionSubVariant under a fixed string resource key.
     */
    private fun addSubscriptionVariant(
        bundle: Bundle,
        screen: ModulesCompatibleScreenAnalytics,
    ) {
        bundle.putOptionalString(
            context.getString(R.string.M),
            screen.subscriptionSubVariant,
        )
    }

    /**
     * Only when both values are present does the result combine them, with the c2 pattern
     * receiving the screen's title resource text first and the tab title second. Otherwise
     * tabTitle is returned unchanged. For example, a screen with a null tabTitleId passes its tab
     * title through as is, and a null tabTitle yields null even when titleId is set.
     */
    private fun formatTabTitle(
        tabTitle: String?,
        titleId: Int?,
    ): String? {
        return if (tabTitle != null && titleId != null) {
            String.format(context.getString(R.string.c2), context.getString(titleId), tabTitle)
        } else {
            tabTitle
        }
    }

    /**
     * The name is resolved with context.getString directly, unlike
     * FirebaseAnalyticsLogger.logEvent, which treats 0 specially. So nameRes must be a real string
     * resource, since getString throws Resources.NotFoundException for an unknown id. A null
     * builder leaves the logger to create a bundle with only the common parameters.
     */
    private fun sendScreenEvent(
        @StringRes nameRes: Int,
        builder: Bundle?,
    ) {
        val eventName = context.getString(nameRes)
        firebaseAnalyticsLogger.sendEvent(eventName = eventName, bundle = builder)
    }

    override fun logScreenShown(
        screen: ModulesCompatibleScreenAnalytics,
        tabTitle: String?,
    ) {
        // The when is an exhaustive expression over the enum, so adding a screen constant fails
        // compilation until each method here maps it to an event or returns. The bare returns exit
        // the whole method before any bundle is built.
        val event = when (screen) {
            ModulesCompatibleScreenAnalytics.HOME_ALL -> R.string.o1
            ModulesCompatibleScreenAnalytics.HOME_EBOOKS -> R.string.P1
            ModulesCompatibleScreenAnalytics.HOME_AUDIOBOOKS -> R.string.x1
            ModulesCompatibleScreenAnalytics.HOME_PODCASTS -> R.string.m2
            ModulesCompatibleScreenAnalytics.HOME_MAGAZINES -> R.string.Y1
            ModulesCompatibleScreenAnalytics.HOME_B2B -> R.string.F1
            ModulesCompatibleScreenAnalytics.HOME_KIDS_MODE -> return
            ModulesCompatibleScreenAnalytics.CATEGORY -> R.string.w0
            ModulesCompatibleScreenAnalytics.TRENDS -> return
            ModulesCompatibleScreenAnalytics.CANCEL_PRODUCTS -> return
            ModulesCompatibleScreenAnalytics.HOME_SPORT_CHANNEL -> R.string.v2
        }
        val builder = Bundle().apply {
            // The raw tab title goes in here without formatTabTitle, and putString keeps the key
            // even when the title is null.
            putString(context.getString(R.string.W8), tabTitle)
            addSubscriptionVariant(this, screen)
        }
        sendScreenEvent(nameRes = event, builder = builder)
    }

    override fun logStateChanged(
        screen: ModulesCompatibleScreenAnalytics,
        isOn: Boolean,
        tabTitle: String?,
        contentTitle: String?,
    ) {
        val event = when (screen) {
            ModulesCompatibleScreenAnalytics.HOME_ALL -> R.string.m1
            ModulesCompatibleScreenAnalytics.HOME_EBOOKS -> R.string.N1
            ModulesCompatibleScreenAnalytics.HOME_AUDIOBOOKS -> R.string.v1
            ModulesCompatibleScreenAnalytics.HOME_PODCASTS -> R.string.k2
            ModulesCompatibleScreenAnalytics.HOME_MAGAZINES -> R.string.W1
            ModulesCompatibleScreenAnalytics.HOME_B2B -> R.string.D1
            ModulesCompatibleScreenAnalytics.HOME_KIDS_MODE -> return
            ModulesCompatibleScreenAnalytics.CATEGORY -> R.string.u0
            ModulesCompatibleScreenAnalytics.TRENDS -> return
            ModulesCompatibleScreenAnalytics.CANCEL_PRODUCTS -> return
            ModulesCompatibleScreenAnalytics.HOME_SPORT_CHANNEL -> R.string.t2
        }
        val builder = Bundle().apply {
            // The on/off flag is sent as one of two string resources rather than as a boolean. The
            // tab and content titles follow unformatted.
            putString(
                context.getString(R.string.P2),
                if (isOn) context.getString(R.string.N2) else context.getString(R.string.R2),
            )
            putString(context.getString(R.string.Q2), tabTitle)
            putString(context.getString(R.string.O2), contentTitle)
            addSubscriptionVariant(this, screen)
        }
        sendScreenEvent(nameRes = event, builder = builder)
    }

    override fun logItemSelected(
        screen: ModulesCompatibleScreenAnalytics,
        tabTitle: String?,
    ) {
        val event = when (screen) {
            ModulesCompatibleScreenAnalytics.HOME_ALL -> R.string.q1
            ModulesCompatibleScreenAnalytics.HOME_EBOOKS -> R.string.R1
            ModulesCompatibleScreenAnalytics.HOME_AUDIOBOOKS -> R.string.z1
            ModulesCompatibleScreenAnalytics.HOME_PODCASTS -> R.string.o2
            ModulesCompatibleScreenAnalytics.HOME_MAGAZINES -> R.string.a2
            ModulesCompatibleScreenAnalytics.HOME_B2B -> R.string.H1
            ModulesCompatibleScreenAnalytics.HOME_KIDS_MODE -> return
            ModulesCompatibleScreenAnalytics.CATEGORY -> R.string.y0
            ModulesCompatibleScreenAnalytics.TRENDS -> return
            ModulesCompatibleScreenAnalytics.CANCEL_PRODUCTS -> return
            ModulesCompatibleScreenAnalytics.HOME_SPORT_CHANNEL -> R.string.x2
        }
        val builder = Bundle().apply {
            putString(context.getString(R.string.X8), tabTitle)
            addSubscriptionVariant(this, screen)
        }
        sendScreenEvent(nameRes = event, builder = builder)
    }

    override fun logTabSelected(
        screen: ModulesCompatibleScreenAnalytics,
        tabTitle: String?,
    ) {
        val event = when (screen) {
            ModulesCompatibleScreenAnalytics.HOME_ALL -> R.string.l1
            ModulesCompatibleScreenAnalytics.HOME_EBOOKS -> R.string.M1
            ModulesCompatibleScreenAnalytics.HOME_AUDIOBOOKS -> R.string.u1
            ModulesCompatibleScreenAnalytics.HOME_PODCASTS -> R.string.j2
            ModulesCompatibleScreenAnalytics.HOME_MAGAZINES -> R.string.V1
            ModulesCompatibleScreenAnalytics.HOME_B2B -> R.string.C1
            ModulesCompatibleScreenAnalytics.HOME_KIDS_MODE -> return
            ModulesCompatibleScreenAnalytics.CATEGORY -> R.string.t0
            ModulesCompatibleScreenAnalytics.TRENDS -> return
            // Unlike most actions, tab selection is logged for CANCEL_PRODUCTS.
            ModulesCompatibleScreenAnalytics.CANCEL_PRODUCTS -> R.string.X
            ModulesCompatibleScreenAnalytics.HOME_SPORT_CHANNEL -> R.string.s2
        }
        val builder = Bundle().apply {
            // The tab title is prefixed with the screen's own title when the screen defines
            // tabTitleId, so identical tab names on different screens stay distinct.
            putString(
                context.getString(R.string.Y0),
                formatTabTitle(tabTitle, screen.tabTitleId),
            )
            addSubscriptionVariant(this, screen)
        }
        sendScreenEvent(nameRes = event, builder = builder)
    }

    override fun logDefaultEvent() {
        // No screen is involved, so the event carries only the parameters FirebaseAnalyticsLogger
        // adds to a null bundle.
        sendScreenEvent(nameRes = R.string.l4, builder = null)
    }

    override fun logPageOpened(
        screen: ModulesCompatibleScreenAnalytics,
        tabTitle: String?,
    ) {
        val event = when (screen) {
            ModulesCompatibleScreenAnalytics.HOME_ALL -> R.string.p1
            ModulesCompatibleScreenAnalytics.HOME_EBOOKS -> R.string.Q1
            ModulesCompatibleScreenAnalytics.HOME_AUDIOBOOKS -> R.string.y1
            ModulesCompatibleScreenAnalytics.HOME_PODCASTS -> R.string.n2
            ModulesCompatibleScreenAnalytics.HOME_MAGAZINES -> R.string.Z1
            ModulesCompatibleScreenAnalytics.HOME_B2B -> R.string.G1
            ModulesCompatibleScreenAnalytics.HOME_KIDS_MODE -> return
            ModulesCompatibleScreenAnalytics.CATEGORY -> R.string.x0
            ModulesCompatibleScreenAnalytics.TRENDS -> return
            ModulesCompatibleScreenAnalytics.CANCEL_PRODUCTS -> return
            ModulesCompatibleScreenAnalytics.HOME_SPORT_CHANNEL -> R.string.w2
        }
        val builder = Bundle().apply {
            // Uses the same parameter key as logItemSelected, with the tab title unformatted.
            putString(context.getString(R.string.X8), tabTitle)
            addSubscriptionVariant(this, screen)
        }
        sendScreenEvent(nameRes = event, builder = builder)
    }

    override fun sendDynamicRotatorItemClickedEvent(
        screen: ModulesCompatibleScreenAnalytics,
        tabTitle: String?,
        filterName: String?,
        selectedFilter: String?,
    ) {
        val event = when (screen) {
            ModulesCompatibleScreenAnalytics.HOME_ALL -> R.string.k1
            ModulesCompatibleScreenAnalytics.HOME_EBOOKS -> R.string.L1
            ModulesCompatibleScreenAnalytics.HOME_AUDIOBOOKS -> R.string.s1
            ModulesCompatibleScreenAnalytics.HOME_PODCASTS -> R.string.i2
            ModulesCompatibleScreenAnalytics.HOME_MAGAZINES -> R.string.U1
            ModulesCompatibleScreenAnalytics.HOME_B2B -> R.string.L
            ModulesCompatibleScreenAnalytics.HOME_KIDS_MODE -> return
            ModulesCompatibleScreenAnalytics.CATEGORY -> R.string.s0
            ModulesCompatibleScreenAnalytics.TRENDS -> return
            // CANCEL_PRODUCTS sends this event, which is also reached through logFilterApplied.
            ModulesCompatibleScreenAnalytics.CANCEL_PRODUCTS -> R.string.Y
            ModulesCompatibleScreenAnalytics.HOME_SPORT_CHANNEL -> R.string.r2
        }
        val builder = Bundle().apply {
            putString(
                context.getString(R.string.Z0),
                formatTabTitle(tabTitle, screen.tabTitleId),
            )
            // filterName is stored with putString even when null, while selectedFilter goes
            // through putOptionalString.
            putString(context.getString(R.string.a1), filterName)
            putOptionalString(
                context.getString(R.string.D6),
                selectedFilter,
            )
            addSubscriptionVariant(this, screen)
        }
        sendScreenEvent(nameRes = event, builder = builder)
    }

    override fun logSectionOpened(
        screen: ModulesCompatibleScreenAnalytics,
        sectionTitle: String?,
    ) {
        val event = when (screen) {
            ModulesCompatibleScreenAnalytics.HOME_ALL -> R.string.i1
            ModulesCompatibleScreenAnalytics.HOME_EBOOKS -> R.string.J1
            ModulesCompatibleScreenAnalytics.HOME_AUDIOBOOKS -> R.string.r1
            ModulesCompatibleScreenAnalytics.HOME_PODCASTS -> R.string.g2
            ModulesCompatibleScreenAnalytics.HOME_MAGAZINES -> R.string.S1
            ModulesCompatibleScreenAnalytics.HOME_B2B -> R.string.A1
            ModulesCompatibleScreenAnalytics.HOME_KIDS_MODE -> return
            ModulesCompatibleScreenAnalytics.CATEGORY -> R.string.q0
            ModulesCompatibleScreenAnalytics.TRENDS -> return
            ModulesCompatibleScreenAnalytics.CANCEL_PRODUCTS -> return
            ModulesCompatibleScreenAnalytics.HOME_SPORT_CHANNEL -> R.string.p2
        }
        val builder = Bundle().apply {
            // The section title is sent raw under its own key and is not combined with the
            // screen's tabTitleId.
            putString(context.getString(R.string.O), sectionTitle)
            addSubscriptionVariant(this, screen)
        }
        sendScreenEvent(nameRes = event, builder = builder)
    }

    override fun logSectionViewed(
        screen: ModulesCompatibleScreenAnalytics,
        tabTitle: String?,
    ) {
        val event = when (screen) {
            ModulesCompatibleScreenAnalytics.HOME_ALL -> R.string.j1
            ModulesCompatibleScreenAnalytics.HOME_EBOOKS -> R.string.K1
            ModulesCompatibleScreenAnalytics.HOME_AUDIOBOOKS -> R.string.t1
            ModulesCompatibleScreenAnalytics.HOME_PODCASTS -> R.string.h2
            ModulesCompatibleScreenAnalytics.HOME_MAGAZINES -> R.string.T1
            ModulesCompatibleScreenAnalytics.HOME_B2B -> R.string.B1
            ModulesCompatibleScreenAnalytics.HOME_KIDS_MODE -> return
            ModulesCompatibleScreenAnalytics.CATEGORY -> R.string.r0
            ModulesCompatibleScreenAnalytics.TRENDS -> return
            ModulesCompatibleScreenAnalytics.CANCEL_PRODUCTS -> R.string.W
            ModulesCompatibleScreenAnalytics.HOME_SPORT_CHANNEL -> R.string.q2
        }
        val builder = Bundle().apply {
            // Writes the same key as logTabSelected, but through putOptionalString instead of
            // putString.
            putOptionalString(
                context.getString(R.string.Y0),
                formatTabTitle(tabTitle, screen.tabTitleId),
            )
            addSubscriptionVariant(this, screen)
        }
        sendScreenEvent(nameRes = event, builder = builder)
    }

    override fun logDetailsOpened(
        screen: ModulesCompatibleScreenAnalytics,
        tabTitle: String?,
        contentTitle: String?,
    ) {
        val event = when (screen) {
            ModulesCompatibleScreenAnalytics.HOME_ALL -> R.string.n1
            ModulesCompatibleScreenAnalytics.HOME_EBOOKS -> R.string.O1
            ModulesCompatibleScreenAnalytics.HOME_AUDIOBOOKS -> R.string.w1
            ModulesCompatibleScreenAnalytics.HOME_PODCASTS -> R.string.l2
            ModulesCompatibleScreenAnalytics.HOME_MAGAZINES -> R.string.X1
            ModulesCompatibleScreenAnalytics.HOME_B2B -> R.string.E1
            ModulesCompatibleScreenAnalytics.HOME_KIDS_MODE -> return
            ModulesCompatibleScreenAnalytics.CATEGORY -> R.string.v0
            ModulesCompatibleScreenAnalytics.TRENDS -> return
            ModulesCompatibleScreenAnalytics.CANCEL_PRODUCTS -> return
            ModulesCompatibleScreenAnalytics.HOME_SPORT_CHANNEL -> R.string.u2
        }
        val builder = Bundle().apply {
            // The formatted tab title and the raw content title go under keys of their own,
            // separate from those used by logStateChanged for similar values.
            putString(
                context.getString(R.string.d8),
                formatTabTitle(tabTitle, screen.tabTitleId),
            )
            putString(context.getString(R.string.e8), contentTitle)
            addSubscriptionVariant(this, screen)
        }
        sendScreenEvent(nameRes = event, builder = builder)
    }
}
