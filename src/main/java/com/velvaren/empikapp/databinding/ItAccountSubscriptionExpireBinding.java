/*
 * Binds a message and a title text view under a ConstraintLayout root. inflate builds the layout
 * without attaching it, adds it to parent only when attachToParent is true, and passes it to bind.
 * bind looks up O6 then P6 and throws a NullPointerException naming the first one missing.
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

public final class ItAccountSubscriptionExpireBinding implements ViewBinding {

   public final TextView message;

   private final ConstraintLayout rootView;

   public final TextView title;

   /**
    * bind reaches this constructor only after both lookups return non-null views, so neither text
    * field is stored as null.
    */
   private ItAccountSubscriptionExpireBinding(ConstraintLayout root, TextView messageView, TextView titleView) {
      this.rootView = root;
      this.message = messageView;
      this.title = titleView;
   }

   @NonNull
   public static ItAccountSubscriptionExpireBinding bind(@NonNull View view) {
      int id = R.id.O6;
      TextView messageView = ViewBindings.findChildViewById(view, id);
      if (messageView != null) {
         id = R.id.P6;
         TextView titleView = ViewBindings.findChildViewById(view, id);
         if (titleView != null) {
            return new ItAccountSubscriptionExpireBinding((ConstraintLayout)view, messageView, titleView);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItAccountSubscriptionExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot false lets parent supply layout params without attaching the view; addView
      // needs a non-null parent.
      View view = inflater.inflate(R.layout.t0, parent, false);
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
