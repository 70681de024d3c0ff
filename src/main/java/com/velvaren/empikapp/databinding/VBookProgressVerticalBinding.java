/*
 * Binds a vertical progress row made of a barrier, an icon, a label and a progress bar, inflated
 * directly into a parent that becomes the binding's root. It uses the same four ids as
 * VBookProgressBinding and differs from it only in the layout resource it inflates, so each
 * class's bind accepts views from either layout. inflate attaches the content to the parent and
 * binds the parent; bind throws a NullPointerException naming the first id it cannot find.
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

public final class VBookProgressVerticalBinding implements ViewBinding {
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

  private VBookProgressVerticalBinding(@NonNull View rootView, @NonNull Barrier barrier,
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
  public static VBookProgressVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull alone does not stop a null at run time, and the attaching
    // inflate below depends on a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent right away; there is no detached variant of inflate in
    // this class.
    inflater.inflate(R.layout.R1, parent);
    // Binding the parent means the returned binding's getRoot is the caller's own parent view.
    return bind(parent);
  }

  @NonNull
  public static VBookProgressVerticalBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return below and leads to the throw, with id left holding the lookup that
    // failed.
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

      // No cast on the root, so binding succeeds for any View with the four children below it.
      return new VBookProgressVerticalBinding(rootView, barrier, iconImage, labelText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
