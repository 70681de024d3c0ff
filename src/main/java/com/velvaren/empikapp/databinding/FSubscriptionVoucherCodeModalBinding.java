/*
 * Binds the views of an inflated layout into typed fields so callers reach them without repeated
 * lookups. inflate builds the view tree detached, optionally adds it to parent, then calls bind.
 * bind requires three children and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class FSubscriptionVoucherCodeModalBinding implements ViewBinding {

   private final ConstraintLayout rootView;

   public final LinearLayout contentLayout;

   /**
    * This is not a child view: it holds the same ConstraintLayout as rootView, which is the view
    * passed to bind.
    */
   public final ConstraintLayout modalLayout;

   public final TextView secondaryText;

   public final TextView primaryText;

   private FSubscriptionVoucherCodeModalBinding(
      ConstraintLayout root, TextView primary, ConstraintLayout modal, TextView secondary, LinearLayout content
   ) {
      this.rootView = root;
      this.primaryText = primary;
      this.modalLayout = modal;
      this.secondaryText = secondary;
      this.contentLayout = content;
   }

   @NonNull
   public static FSubscriptionVoucherCodeModalBinding bind(@NonNull View view) {
      // id is reassigned before each lookup so the error names the missing child; e.g. if Nj and
      // Oj resolve but Pj does not, id holds R.id.Pj when the exception is built.
      int id = R.id.Nj;
      TextView primary = ViewBindings.findChildViewById(view, id);
      if (primary != null) {
         // The root is cast only after Nj is found, so a missing Nj is reported before the root's
         // type is checked.
         ConstraintLayout modal = (ConstraintLayout)view;
         id = R.id.Oj;
         TextView secondary = ViewBindings.findChildViewById(view, id);
         if (secondary != null) {
            id = R.id.Pj;
            LinearLayout content = ViewBindings.findChildViewById(view, id);
            if (content != null) {
               return new FSubscriptionVoucherCodeModalBinding(modal, primary, modal, secondary, content);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static FSubscriptionVoucherCodeModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot false lets parent supply layout params without attaching the view; addView
      // below needs a non-null parent when attachToParent is true.
      View view = inflater.inflate(R.layout.m0, parent, false);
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
