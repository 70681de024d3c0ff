/*
 * Binds the it_last_search_results row: it finds the result TextView and the divider under the
 * LinearLayout root, and exposes the root a second time as container. Lookups run in order and
 * stop at the first missing view, which bind reports in a NullPointerException.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

/**
 * Binds layout it_last_search_results, one recent search phrase with a divider under it.
 */
public final class ItLastSearchResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final View dividerView;

  private ItLastSearchResultsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView resultText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.container = container;
    this.resultText = resultText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItLastSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_last_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItLastSearchResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.result_text;
      // findChildViewById searches only below the root, so result_text must be a descendant, not
      // the root itself.
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // container is the same object as the root, not a separate child, so changing it changes the
      // whole row.
      LinearLayout container = (LinearLayout) rootView;
      return new ItLastSearchResultsBinding((LinearLayout) rootView, container, resultText, dividerView);
    }
    // Resolves the failed ID to its resource name; a missing divider, for example, gives a message
    // ending in id/divider_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
