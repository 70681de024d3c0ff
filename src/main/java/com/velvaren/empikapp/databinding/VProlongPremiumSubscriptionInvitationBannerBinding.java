/*
 * Binds the v_prolong_premium_subscription_invitation_banner layout, a ConstraintLayout banner
 * with a button text, a cancel icon, a star icon and the banner text. inflate builds the tree and
 * passes its root to bind. bind looks up the four children by id, throws naming the first missing
 * one, and otherwise wraps them in a binding whose fields never change. Callers get the views
 * through the public fields and the banner itself through getRoot.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;

public final class VProlongPremiumSubscriptionInvitationBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonTextView;

  /**
   * Typed as ImageView, so the view with this id must be an ImageView or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final ImageView cancelIconView;

  @NonNull
  public final ImageView starIconView;

  @NonNull
  public final TextView bannerTextView;

  private VProlongPremiumSubscriptionInvitationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonTextView, @NonNull ImageView cancelIconView,
      @NonNull ImageView starIconView, @NonNull TextView bannerTextView) {
    this.rootView = rootView;
    this.buttonTextView = buttonTextView;
    this.cancelIconView = cancelIconView;
    this.starIconView = starIconView;
    this.bannerTextView = bannerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VProlongPremiumSubscriptionInvitationBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the banner detached and makes inflate return the banner root instead of the
    // parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.v_prolong_premium_subscription_invitation_banner, parent, false);
    // Attaching is optional and needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VProlongPremiumSubscriptionInvitationBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its id before searching, so a break names the failing view. For example, a
    // banner lacking only the star icon passes the first two lookups and reports
    // premiumInvitationBannerStarIcon, and premiumInvitationBannerText is never searched.
    missingId: {
      id = R.id.premiumInvitationBannerButtonText;
      TextView buttonTextView = (TextView) rootView.findViewById(id);
      if (buttonTextView == null) {
        break missingId;
      }

      id = R.id.premiumInvitationBannerCancelIcon;
      ImageView cancelIconView = (ImageView) rootView.findViewById(id);
      if (cancelIconView == null) {
        break missingId;
      }

      id = R.id.premiumInvitationBannerStarIcon;
      ImageView starIconView = (ImageView) rootView.findViewById(id);
      if (starIconView == null) {
        break missingId;
      }

      id = R.id.premiumInvitationBannerText;
      TextView bannerTextView = (TextView) rootView.findViewById(id);
      if (bannerTextView == null) {
        break missingId;
      }

      // All four children are non-null here; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new VProlongPremiumSubscriptionInvitationBannerBinding((ConstraintLayout) rootView,
          buttonTextView, cancelIconView, starIconView, bannerTextView);
    }
    // Reached only through a break; getResourceName turns the id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
