/*
 * Binds two text views under an already-inflated root. The constructor is private and there is no
 * inflate method, so bind is the only way to obtain an instance.
 */
package com.velvaren.empikapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class IDynamicRotatorTextsBinding implements ViewBinding {

   public final TextView titleText;

   public final TextView subtitleText;

   private final View rootView;

   private IDynamicRotatorTextsBinding(@NonNull View root, @NonNull TextView title, @NonNull TextView subtitle) {
      this.rootView = root;
      this.titleText = title;
      this.subtitleText = subtitle;
   }

   @NonNull
   public static IDynamicRotatorTextsBinding bind(@NonNull View view) {
      // u2 is looked up before v2, and id tracks the current lookup, so a failure message names
      // the first of the two that is missing. The root is kept as a plain View with no cast.
      int id = R.id.u2;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title != null) {
         id = R.id.v2;
         TextView subtitle = ViewBindings.findChildViewById(view, id);
         if (subtitle != null) {
            return new IDynamicRotatorTextsBinding(view, title, subtitle);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
