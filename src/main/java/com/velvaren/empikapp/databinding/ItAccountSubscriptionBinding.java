/*
 * Binds an icon, a status view and a name text under a ConstraintLayout root. inflate builds the
 * layout detached, attaches it to parent on request and calls bind. bind resolves the children in
 * order and throws a NullPointerException naming the first id it cannot find. The root is stored
 * both as rootView and as container.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.account.SubscriptionStatusView;

public final class ItAccountSubscriptionBinding implements ViewBinding {

   /**
    * This is the same object as the root; bind passes the cast root view for both fields.
    */
   public final ConstraintLayout container;

   public final ImageView icon;

   public final TextView nameText;

   public final SubscriptionStatusView statusView;

   private final ConstraintLayout rootView;

   private ItAccountSubscriptionBinding(
      ConstraintLayout root, ImageView iconView, ConstraintLayout containerLayout, SubscriptionStatusView status, TextView name
   ) {
      this.rootView = root;
      this.icon = iconView;
      this.container = containerLayout;
      this.statusView = status;
      this.nameText = name;
   }

   @NonNull
   public static ItAccountSubscriptionBinding bind(@NonNull View view) {
      // id is set before each lookup (Q6, U6, V6) so the failure message reports the exact missing
      // child.
      int id = R.id.Q6;
      ImageView iconView = ViewBindings.findChildViewById(view, id);
      if (iconView != null) {
         // The cast happens only after the icon is found, so a missing Q6 is reported before the
         // root's type is checked.
         ConstraintLayout layout = (ConstraintLayout)view;
         id = R.id.U6;
         SubscriptionStatusView status = ViewBindings.findChildViewById(view, id);
         if (status != null) {
            id = R.id.V6;
            TextView name = ViewBindings.findChildViewById(view, id);
            if (name != null) {
               return new ItAccountSubscriptionBinding(layout, iconView, layout, status, name);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItAccountSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated detached; parent must be non-null when attachToParent is true.
      View view = inflater.inflate(R.layout.s0, parent, false);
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
