/*
 * Binds the two text views of the it_mark_book_header layout, whose root is a FrameLayout. inflate
 * builds the layout and passes its root to bind. bind looks up title, then subtitle, and throws
 * naming the first that is absent; otherwise it returns an instance whose fields stay fixed.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItMarkBookHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * The same object as the root returned by getRoot; bind casts the root instead of looking this
   * view up.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView subtitle;

  private ItMarkBookHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull FrameLayout frame, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.frame = frame;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItMarkBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root for bind. A true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.it_mark_book_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItMarkBookHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw with id still holding the failed lookup, so
    // the message names that view.
    missingId: {
      id = R.id.da;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.ea;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ItMarkBookHeaderBinding((FrameLayout) rootView, title, frame, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
