/*
 * Binds the a_login layout: a LinearLayout root with a single required ImageView under
 * login_back_button. bind does one lookup and throws a NullPointerException naming the id when it
 * is absent, so a returned binding always holds the image.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velvaren.empikapp.R;

/** Binds the views of a_login: the back button over the fragment container. */
public final class ALoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, not a Button. Any click handling has to be attached to it by the caller.
   */
  @NonNull
  public final ImageView loginBackButton;

  private ALoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView loginBackButton) {
    this.rootView = rootView;
    this.loginBackButton = loginBackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.a_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALoginBinding bind(@NonNull View rootView) {
    int id = R.id.login_back_button;
    // Searches below rootView only; the root's own id is not considered.
    ImageView loginBackButton = ViewBindings.findChildViewById(rootView, id);
    if (loginBackButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast to LinearLayout throws ClassCastException for any other root type, after the lookup
    // has succeeded.
    return new ALoginBinding((LinearLayout) rootView, loginBackButton);
  }
}
