/*
 * Binds a layout rooted in a FrameLayout that holds a web view with a button, progress bar,
 * overlay frame and text view. inflate builds the tree and delegates to bind, which finds each
 * required child by id in order and throws naming the first missing one instead of returning a
 * partly filled object.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class AWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the root: bind casts the root view into it rather than finding it by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final TextView textView;

  private AWebviewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton button,
                          @NonNull WebView webView, @NonNull ProgressBar progressBar,
                          @NonNull FrameLayout container, @NonNull FrameLayout overlay,
                          @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.webView = webView;
    this.progressBar = progressBar;
    this.container = container;
    this.overlay = overlay;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Fk;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Gk;
      // The found view is cast to the declared type, so a view with this id that is not a WebView
      // throws ClassCastException here rather than reaching the null check.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.Hk;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      id = R.id.Ik;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.Jk;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AWebviewBinding((FrameLayout) rootView, button, webView, progressBar, container,
          overlay, textView);
    }
    // id holds the last id searched, which is the one that was not found, because each break
    // leaves before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
