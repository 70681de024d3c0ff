/*
 * Binds the a_license_list layout: a LinearLayout root with one required RecyclerView under
 * license_list. inflate produces the tree and bind performs the single lookup, throwing a
 * NullPointerException with the resource name if the list is absent.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velvaren.empikapp.R;

/** Binds the views of a_license_list. */
public final class ALicenseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is supplied; it shows no rows until it has an adapter.
   */
  @NonNull
  public final RecyclerView licenseList;

  private ALicenseListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView licenseList) {
    this.rootView = rootView;
    this.licenseList = licenseList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALicenseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALicenseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams. Attaching, when requested, is done by hand with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.a_license_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALicenseListBinding bind(@NonNull View rootView) {
    int id = R.id.license_list;
    // The declared type must match the layout. A view of another class under license_list throws
    // ClassCastException here.
    RecyclerView licenseList = ViewBindings.findChildViewById(rootView, id);
    if (licenseList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // rootView must be a LinearLayout. This cast runs only after license_list was found.
    return new ALicenseListBinding((LinearLayout) rootView, licenseList);
  }
}
