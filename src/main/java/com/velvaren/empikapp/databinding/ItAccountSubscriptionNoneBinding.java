/*
 * Binds an image, a primary button and two text views under a ConstraintLayout root. inflate
 * builds the layout detached, attaches it to parent on request and passes it to bind. bind
 * resolves four children in order and throws a NullPointerException naming the first id it cannot
 * find, so a partial binding is never returned.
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
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItAccountSubscriptionNoneBinding implements ViewBinding {

   public final VelvarenPrimaryButton actionButton;

   public final TextView titleText;

   public final TextView descriptionText;

   public final ShapeableImageView image;

   private final ConstraintLayout rootView;

   /**
    * The parameter order differs from the field order; bind passes the views in lookup order:
    * image, button, title, description.
    */
   private ItAccountSubscriptionNoneBinding(
      ConstraintLayout root, ShapeableImageView imageView, VelvarenPrimaryButton button, TextView titleView, TextView descriptionView
   ) {
      this.rootView = root;
      this.image = imageView;
      this.actionButton = button;
      this.titleText = titleView;
      this.descriptionText = descriptionView;
   }

   @NonNull
   public static ItAccountSubscriptionNoneBinding bind(@NonNull View view) {
      // Lookups run N6, R6, S6, T6, and each failure leaves id on the child just tried; e.g. if S6
      // is missing, the message names S6 and T6 is never checked.
      int id = R.id.N6;
      ShapeableImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView != null) {
         id = R.id.R6;
         VelvarenPrimaryButton button = ViewBindings.findChildViewById(view, id);
         if (button != null) {
            id = R.id.S6;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
               id = R.id.T6;
               TextView descriptionView = ViewBindings.findChildViewById(view, id);
               if (descriptionView != null) {
                  // The root is cast only after all four children resolve.
                  return new ItAccountSubscriptionNoneBinding((ConstraintLayout)view, imageView, button, titleView, descriptionView);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItAccountSubscriptionNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false; parent must be non-null when attachToParent is true.
      View view = inflater.inflate(R.layout.v0, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
