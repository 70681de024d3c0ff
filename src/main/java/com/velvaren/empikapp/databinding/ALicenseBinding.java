/*
 * Binds the a_license layout: a LinearLayout root with one required TextView under the id
 * text_view. With a single lookup, bind throws directly instead of using a labeled block.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velvaren.empikapp.R;

/** Binds the views of a_license. */
public final class ALicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private ALicenseBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A true attachToParent adds the root by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.a_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALicenseBinding bind(@NonNull View rootView) {
    // Searched only among the root's descendants, so the root itself cannot satisfy this id.
    int id = R.id.text_view;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      // The message holds the full resource name of text_view, produced by getResourceName.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast happens after the lookup, so a root of the wrong type shows up as a
    // ClassCastException only when text_view exists.
    return new ALicenseBinding((LinearLayout) rootView, textView);
  }
}
