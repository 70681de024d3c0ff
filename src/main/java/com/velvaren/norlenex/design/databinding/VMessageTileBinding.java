/*
 * Holds typed references to the message tile layout's icon and text. inflate builds the layout and
 * hands its root to bind. bind checks that both children exist and otherwise throws with the
 * missing view's resource name.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;

/**
 * Binds the message tile: icon and text; the root doubles as container.
 */
public final class VMessageTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView messageTileIcon;

  @NonNull
  public final TextView messageTileText;

  private VMessageTileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView messageTileIcon, @NonNull TextView messageTileText) {
    this.rootView = rootView;
    this.container = container;
    this.messageTileIcon = messageTileIcon;
    this.messageTileText = messageTileText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VMessageTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the tile root, not the parent.
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.v_message_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMessageTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, so it needs no lookup and cannot be missing. A root that is
      // not a ConstraintLayout throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The icon is looked up before the text, so if both are missing the error names the icon.
      id = R.id.messageTileIcon;
      ImageView messageTileIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageTileIcon == null) {
        break missingId;
      }

      id = R.id.messageTileText;
      TextView messageTileText = ViewBindings.findChildViewById(rootView, id);
      if (messageTileText == null) {
        break missingId;
      }

      return new VMessageTileBinding((ConstraintLayout) rootView, container, messageTileIcon, messageTileText);
    }
    // Reached only through break, with id holding the first id whose lookup returned null, for
    // example R.id.messageTileText when only the text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
