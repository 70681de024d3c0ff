/*
 * Binds v_ebook_font_circle: a LinearLayout root holding a FrameLayout circle, a TextView font
 * sample and a TextView label. Both inflate overloads build the view tree and pass it to bind,
 * which finds the three children in order and throws a NullPointerException naming the first
 * missing ID.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velvaren.empikapp.R;

/**
 * Views of the v_ebook_font_circle layout: the selectable circle with a font sample, and the font name under it.
 */
public final class VEbookFontCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout circleLayout;

  @NonNull
  public final TextView fontSampleText;

  @NonNull
  public final TextView fontLabelText;

  private VEbookFontCircleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout circleLayout, @NonNull TextView fontSampleText, @NonNull TextView fontLabelText) {
    this.rootView = rootView;
    this.circleLayout = circleLayout;
    this.fontSampleText = fontSampleText;
    this.fontLabelText = fontLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VEbookFontCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a view built with no parent: the root gets no layout params from a parent,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VEbookFontCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_ebook_font_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VEbookFontCircleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go circleLayout, fontSampleText, fontLabelText; a break leaves id on the failed one,
    // so a missing label gives fontLabelText in the message after the first two lookups succeed.
    missingId: {
      id = R.id.circleLayout;
      FrameLayout circleLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleLayout == null) {
        break missingId;
      }

      id = R.id.fontSampleText;
      // Searched from rootView, not from circleLayout, so this finds the sample anywhere below the
      // root.
      TextView fontSampleText = ViewBindings.findChildViewById(rootView, id);
      if (fontSampleText == null) {
        break missingId;
      }

      id = R.id.fontLabelText;
      TextView fontLabelText = ViewBindings.findChildViewById(rootView, id);
      if (fontLabelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new VEbookFontCircleBinding((LinearLayout) rootView, circleLayout, fontSampleText, fontLabelText);
    }
    // Turns the numeric ID left by the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
