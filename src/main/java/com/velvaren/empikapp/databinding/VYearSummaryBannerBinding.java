/*
 * Binds the v_year_summary_banner layout, a ConstraintLayout holding one TextView for the banner
 * text. inflate creates the tree and passes its root to bind. bind resolves that single view and
 * throws if it is absent, so a built binding always has a usable text view.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;

public final class VYearSummaryBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerTextView;

  private VYearSummaryBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerTextView) {
    this.rootView = rootView;
    this.bannerTextView = bannerTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VYearSummaryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the banner root rather than the parent; a non-null parent is needed
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.v_year_summary_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VYearSummaryBannerBinding bind(@NonNull View rootView) {
    // With just one child to find, the missing-view check and the throw sit directly on this
    // lookup, with no labeled block to break out of.
    int id = R.id.yearSummaryBannerText;
    TextView bannerTextView = (TextView) rootView.findViewById(id);
    if (bannerTextView == null) {
      // Uses the resource name of yearSummaryBannerText so the message says which view the layout
      // lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // bannerTextView is known non-null here; the root must be a ConstraintLayout, or this cast
    // throws ClassCastException.
    return new VYearSummaryBannerBinding((ConstraintLayout) rootView, bannerTextView);
  }
}
