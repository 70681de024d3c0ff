/*
 * Binds a search overlay's views: a filter bar, an empty-state placeholder, a progress bar and a
 * list, all children of a ConstraintLayout root. inflate builds the layout detached, attaches it
 * to parent only when asked, and delegates to bind. bind casts the root first, then resolves the
 * four children in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderView;
import com.velvaren.empikapp.view.filter.FilterDestinationBar;

public final class IOverlaySearchViewBinding implements ViewBinding {

   /**
    * This is not a separate child: bind passes the root layout here, so container and getRoot()
    * return the same object.
    */
   public final ConstraintLayout container;

   public final FilterDestinationBar filterBar;

   public final NoDataPlaceholderView noDataPlaceholder;

   public final ProgressBar progressBar;

   public final RecyclerView recyclerView;

   private final ConstraintLayout rootView;

   private IOverlaySearchViewBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout containerLayout,
      @NonNull FilterDestinationBar bar,
      @NonNull NoDataPlaceholderView placeholder,
      @NonNull ProgressBar progress,
      @NonNull RecyclerView list
   ) {
      this.rootView = root;
      this.container = containerLayout;
      this.filterBar = bar;
      this.noDataPlaceholder = placeholder;
      this.progressBar = progress;
      this.recyclerView = list;
   }

   @NonNull
   public static IOverlaySearchViewBinding bind(@NonNull View view) {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even when all children exist.
      ConstraintLayout layout = (ConstraintLayout)view;
      // The lookup order is mb, nb, ob, pb; e.g. if mb and nb resolve but ob does not, id holds
      // R.id.ob when the exception is built and pb is never looked up.
      int id = R.id.mb;
      FilterDestinationBar bar = ViewBindings.findChildViewById(view, id);
      if (bar != null) {
         id = R.id.nb;
         NoDataPlaceholderView placeholder = ViewBindings.findChildViewById(view, id);
         if (placeholder != null) {
            id = R.id.ob;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
               id = R.id.pb;
               RecyclerView list = ViewBindings.findChildViewById(view, id);
               if (list != null) {
                  return new IOverlaySearchViewBinding(layout, layout, bar, placeholder, progress, list);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static IOverlaySearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false; parent, when given, supplies layout params, and it must be non-null
      // if attachToParent is true.
      View view = inflater.inflate(R.layout.r0, parent, false);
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
