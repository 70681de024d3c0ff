/*
 * Binds two image views and a status view under a ConstraintLayout root. inflate creates the
 * layout without attaching it, adds it to parent only when attachToParent is true, and passes it
 * to bind. bind resolves K6, L6 and M6 in that order and throws a NullPointerException naming the
 * first missing id.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.account.SubscriptionStatusView;

public final class ItAccountSubscriptionPremiumBinding implements ViewBinding {

   public final ImageView firstImage;

   public final ImageView secondImage;

   public final SubscriptionStatusView statusView;

   private final ConstraintLayout rootView;

   /**
    * Reached only from bind, after all three lookups return non-null views.
    */
   private ItAccountSubscriptionPremiumBinding(ConstraintLayout root, ImageView first, ImageView second, SubscriptionStatusView status) {
      this.rootView = root;
      this.firstImage = first;
      this.secondImage = second;
      this.statusView = status;
   }

   @NonNull
   public static ItAccountSubscriptionPremiumBinding bind(@NonNull View view) {
      // id always holds the child being looked up; e.g. with K6 found and L6 missing, the message
      // names L6 and M6 is not checked.
      int id = R.id.K6;
      ImageView first = ViewBindings.findChildViewById(view, id);
      if (first != null) {
         id = R.id.L6;
         ImageView second = ViewBindings.findChildViewById(view, id);
         if (second != null) {
            id = R.id.M6;
            SubscriptionStatusView status = ViewBindings.findChildViewById(view, id);
            if (status != null) {
               return new ItAccountSubscriptionPremiumBinding((ConstraintLayout)view, first, second, status);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItAccountSubscriptionPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated detached; attaching requires a non-null parent.
      View view = inflater.inflate(R.layout.w0, parent, false);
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
