/*
 * Binds a category block rooted in a ConstraintLayout: an icon, a title, a divider, a drawee
 * image, a progress bar and a LinearLayout list. inflate creates the root unattached, adds it to
 * the parent only on request, and then calls bind. bind searches for six children by id, fills
 * containerLayout from the root itself, and throws a NullPointerException naming the first missing
 * id. Because containerLayout is the root, it is the same object that getRoot returns.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.VelvarenDraweeView;

public final class VCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the root itself rather than a child found by id, so it duplicates rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final VelvarenDraweeView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout listLayout;

  private VCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ConstraintLayout containerLayout,
      @NonNull View dividerView, @NonNull VelvarenDraweeView imageView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout listLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.listLayout = listLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params without being attached, and the flag below decides
    // whether it joins the parent.
    View root = inflater.inflate(R.layout.T1, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block with id set to the lookup that failed, bypassing the
    // constructor call.
    missingId: {
      id = R.id.gb;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.hb;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast from the root because the root's own id cannot be found by findChildViewById, which
      // searches only below the view it is given. A non-ConstraintLayout root fails here, after
      // the first two lookups.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.ib;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.jb;
      VelvarenDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.kb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.lb;
      // Typed as LinearLayout, so changing that container's class in the layout breaks binding at
      // this assignment.
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // Both the root field and containerLayout receive the same cast root.
      return new VCategoryBinding((ConstraintLayout) rootView, iconImage, titleText, containerLayout,
          dividerView, imageView, progressBar, listLayout);
    }
    // Builds the error from the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
