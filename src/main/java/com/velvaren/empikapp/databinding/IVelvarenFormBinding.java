/*
 * Binds two FormEditText fields inside a ConstraintLayout root that must already be inflated. bind
 * is the only factory, and it fails with a NullPointerException naming the first missing field id.
 */
package com.velvaren.empikapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.FormEditText;

public final class IVelvarenFormBinding implements ViewBinding {

   public final FormEditText firstField;

   public final FormEditText secondField;

   private final ConstraintLayout rootView;

   private IVelvarenFormBinding(@NonNull ConstraintLayout root, @NonNull FormEditText first, @NonNull FormEditText second) {
      this.rootView = root;
      this.firstField = first;
      this.secondField = second;
   }

   @NonNull
   public static IVelvarenFormBinding bind(@NonNull View view) {
      // h6 is resolved before i6, so if both are missing the message names h6; the cast to
      // ConstraintLayout runs only after both are found.
      int id = R.id.h6;
      FormEditText first = ViewBindings.findChildViewById(view, id);
      if (first != null) {
         id = R.id.i6;
         FormEditText second = ViewBindings.findChildViewById(view, id);
         if (second != null) {
            return new IVelvarenFormBinding((ConstraintLayout)view, first, second);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
