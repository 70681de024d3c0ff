/*
 * Exposes fifteen views found under a ConstraintLayout root, plus the root itself as container.
 * They are a title, four color circles, four font circles, four labels, a progress seek bar and a
 * switch button. inflate builds the tree from a layout resource and passes it to bind. bind
 * resolves the children by id in a fixed order and constructs the binding only once every one is
 * present. The first absent id stops the lookups and is reported in a NullPointerException.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.SwitchButton;
import com.velvaren.norlenex.design.views.seekbar.ProgressSeekBar;
import com.melsavia.empikebookreader.reader.view.stylepanel.ColorCircleView;
import com.melsavia.empikebookreader.reader.view.stylepanel.FontCircleView;

public final class VEbookStylePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ColorCircleView colorCircle1;

  @NonNull
  public final FontCircleView fontCircle1;

  @NonNull
  public final ProgressSeekBar seekBar;

  @NonNull
  public final ColorCircleView colorCircle2;

  @NonNull
  public final FontCircleView fontCircle2;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  /**
   * The same instance as rootView, assigned by casting the root inside bind; no id is looked up
   * for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ColorCircleView colorCircle3;

  @NonNull
  public final FontCircleView fontCircle3;

  @NonNull
  public final TextView label3;

  @NonNull
  public final ColorCircleView colorCircle4;

  @NonNull
  public final FontCircleView fontCircle4;

  @NonNull
  public final TextView label4;

  private VEbookStylePanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ColorCircleView colorCircle1, @NonNull FontCircleView fontCircle1,
      @NonNull ProgressSeekBar seekBar, @NonNull ColorCircleView colorCircle2,
      @NonNull FontCircleView fontCircle2, @NonNull SwitchButton switchButton,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull ConstraintLayout container,
      @NonNull ColorCircleView colorCircle3, @NonNull FontCircleView fontCircle3,
      @NonNull TextView label3, @NonNull ColorCircleView colorCircle4,
      @NonNull FontCircleView fontCircle4, @NonNull TextView label4) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.colorCircle1 = colorCircle1;
    this.fontCircle1 = fontCircle1;
    this.seekBar = seekBar;
    this.colorCircle2 = colorCircle2;
    this.fontCircle2 = fontCircle2;
    this.switchButton = switchButton;
    this.label1 = label1;
    this.label2 = label2;
    this.container = container;
    this.colorCircle3 = colorCircle3;
    this.fontCircle3 = fontCircle3;
    this.label3 = label3;
    this.colorCircle4 = colorCircle4;
    this.fontCircle4 = fontCircle4;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VEbookStylePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, not parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.g2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VEbookStylePanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // Example: if the first eight lookups succeed and label2 (R.id.H5) is absent, the break leaves
    // id at R.id.H5 and the exception names that resource. colorCircle3 and everything after it is
    // never searched.
    missingId: {
      id = R.id.z5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.A5;
      // findChildViewById is generic and matches by id only, so the assignment casts. A view of a
      // different class carrying this id throws a ClassCastException instead of the missing-view
      // error.
      ColorCircleView colorCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle1 == null) {
        break missingId;
      }

      id = R.id.B5;
      FontCircleView fontCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (fontCircle1 == null) {
        break missingId;
      }

      id = R.id.C5;
      ProgressSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.D5;
      ColorCircleView colorCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle2 == null) {
        break missingId;
      }

      id = R.id.E5;
      FontCircleView fontCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (fontCircle2 == null) {
        break missingId;
      }

      id = R.id.F5;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.G5;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.H5;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // Taking the root as container between lookups does not change which id gets reported,
      // because the cast touches no id. A root that is not a ConstraintLayout throws a
      // ClassCastException at this point, after nine lookups have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.I5;
      ColorCircleView colorCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle3 == null) {
        break missingId;
      }

      id = R.id.J5;
      FontCircleView fontCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (fontCircle3 == null) {
        break missingId;
      }

      id = R.id.K5;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.L5;
      ColorCircleView colorCircle4 = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle4 == null) {
        break missingId;
      }

      id = R.id.M5;
      FontCircleView fontCircle4 = ViewBindings.findChildViewById(rootView, id);
      if (fontCircle4 == null) {
        break missingId;
      }

      id = R.id.N5;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The circle, label and text pairs
      // share types, so swapping two of the same type would still compile but bind the wrong views
      // to the fields.
      return new VEbookStylePanelBinding((ConstraintLayout) rootView, titleText, colorCircle1,
          fontCircle1, seekBar, colorCircle2, fontCircle2, switchButton, label1, label2, container,
          colorCircle3, fontCircle3, label3, colorCircle4, fontCircle4, label4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full package:type/entry resource name of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
