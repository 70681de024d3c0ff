/*
 * Binds a progress bar, an image and a title text view under a FrameLayout root that was inflated
 * elsewhere. bind is the only factory, since the constructor is private and no inflate method
 * exists.
 */
package com.velvaren.empikapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ITrendSingleBinding implements ViewBinding {

   public final SimpleDraweeView trendImage;

   public final ProgressBar progressBar;

   private final FrameLayout rootView;

   public final TextView title;

   private ITrendSingleBinding(
      @NonNull FrameLayout root, @NonNull ProgressBar progress, @NonNull SimpleDraweeView image, @NonNull TextView titleView
   ) {
      this.rootView = root;
      this.progressBar = progress;
      this.trendImage = image;
      this.title = titleView;
   }

   @NonNull
   public static ITrendSingleBinding bind(@NonNull View view) {
      // Children are checked in the order ue, ak, ck, and id always holds the one being looked up,
      // so the exception names the first absent child.
      int id = R.id.ue;
      ProgressBar progress = ViewBindings.findChildViewById(view, id);
      if (progress != null) {
         id = R.id.ak;
         SimpleDraweeView image = ViewBindings.findChildViewById(view, id);
         if (image != null) {
            id = R.id.ck;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
               // The root is cast to FrameLayout only after all three children are found.
               return new ITrendSingleBinding((FrameLayout)view, progress, image, titleView);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
