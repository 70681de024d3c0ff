/*
 * Binds a progress row made of a barrier, an icon, a label and a progress bar, with the layout
 * inflated straight into a parent the caller supplies. The parent becomes the binding's root:
 * inflate adds the layout's views to it and then binds against the parent, which is why the root
 * field is a plain View with no cast. bind resolves the four children by id and throws a
 * NullPointerException naming the first one that is not found.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class VBookProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ProgressBar progressBar;

  private VBookProgressBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull ImageView iconImage, @NonNull TextView labelText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VBookProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so the null check is explicit; this form of
    // inflate always attaches and has no use without a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is not needed
    // because the binding is built from parent.
    inflater.inflate(R.layout.Q1, parent);
    // Binding against parent, not against an inflated child, is what makes parent the object that
    // getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static VBookProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, with id naming the child that was absent.
    missingId: {
      id = R.id.U0;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.V0;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.W0;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.X0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View whose descendants carry the four ids can serve as
      // the root.
      return new VBookProgressBinding(rootView, barrier, iconImage, labelText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
