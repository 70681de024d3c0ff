/*
 * Wraps the layout R.layout.a, whose root is a StorylyContainer, and exposes that root both
 * through getRoot and as storylyView. bind does no ID lookups: it only rejects null and casts the
 * root.
 */
package com.velvaren.storyly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvaren.storyly.R;
import com.velvaren.storyly.StorylyContainer;

public final class VStorylyBinding implements ViewBinding {
  @NonNull
  private final StorylyContainer rootView;

  /**
   * Always the same object as rootView, because bind passes the one cast view for both parameters.
   */
  @NonNull
  public final StorylyContainer storylyView;

  private VStorylyBinding(@NonNull StorylyContainer rootView,
      @NonNull StorylyContainer storylyView) {
    this.rootView = rootView;
    this.storylyView = storylyView;
  }

  @Override
  @NonNull
  public StorylyContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static VStorylyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VStorylyBinding bind(@NonNull View rootView) {
    // Casting null would succeed and produce a binding holding null views, so null is rejected
    // here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a StorylyContainer throws a ClassCastException at this cast.
    StorylyContainer storylyView = (StorylyContainer) rootView;

    return new VStorylyBinding((StorylyContainer) rootView, storylyView);
  }
}
