/*
 * Binds the views of layout R.layout.e so callers can use them as typed fields. inflate creates
 * the tree and delegates to bind, which treats the top view as a ScrollView. It then resolves nine
 * child views by ID, strictly in field order. A binding is built only when all nine are present,
 * so every public field is non-null. Otherwise the first absent ID aborts bind with a
 * NullPointerException carrying its resource name.
 */
package com.velvaren.norlenex.yearsummary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.yearsummary.R;

public final class ItYearSummaryConsumptionBinding implements ViewBinding {
  /**
   * Shares its value with scrollView; bind supplies the same ScrollView for both, and getRoot
   * exposes it.
   */
  private final ScrollView root;

  public final ScrollView scrollView;
  public final ImageView bookko1ImageView;
  public final ImageView bookko2ImageView;
  public final ImageView bookko3ImageView;
  public final ImageView bookko4ImageView;
  public final TextView readQuestionTextView;
  public final ImageView kalendarzImageView;
  public final ImageView chartImageView;
  public final TextView daysTextView;
  public final TextView chartDescriptionTextView;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private ItYearSummaryConsumptionBinding(
      ScrollView root,
      ScrollView scrollView,
      ImageView bookko1ImageView,
      ImageView bookko2ImageView,
      ImageView bookko3ImageView,
      ImageView bookko4ImageView,
      TextView readQuestionTextView,
      ImageView kalendarzImageView,
      ImageView chartImageView,
      TextView daysTextView,
      TextView chartDescriptionTextView) {
    this.root = root;
    this.scrollView = scrollView;
    this.bookko1ImageView = bookko1ImageView;
    this.bookko2ImageView = bookko2ImageView;
    this.bookko3ImageView = bookko3ImageView;
    this.bookko4ImageView = bookko4ImageView;
    this.readQuestionTextView = readQuestionTextView;
    this.kalendarzImageView = kalendarzImageView;
    this.chartImageView = chartImageView;
    this.daysTextView = daysTextView;
    this.chartDescriptionTextView = chartDescriptionTextView;
  }

  public static ItYearSummaryConsumptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The parent is given to the inflater only for layout params; attaching is done by hand below,
    // so root may be null only when attachToRoot is false.
    View view = inflater.inflate(R.layout.e, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static ItYearSummaryConsumptionBinding bind(View view) {
    // A top view that is not a ScrollView fails here with ClassCastException before any child is
    // searched.
    ScrollView scrollView = (ScrollView) view;
    // id is reassigned before each lookup so the message at the end reports the one that failed.
    // For instance, if R.id.Y through R.id.c0 resolve but R.id.d0 does not, the later lookups
    // never run and the exception names R.id.d0.
    int id = R.id.Y;
    // A child under this ID that is not an ImageView throws ClassCastException here rather than
    // the missing-view error.
    ImageView bookko1ImageView = (ImageView) ViewBindings.findChildViewById(view, id);
    if (bookko1ImageView != null) {
      id = R.id.Z;
      ImageView bookko2ImageView = (ImageView) ViewBindings.findChildViewById(view, id);
      if (bookko2ImageView != null) {
        id = R.id.a0;
        ImageView bookko3ImageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (bookko3ImageView != null) {
          id = R.id.b0;
          ImageView bookko4ImageView = (ImageView) ViewBindings.findChildViewById(view, id);
          if (bookko4ImageView != null) {
            id = R.id.c0;
            TextView readQuestionTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (readQuestionTextView != null) {
              id = R.id.d0;
              ImageView kalendarzImageView = (ImageView) ViewBindings.findChildViewById(view, id);
              if (kalendarzImageView != null) {
                id = R.id.e0;
                ImageView chartImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (chartImageView != null) {
                  id = R.id.f0;
                  TextView daysTextView = (TextView) ViewBindings.findChildViewById(view, id);
                  if (daysTextView != null) {
                    id = R.id.g0;
                    TextView chartDescriptionTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (chartDescriptionTextView != null) {
                      // Only reached when all nine children were found; the ScrollView is passed
                      // twice, as root and as the scrollView field.
                      return new ItYearSummaryConsumptionBinding(scrollView, scrollView, bookko1ImageView, bookko2ImageView, bookko3ImageView, bookko4ImageView, readQuestionTextView, kalendarzImageView, chartImageView, daysTextView, chartDescriptionTextView);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from the first failed null check; getResourceName converts id into the resource name
    // shown in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public ScrollView getRoot() {
    // Returns the top view given to bind.
    return root;
  }
}
