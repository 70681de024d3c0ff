/*
 * Binds a status view, a switch and a label under a ConstraintLayout root. inflate creates the
 * layout detached, attaches it to parent on request and delegates to bind. bind casts the root
 * before any lookup, resolves h7, i7 and j7 in that order, and throws a NullPointerException
 * naming the first id it cannot find. The root is stored as both rootView and container.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.account.SubscriptionStatusView;

public final class ItAccountSubscriptionKidsmodeBinding implements ViewBinding {

   /**
    * Holds the root layout itself, not a child view.
    */
   public final ConstraintLayout container;

   public final TextView label;

   public final SubscriptionStatusView statusView;

   public final SwitchCompat kidsModeSwitch;

   private final ConstraintLayout rootView;

   private ItAccountSubscriptionKidsmodeBinding(
      ConstraintLayout root, ConstraintLayout containerLayout, SubscriptionStatusView status, SwitchCompat modeSwitch, TextView labelView
   ) {
      this.rootView = root;
      this.container = containerLayout;
      this.statusView = status;
      this.kidsModeSwitch = modeSwitch;
      this.label = labelView;
   }

   @NonNull
   public static ItAccountSubscriptionKidsmodeBinding bind(@NonNull View view) {
      // Casting first means a root of another type fails with ClassCastException before any child
      // is checked.
      ConstraintLayout layout = (ConstraintLayout)view;
      // id is reassigned before each lookup; e.g. with h7 present and i7 absent, the message names
      // i7 and j7 is never looked up.
      int id = R.id.h7;
      SubscriptionStatusView status = ViewBindings.findChildViewById(view, id);
      if (status != null) {
         id = R.id.i7;
         SwitchCompat modeSwitch = ViewBindings.findChildViewById(view, id);
         if (modeSwitch != null) {
            id = R.id.j7;
            TextView labelView = ViewBindings.findChildViewById(view, id);
            if (labelView != null) {
               return new ItAccountSubscriptionKidsmodeBinding(layout, layout, status, modeSwitch, labelView);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItAccountSubscriptionKidsmodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated detached; attaching requires a non-null parent.
      View view = inflater.inflate(R.layout.u0, parent, false);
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
