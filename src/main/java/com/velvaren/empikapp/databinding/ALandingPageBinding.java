/*
 * Binds the a_landing_page layout, whose root is a LinearLayout, and exposes ten descendant views,
 * among them a toolbar, a ViewPager2, a RecyclerView and a SimpleDraweeView. Callers either
 * inflate through the static methods or pass an existing tree to bind. bind finds each view by id
 * in declaration order and builds the binding only if none is absent. The view types declared here
 * must match the classes in the layout XML, or bind fails with a cast error instead of the
 * missing-view message.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velvaren.empikapp.R;

/** Binds the views of a_landing_page. */
public final class ALandingPageBinding implements ViewBinding {
  /**
   * The layout root, taken from the view passed to bind by a cast rather than by lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VelvarenToolbarView landingPageToolbar;

  @NonNull
  public final LinearLayout landingPageBookContainer;

  /**
   * A SimpleDraweeView from the Fresco image library. The binding only finds the view; nothing
   * here sets an image on it.
   */
  @NonNull
  public final SimpleDraweeView landingPageBookCover;

  @NonNull
  public final TextView landingPageHowToGetBook;

  /**
   * A ViewPager2 shows pages only once an adapter is set on it. The binding only supplies the
   * view.
   */
  @NonNull
  public final ViewPager2 landingPageSubscriptionViewpager;

  @NonNull
  public final TextView landingPageCheckOther;

  @NonNull
  public final LinearLayout landingPageUserSubscriptions;

  @NonNull
  public final TextView landingPageUserSubscriptionsTitle;

  @NonNull
  public final TextView landingPagePerksTitle;

  /**
   * A RecyclerView shows no items until it has an adapter. Only the view reference is provided
   * here.
   */
  @NonNull
  public final RecyclerView landingPagePerks;

  private ALandingPageBinding(@NonNull LinearLayout rootView, @NonNull VelvarenToolbarView landingPageToolbar, @NonNull LinearLayout landingPageBookContainer, @NonNull SimpleDraweeView landingPageBookCover, @NonNull TextView landingPageHowToGetBook, @NonNull ViewPager2 landingPageSubscriptionViewpager, @NonNull TextView landingPageCheckOther, @NonNull LinearLayout landingPageUserSubscriptions, @NonNull TextView landingPageUserSubscriptionsTitle, @NonNull TextView landingPagePerksTitle, @NonNull RecyclerView landingPagePerks) {
    this.rootView = rootView;
    this.landingPageToolbar = landingPageToolbar;
    this.landingPageBookContainer = landingPageBookContainer;
    this.landingPageBookCover = landingPageBookCover;
    this.landingPageHowToGetBook = landingPageHowToGetBook;
    this.landingPageSubscriptionViewpager = landingPageSubscriptionViewpager;
    this.landingPageCheckOther = landingPageCheckOther;
    this.landingPageUserSubscriptions = landingPageUserSubscriptions;
    this.landingPageUserSubscriptionsTitle = landingPageUserSubscriptionsTitle;
    this.landingPagePerksTitle = landingPagePerksTitle;
    this.landingPagePerks = landingPagePerks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. parent, if given, only determines the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.a_landing_page, parent, false);
    // When true, parent must be non-null; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since the constructor call below casts it.
   */
  @NonNull
  public static ALandingPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup jump to the throw at the end. id always holds the id
    // of the lookup that just ran.
    missingId: {
      id = R.id.landing_page_toolbar;
      VelvarenToolbarView landingPageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (landingPageToolbar == null) {
        break missingId;
      }

      id = R.id.landing_page_book_container;
      LinearLayout landingPageBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (landingPageBookContainer == null) {
        break missingId;
      }

      id = R.id.landing_page_book_cover;
      // If this id were on a plain ImageView instead of a SimpleDraweeView, the inferred cast
      // would throw ClassCastException rather than report a missing view.
      SimpleDraweeView landingPageBookCover = ViewBindings.findChildViewById(rootView, id);
      if (landingPageBookCover == null) {
        break missingId;
      }

      id = R.id.landing_page_how_to_get_book;
      TextView landingPageHowToGetBook = ViewBindings.findChildViewById(rootView, id);
      if (landingPageHowToGetBook == null) {
        break missingId;
      }

      id = R.id.landing_page_subscription_viewpager;
      ViewPager2 landingPageSubscriptionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (landingPageSubscriptionViewpager == null) {
        break missingId;
      }

      id = R.id.landing_page_check_other;
      TextView landingPageCheckOther = ViewBindings.findChildViewById(rootView, id);
      if (landingPageCheckOther == null) {
        break missingId;
      }

      id = R.id.landing_page_user_subscriptions;
      LinearLayout landingPageUserSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (landingPageUserSubscriptions == null) {
        break missingId;
      }

      id = R.id.landing_page_user_subscriptions_title;
      TextView landingPageUserSubscriptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingPageUserSubscriptionsTitle == null) {
        break missingId;
      }

      id = R.id.landing_page_perks_title;
      TextView landingPagePerksTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingPagePerksTitle == null) {
        break missingId;
      }

      id = R.id.landing_page_perks;
      RecyclerView landingPagePerks = ViewBindings.findChildViewById(rootView, id);
      if (landingPagePerks == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded.
      return new ALandingPageBinding((LinearLayout) rootView, landingPageToolbar, landingPageBookContainer, landingPageBookCover, landingPageHowToGetBook, landingPageSubscriptionViewpager, landingPageCheckOther, landingPageUserSubscriptions, landingPageUserSubscriptionsTitle, landingPagePerksTitle, landingPagePerks);
    }
    // For example, a layout without the perks list yields a name ending in id/landing_page_perks
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
