/*
 * Binds the a_main layout, whose root is a LinearLayout, with three required descendants: a
 * FrameLayout, a ViewPager and a ProgressBar. bind looks them up in that order and throws on the
 * first one that is absent. The constructor also exposes the root a second time under the name
 * mainContainer.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velvaren.empikapp.R;

/**
 * Binding of the main screen: the tab pager with a progress bar over it; the bottom bar is added
 * below them by the screen.
 */
public final class AMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An alias of rootView, not a separate view. The constructor assigns the root here, so no lookup
   * can fail for it.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ViewPager mainViewPager;

  @NonNull
  public final ProgressBar mainProgressBar;

  /**
   * Takes no mainContainer argument, because that field is derived from rootView.
   */
  private AMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainContent,
      @NonNull ViewPager mainViewPager, @NonNull ProgressBar mainProgressBar) {
    this.rootView = rootView;
    this.mainContainer = rootView;
    this.mainContent = mainContent;
    this.mainViewPager = mainViewPager;
    this.mainProgressBar = mainProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies only LayoutParams; attaching to it, when requested, happens in the next
    // step.
    View root = inflater.inflate(R.layout.a_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      // The older androidx ViewPager, not ViewPager2; it shows pages only once the caller sets a
      // PagerAdapter on it.
      ViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.main_progress_bar;
      ProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after all three children were found.
      return new AMainBinding((LinearLayout) rootView, mainContent, mainViewPager, mainProgressBar);
    }
    // For example, without the progress bar the message ends in id/main_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
