/*
 * Wraps a layout whose root view is itself the divider, so bind performs no child lookups and
 * stores the same view as both root and divider. inflate builds it detached and adds it to parent
 * only when asked.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.R;

public final class IDividerBinding implements ViewBinding {

   public final View divider;

   private final View rootView;

   private IDividerBinding(@NonNull View root, @NonNull View dividerView) {
      this.rootView = root;
      this.divider = dividerView;
   }

   @NonNull
   public static IDividerBinding bind(@NonNull View view) {
      // The explicit check turns a null view into a NullPointerException with the message rootView
      // instead of storing null in both fields.
      if (view != null) {
         return new IDividerBinding(view, view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static IDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.p0, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
