/*
 * Turns module taps into Firebase events whose names and parameter keys all come from string
 * resources. Each screen-based tracker maps the screen through an exhaustive when to an event-name
 * resource id. A null result drops the event without logging; this is always the case for TRENDS,
 * and for CANCEL_PRODUCTS in every tracker except the dynamic rotator more, header and item
 * trackers. Otherwise the tracker builds a fresh Bundle with the tap details and appends the
 * screen's subscription sub-variant through addSubscriptionSubVariant. It then passes the resource
 * id to logEvent, which resolves the event name and hands both to FirebaseAnalyticsLogger. Nothing
 * is cached, so every call performs its own resource lookups.
 */
package com.velvaren.empikapp.analytics.modules

import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes

import com.velvaren.empikapp.analytics.FirebaseAnalyticsLogger
import com.velvaren.empikapp.extension.putOptionalString
import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModulesCompatibleScreen
import com.velvaren.norlenex.R

class ModulesAnalytics(
  private val context: Context,
  private val analyticsLogger: FirebaseAnalyticsLogger
) : IModulesAnalytics {

  /**
   * Adds the screen's subscriptionSubVariant under a parameter name read from resources. Every
   * screen-based tracker calls it as the last step of its bundle, so the value sits beside the
   * click details.
   */
  private fun addSubscriptionSubVariant(bundle: Bundle, screen: ModulesCompatibleScreen) {
    val paramName = context.getString(R.string.analytics_b2b_sub_variant_param)
    bundle.putOptionalString(paramName, screen.subscriptionSubVariant)
  }

  /**
   * Resolves the event name from its resource id only at log time. The bundle is null only for
   * trackMgmBannerClick.
   */
  private fun logEvent(@StringRes eventResId: Int, bundle: Bundle?) {
    val eventName = context.getString(eventResId)
    analyticsLogger.logEvent(eventName, bundle)
  }

  // Dynamic Rotator More
  override fun trackDynamicRotatorMore(screen: ModulesCompatibleScreen, title: String?) {
    // Example: HOME_EBOOKS selects the ebooks rotator-more event, while TRENDS yields null and the
    // elvis return leaves before any bundle is built or any string is looked up. CANCEL_PRODUCTS
    // logs here, unlike in most trackers.
    val eventResId = when (screen) {
      ModulesCompatibleScreen.HOME_ALL -> R.string.analytics_home_all_dynamic_rotator_more
      ModulesCompatibleScreen.HOME_EBOOKS -> R.string.analytics_home_ebooks_dynamic_rotator_more
      ModulesCompatibleScreen.HOME_AUDIOBOOKS -> R.string.analytics_home_audiobooks_dynamic_rotator_more
      ModulesCompatibleScreen.HOME_PODCASTS -> R.string.analytics_home_podcasts_dynamic_rotator_more
      ModulesCompatibleScreen.HOME_MAGAZINES -> R.string.analytics_home_magazines_dynamic_rotator_more
      ModulesCompatibleScreen.CATEGORY -> R.string.analytics_category_dynamic_rotator_more
      ModulesCompatibleScreen.HOME_B2B -> R.string.analytics_home_b2b_dynamic_rotator_more
      ModulesCompatibleScreen.TRENDS -> null
      ModulesCompatibleScreen.CANCEL_PRODUCTS -> R.string.analytics_cancel_dynamic_rotator_more
    } ?: return

    val bundle = Bundle().apply {
      // Bundle.putString keeps the key even when title is null. This title key is the same one
      // trackDynamicRotatorHeader uses.
      putString(context.getString(R.string.analytics_dynamic_rotator_header_param_title), title)
      addSubscriptionSubVariant(this, screen)
    }
    // Reached only for screens that mapped to an event id.
    logEvent(eventResId, bundle)
  }

  // Slider Banner
  override fun trackSliderBanner(screen: ModulesCompatibleScreen, title: String?) {
    // Only the seven home, category and B2B screens log a slider banner; TRENDS and
    // CANCEL_PRODUCTS return early.
    val eventResId = when (screen) {
      ModulesCompatibleScreen.HOME_ALL -> R.string.analytics_home_all_slider_banner
      ModulesCompatibleScreen.HOME_EBOOKS -> R.string.analytics_home_ebooks_slider_banner
      ModulesCompatibleScreen.HOME_AUDIOBOOKS -> R.string.analytics_home_audiobooks_slider_banner
      ModulesCompatibleScreen.HOME_PODCASTS -> R.string.analytics_home_podcasts_slider_banner
      ModulesCompatibleScreen.HOME_MAGAZINES -> R.string.analytics_home_magazines_slider_banner
      ModulesCompatibleScreen.CATEGORY -> R.string.analytics_category_slider_banner
      ModulesCompatibleScreen.HOME_B2B -> R.string.analytics_home_b2b_slider_banner
      ModulesCompatibleScreen.TRENDS -> null
      ModulesCompatibleScreen.CANCEL_PRODUCTS -> null
    } ?: return

    val bundle = Bundle().apply {
      putString(context.getString(R.string.analytics_slider_banner_param_title), title)
      addSubscriptionSubVariant(this, screen)
    }
    logEvent(eventResId, bundle)
  }

  // Bestseller
  override fun trackBestseller(screen: ModulesCompatibleScreen, productId: String?) {
    // Uses the same screen filter as the slider banner, so TRENDS and CANCEL_PRODUCTS log nothing.
    val eventResId = when (screen) {
      ModulesCompatibleScreen.HOME_ALL -> R.string.analytics_home_all_bestseller
      ModulesCompatibleScreen.HOME_EBOOKS -> R.string.analytics_home_ebooks_bestseller
      ModulesCompatibleScreen.HOME_AUDIOBOOKS -> R.string.analytics_home_audiobooks_bestseller
      ModulesCompatibleScreen.HOME_PODCASTS -> R.string.analytics_home_podcasts_bestseller
      ModulesCompatibleScreen.HOME_MAGAZINES -> R.string.analytics_home_magazines_bestseller
      ModulesCompatibleScreen.CATEGORY -> R.string.analytics_category_bestseller
      ModulesCompatibleScreen.HOME_B2B -> R.string.analytics_home_b2b_bestseller
      ModulesCompatibleScreen.TRENDS -> null
      ModulesCompatibleScreen.CANCEL_PRODUCTS -> null
    } ?: return

    val bundle = Bundle().apply {
      // Only the product id is sent, with no title, under a key specific to bestsellers.
      putString(context.getString(R.string.analytics_bestseller_product_id), productId)
      addSubscriptionSubVariant(this, screen)
    }
    logEvent(eventResId, bundle)
  }

  // Rotator For You
  override fun trackRotatorForYou(screen: ModulesCompatibleScreen, title: String?, productId: String?) {
    // Uses the same screen filter as the slider banner.
    val eventResId = when (screen) {
      ModulesCompatibleScreen.HOME_ALL -> R.string.analytics_home_all_rotator_for_you
      ModulesCompatibleScreen.HOME_EBOOKS -> R.string.analytics_home_ebooks_rotator_for_you
      ModulesCompatibleScreen.HOME_AUDIOBOOKS -> R.string.analytics_home_audiobooks_rotator_for_you
      ModulesCompatibleScreen.HOME_PODCASTS -> R.string.analytics_home_podcasts_rotator_for_you
      ModulesCompatibleScreen.HOME_MAGAZINES -> R.string.analytics_home_magazines_rotator_for_you
      ModulesCompatibleScreen.CATEGORY -> R.string.analytics_category_rotator_for_you
      ModulesCompatibleScreen.HOME_B2B -> R.string.analytics_home_b2b_rotator_for_you
      ModulesCompatibleScreen.TRENDS -> null
      ModulesCompatibleScreen.CANCEL_PRODUCTS -> null
    } ?: return

    // Title and product id go under separate keys, so one event carries both. Either may be null
    // while the key stays in the bundle.
    val bundle = Bundle().apply {
      putString(context.getString(R.string.analytics_rotator_for_you_param_title), title)
      putString(context.getString(R.string.analytics_rotator_for_you_product_id), productId)
      addSubscriptionSubVariant(this, screen)
    }
    logEvent(eventResId, bundle)
  }

  // Single Banner
  override fun trackSingleBanner(screen: ModulesCompatibleScreen, title: String?) {
    // Single banner events also skip TRENDS and CANCEL_PRODUCTS.
    val eventResId = when (screen) {
      ModulesCompatibleScreen.HOME_ALL -> R.string.analytics_home_all_single_banner
      ModulesCompatibleScreen.HOME_EBOOKS -> R.string.analytics_home_ebooks_single_banner
      ModulesCompatibleScreen.HOME_AUDIOBOOKS -> R.string.analytics_home_audiobooks_single_banner
      ModulesCompatibleScreen.HOME_PODCASTS -> R.string.analytics_home_podcasts_single_banner
      ModulesCompatibleScreen.HOME_MAGAZINES -> R.string.analytics_home_magazines_single_banner
      ModulesCompatibleScreen.CATEGORY -> R.string.analytics_category_single_banner
      ModulesCompatibleScreen.HOME_B2B -> R.string.analytics_home_b2b_single_banner
      ModulesCompatibleScreen.TRENDS -> null
      ModulesCompatibleScreen.CANCEL_PRODUCTS -> null
    } ?: return

    val bundle = Bundle().apply {
      putString(context.getString(R.string.analytics_single_banner_param_title), title)
      addSubscriptionSubVariant(this, screen)
    }
    logEvent(eventResId, bundle)
  }

  // Top Banner
  override fun trackTopBanner(screen: ModulesCompatibleScreen, title: String?) {
    // Top banner events use the same seven-screen filter.
    val eventResId = when (screen) {
      ModulesCompatibleScreen.HOME_ALL -> R.string.analytics_home_all_top_banner
      ModulesCompatibleScreen.HOME_EBOOKS -> R.string.analytics_home_ebooks_top_banner
      ModulesCompatibleScreen.HOME_AUDIOBOOKS -> R.string.analytics_home_audiobooks_top_banner
      ModulesCompatibleScreen.HOME_PODCASTS -> R.string.analytics_home_podcasts_top_banner
      ModulesCompatibleScreen.HOME_MAGAZINES -> R.string.analytics_home_magazines_top_banner
      ModulesCompatibleScreen.CATEGORY -> R.string.analytics_category_top_banner
      ModulesCompatibleScreen.HOME_B2B -> R.string.analytics_home_b2b_top_banner
      ModulesCompatibleScreen.TRENDS -> null
      ModulesCompatibleScreen.CANCEL_PRODUCTS -> null
    } ?: return

    val bundle = Bundle().apply {
      // The title goes under the slider banner's title key, so renaming that resource changes the
      // parameter name for both events.
      putString(context.getString(R.string.analytics_slider_banner_param_title), title)
      addSubscriptionSubVariant(this, screen)
    }
    logEvent(eventResId, bundle)
  }

  // Dynamic Rotator Header
  override fun trackDynamicRotatorHeader(screen: ModulesCompatibleScreen, title: String?) {
    // Like the rotator-more tracker, this logs for CANCEL_PRODUCTS and drops only TRENDS.
    val eventResId = when (screen) {
      ModulesCompatibleScreen.HOME_ALL -> R.string.analytics_home_all_dynamic_rotator_header
      ModulesCompatibleScreen.HOME_EBOOKS -> R.string.analytics_home_ebooks_dynamic_rotator_header
      ModulesCompatibleScreen.HOME_AUDIOBOOKS -> R.string.analytics_home_audiobooks_dynamic_rotator_header
      ModulesCompatibleScreen.HOME_PODCASTS -> R.string.analytics_home_podcasts_dynamic_rotator_header
      ModulesCompatibleScreen.HOME_MAGAZINES -> R.string.analytics_home_magazines_dynamic_rotator_header
      ModulesCompatibleScreen.CATEGORY -> R.string.analytics_category_dynamic_rotator_header
      ModulesCompatibleScreen.HOME_B2B -> R.string.analytics_home_b2b_dynamic_rotator_header
      ModulesCompatibleScreen.TRENDS -> null
      ModulesCompatibleScreen.CANCEL_PRODUCTS -> R.string.analytics_cancel_dynamic_rotator_header
    } ?: return

    val bundle = Bundle().apply {
      putString(context.getString(R.string.analytics_dynamic_rotator_header_param_title), title)
      addSubscriptionSubVariant(this, screen)
    }
    logEvent(eventResId, bundle)
  }

  // Special case: MGM banner (no screen dependency)
  override fun trackMgmBannerClick() {
    // Logs one fixed event with no parameters, whatever screen shows the banner, and adds no
    // sub-variant.
    logEvent(R.string.analytics_mgm_banner_click, null)
  }

  // Dynamic Rotator Item
  override fun trackDynamicRotatorItem(screen: ModulesCompatibleScreen, title: String?, productId: String?) {
    // One of the three trackers with a CANCEL_PRODUCTS event; TRENDS still returns early.
    val eventResId = when (screen) {
      ModulesCompatibleScreen.HOME_ALL -> R.string.analytics_home_all_dynamic_rotator_item
      ModulesCompatibleScreen.HOME_EBOOKS -> R.string.analytics_home_ebooks_dynamic_rotator_item
      ModulesCompatibleScreen.HOME_AUDIOBOOKS -> R.string.analytics_home_audiobooks_dynamic_rotator
      ModulesCompatibleScreen.HOME_PODCASTS -> R.string.analytics_home_podcasts_dynamic_rotator_item
      ModulesCompatibleScreen.HOME_MAGAZINES -> R.string.analytics_home_magazines_dynamic_rotator_item
      ModulesCompatibleScreen.CATEGORY -> R.string.analytics_category_dynamic_rotator_item
      ModulesCompatibleScreen.HOME_B2B -> R.string.analytics_b2b_dynamic_rotator_item
      ModulesCompatibleScreen.TRENDS -> null
      ModulesCompatibleScreen.CANCEL_PRODUCTS -> R.string.analytics_cancel_products_dynamic_rotator_item
    } ?: return

    // Title and product id use item-specific keys, separate from the title key shared by the
    // rotator header and more events.
    val bundle = Bundle().apply {
      putString(context.getString(R.string.analytics_dynamic_rotator_item_param_title), title)
      putString(context.getString(R.string.analytics_dynamic_rotator_item_product_id), productId)
      addSubscriptionSubVariant(this, screen)
    }
    logEvent(eventResId, bundle)
  }

  // Inspirations
  override fun trackInspirations(
    screen: ModulesCompatibleScreen,
    isBigSize: Boolean,
    slideHeader: String?,
    header: String?
  ) {
    // Inspirations skip TRENDS and CANCEL_PRODUCTS, like the banner trackers.
    val eventResId = when (screen) {
      ModulesCompatibleScreen.HOME_ALL -> R.string.analytics_home_all_inspirations
      ModulesCompatibleScreen.HOME_EBOOKS -> R.string.analytics_home_ebooks_inspirations
      ModulesCompatibleScreen.HOME_AUDIOBOOKS -> R.string.analytics_home_audiobooks_inspirations
      ModulesCompatibleScreen.HOME_PODCASTS -> R.string.analytics_home_podcasts_inspirations
      ModulesCompatibleScreen.HOME_MAGAZINES -> R.string.analytics_home_magazines_inspirations
      ModulesCompatibleScreen.CATEGORY -> R.string.analytics_category_inspirations
      ModulesCompatibleScreen.HOME_B2B -> R.string.analytics_home_b2b_inspirations
      ModulesCompatibleScreen.TRENDS -> null
      ModulesCompatibleScreen.CANCEL_PRODUCTS -> null
    } ?: return

    val bundle = Bundle().apply {
      // Size is sent as one of two resource strings rather than a boolean. For example, isBigSize
      // true stores the big-size text under the is-big-size key.
      putString(
        context.getString(R.string.analytics_inspirations_param_is_big_size),
        if (isBigSize) context.getString(R.string.analytics_inspirations_param_big_size)
        else context.getString(R.string.analytics_inspirations_param_small_size)
      )
      // Both headers are stored even when null, so these keys are always present in the event.
      putString(context.getString(R.string.analytics_inspirations_param_slide_header), slideHeader)
      putString(context.getString(R.string.analytics_inspirations_param_header), header)
      // Added last, after the inspiration details, as in every other screen-based tracker.
      addSubscriptionSubVariant(this, screen)
    }
    logEvent(eventResId, bundle)
  }
}
