/*
 * Holds typed references to an image, a progress bar and a primary button found under a root view.
 * inflate does not build a detached tree: it adds the layout's views straight into a required
 * parent and then binds that parent. The parent itself therefore becomes the root returned by
 * getRoot.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.facebook.drawee.view.SimpleDraweeView;

public final class IBannerBinding implements ViewBinding {

   public final SimpleDraweeView bannerImage;

   public final VelvarenPrimaryButton actionButton;

   public final ProgressBar progressBar;

   private final View rootView;

   private IBannerBinding(@NonNull View root, @NonNull SimpleDraweeView image, @NonNull ProgressBar progress, @NonNull VelvarenPrimaryButton button) {
      this.rootView = root;
      this.bannerImage = image;
      this.progressBar = progress;
      this.actionButton = button;
   }

   @NonNull
   public static IBannerBinding bind(@NonNull View view) {
      // Each lookup overwrites id first, so the thrown message names the first child not found
      // among I0, J0 and K0, which are checked in that order.
      int id = R.id.I0;
      SimpleDraweeView image = ViewBindings.findChildViewById(view, id);
      if (image != null) {
         id = R.id.J0;
         ProgressBar progress = ViewBindings.findChildViewById(view, id);
         if (progress != null) {
            id = R.id.K0;
            VelvarenPrimaryButton button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
               return new IBannerBinding(view, image, progress, button);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static IBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
      // The two-argument inflate attaches the inflated views to parent, so bind searches parent's
      // children; with no parent there is nothing to bind into, hence the explicit
      // NullPointerException.
      if (parent != null) {
         inflater.inflate(R.layout.n0, parent);
         return bind(parent);
      } else {
         throw new NullPointerException("parent");
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
