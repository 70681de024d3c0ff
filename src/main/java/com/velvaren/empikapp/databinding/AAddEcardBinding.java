/*
 * Binds the views of the a_add_ecard layout to typed fields. inflate builds the tree and hands its
 * root to bind, which finds the button, code edit text, progress bar and toolbar by id. Every
 * field is final and set once by the private constructor, so the only way to get an instance is
 * through bind. A layout that lacks any of these ids yields no binding at all.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.empikapp.view.common.FormEditText;
import com.velvaren.norlenex.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class AAddEcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelvarenPrimaryButton button;

  @NonNull
  public final FormEditText editText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VelvarenToolbarView toolbar;

  private AAddEcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull VelvarenPrimaryButton button, @NonNull FormEditText editText,
      @NonNull ProgressBar progressBar, @NonNull VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAddEcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAddEcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_add_ecard, parent, false);
    // Attaching happens here rather than in inflate, because inflate is always given false. A null
    // parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAddEcardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addECardButton;
      VelvarenPrimaryButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.addECardCodeEditText;
      FormEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.addECardProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.addECardToolbar;
      VelvarenToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups. A missing view is therefore reported
      // before a root of the wrong type would throw ClassCastException.
      return new AAddEcardBinding((ConstraintLayout) rootView, button, editText, progressBar,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
