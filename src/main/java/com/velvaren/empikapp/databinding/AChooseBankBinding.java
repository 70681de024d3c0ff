/*
 * Binds the views of the a_choose_bank layout to typed fields: a primary button, the progress bar,
 * the recycler view and the toolbar. It also holds the root ConstraintLayout, exposed as both
 * getRoot and layout. inflate creates the tree and passes its root to bind. bind fills each local
 * in turn and builds the binding only when none is null.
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

import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class AChooseBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelvarenPrimaryButton button;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VelvarenToolbarView toolbar;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private AChooseBankBinding(@NonNull ConstraintLayout rootView, @NonNull VelvarenPrimaryButton button,
      @NonNull ConstraintLayout layout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AChooseBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AChooseBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. bind
    // then expects that root to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.a_choose_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AChooseBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chooseBankButton;
      VelvarenPrimaryButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // Cast after the button lookup, so a wrong root type surfaces only once the button has been
      // found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.chooseBankProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.chooseBankRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.chooseBankToolbar;
      VelvarenToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new AChooseBankBinding((ConstraintLayout) rootView, button, layout, progressBar,
          recyclerView, toolbar);
    }
    // Any break leaves id at the failing lookup. If both the button and the toolbar are missing,
    // the message names chooseBankButton because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
