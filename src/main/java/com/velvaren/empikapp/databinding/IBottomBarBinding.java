/*
 * Gives typed access to a bottom bar, a mini player and a separator view inside a ConstraintLayout
 * root. inflate creates the layout without attaching it, adds it to parent only on request, and
 * passes it to bind. bind requires all three children and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenBottomBar;
import com.velvaren.empikapp.view.miniplayer.MiniPlayerView;

public final class IBottomBarBinding implements ViewBinding {

   public final VelvarenBottomBar bottomBar;

   public final View separatorView;

   public final MiniPlayerView miniPlayer;

   private final ConstraintLayout rootView;

   private IBottomBarBinding(@NonNull ConstraintLayout root, @NonNull VelvarenBottomBar bar, @NonNull MiniPlayerView player, @NonNull View separator) {
      this.rootView = root;
      this.bottomBar = bar;
      this.miniPlayer = player;
      this.separatorView = separator;
   }

   @NonNull
   public static IBottomBarBinding bind(@NonNull View view) {
      // The lookup order X5, Y5, Eh decides which id the error reports when several are absent; id
      // is updated before each lookup for that reason.
      int id = R.id.X5;
      VelvarenBottomBar bar = ViewBindings.findChildViewById(view, id);
      if (bar != null) {
         id = R.id.Y5;
         MiniPlayerView player = ViewBindings.findChildViewById(view, id);
         if (player != null) {
            id = R.id.Eh;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator != null) {
               // The root cast happens only once all three children are found.
               return new IBottomBarBinding((ConstraintLayout)view, bar, player, separator);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static IBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot false lets parent supply layout params without attaching the view; when
      // attachToParent is true, parent must be non-null for addView.
      View view = inflater.inflate(R.layout.o0, parent, false);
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
