/*
 * Wraps the a_devices_limit_info layout, whose root must be a ConstraintLayout, and exposes
 * thirteen of its descendant views as final fields. Callers use one of the static inflate methods
 * or call bind on a view tree they already have. Both paths end in bind, which looks up every
 * child by id in a fixed order and only then calls the private constructor. A binding exists only
 * when all thirteen lookups succeed, so every public field is non-null for the object's whole
 * life.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velvaren.empikapp.R;

/** Binds the views of a_devices_limit_info. */
public final class ADevicesLimitInfoBinding implements ViewBinding {
  /**
   * The layout root itself. It is not found by id: bind casts the view it was given to
   * ConstraintLayout and stores it here, and getRoot returns this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView devicesLimitInfoImage;

  @NonNull
  public final TextView devicesLimitTitle;

  @NonNull
  public final TextView devicesLimitInfoDescription;

  /**
   * A ConstraintLayout helper rather than a container. Setting its visibility changes the
   * visibility of the views it references, all together.
   */
  @NonNull
  public final Group detailedLimitGroup;

  @NonNull
  public final TextView devicesLimitListPhone;

  @NonNull
  public final TextView devicesLimitListPhoneCount;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final TextView devicesLimitListReader;

  @NonNull
  public final TextView devicesLimitListReaderCount;

  @NonNull
  public final View readerDivider;

  @NonNull
  public final TextView devicesLimitInstructionDescription;

  @NonNull
  public final VelvarenPrimaryButton devicesLimitInfoContinue;

  @NonNull
  public final VelvarenSecondaryButton devicesLimitInfoCancel;

  /**
   * Private, so instances come only from bind, which passes a non-null view from the same inflated
   * tree for every argument. The constructor only stores references and does no lookup of its own.
   */
  private ADevicesLimitInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView devicesLimitInfoImage, @NonNull TextView devicesLimitTitle, @NonNull TextView devicesLimitInfoDescription, @NonNull Group detailedLimitGroup, @NonNull TextView devicesLimitListPhone, @NonNull TextView devicesLimitListPhoneCount, @NonNull View phoneDivider, @NonNull TextView devicesLimitListReader, @NonNull TextView devicesLimitListReaderCount, @NonNull View readerDivider, @NonNull TextView devicesLimitInstructionDescription, @NonNull VelvarenPrimaryButton devicesLimitInfoContinue, @NonNull VelvarenSecondaryButton devicesLimitInfoCancel) {
    this.rootView = rootView;
    this.devicesLimitInfoImage = devicesLimitInfoImage;
    this.devicesLimitTitle = devicesLimitTitle;
    this.devicesLimitInfoDescription = devicesLimitInfoDescription;
    this.detailedLimitGroup = detailedLimitGroup;
    this.devicesLimitListPhone = devicesLimitListPhone;
    this.devicesLimitListPhoneCount = devicesLimitListPhoneCount;
    this.phoneDivider = phoneDivider;
    this.devicesLimitListReader = devicesLimitListReader;
    this.devicesLimitListReaderCount = devicesLimitListReaderCount;
    this.readerDivider = readerDivider;
    this.devicesLimitInstructionDescription = devicesLimitInstructionDescription;
    this.devicesLimitInfoContinue = devicesLimitInfoContinue;
    this.devicesLimitInfoCancel = devicesLimitInfoCancel;
  }

  /**
   * Returns the same instance on every call, typed as ConstraintLayout instead of View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, the root's layout_ attributes from the XML are not
   * resolved into LayoutParams.
   */
  @NonNull
  public static ADevicesLimitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADevicesLimitInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root gets LayoutParams generated by that parent, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.a_devices_limit_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added as the parent's last child before the binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException once all
   * lookups have succeeded.
   */
  @NonNull
  public static ADevicesLimitInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after the block can read the id of the
    // lookup that failed.
    int id;
    // Each lookup first assigns id, then breaks out on null, so the first missing view in this
    // order is the one reported. For example, if the title is absent, id stays
    // R.id.devices_limit_title and the image already found is discarded.
    missingId: {
      id = R.id.devices_limit_info_image;
      // The generic return type is inferred from the assignment. If this id sits on a view of
      // another class, the result is a ClassCastException here, not the missing-view message.
      ImageView devicesLimitInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (devicesLimitInfoImage == null) {
        break missingId;
      }

      id = R.id.devices_limit_title;
      TextView devicesLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (devicesLimitTitle == null) {
        break missingId;
      }

      id = R.id.devices_limit_info_description;
      TextView devicesLimitInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (devicesLimitInfoDescription == null) {
        break missingId;
      }

      id = R.id.detailed_limit_group;
      Group detailedLimitGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailedLimitGroup == null) {
        break missingId;
      }

      id = R.id.devices_limit_list_phone;
      TextView devicesLimitListPhone = ViewBindings.findChildViewById(rootView, id);
      if (devicesLimitListPhone == null) {
        break missingId;
      }

      id = R.id.devices_limit_list_phone_count;
      TextView devicesLimitListPhoneCount = ViewBindings.findChildViewById(rootView, id);
      if (devicesLimitListPhoneCount == null) {
        break missingId;
      }

      id = R.id.phone_divider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.devices_limit_list_reader;
      TextView devicesLimitListReader = ViewBindings.findChildViewById(rootView, id);
      if (devicesLimitListReader == null) {
        break missingId;
      }

      id = R.id.devices_limit_list_reader_count;
      TextView devicesLimitListReaderCount = ViewBindings.findChildViewById(rootView, id);
      if (devicesLimitListReaderCount == null) {
        break missingId;
      }

      id = R.id.reader_divider;
      View readerDivider = ViewBindings.findChildViewById(rootView, id);
      if (readerDivider == null) {
        break missingId;
      }

      id = R.id.devices_limit_instruction_description;
      TextView devicesLimitInstructionDescription = ViewBindings.findChildViewById(rootView, id);
      if (devicesLimitInstructionDescription == null) {
        break missingId;
      }

      id = R.id.devices_limit_info_continue;
      VelvarenPrimaryButton devicesLimitInfoContinue = ViewBindings.findChildViewById(rootView, id);
      if (devicesLimitInfoContinue == null) {
        break missingId;
      }

      id = R.id.devices_limit_info_cancel;
      VelvarenSecondaryButton devicesLimitInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (devicesLimitInfoCancel == null) {
        break missingId;
      }

      // Reached only when every one of the thirteen lookups returned a view.
      return new ADevicesLimitInfoBinding((ConstraintLayout) rootView, devicesLimitInfoImage, devicesLimitTitle, devicesLimitInfoDescription, detailedLimitGroup, devicesLimitListPhone, devicesLimitListPhoneCount, phoneDivider, devicesLimitListReader, devicesLimitListReaderCount, readerDivider, devicesLimitInstructionDescription, devicesLimitInfoContinue, devicesLimitInfoCancel);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. A missing title
    // therefore gives a name ending in id/devices_limit_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for every missing view, so callers can tell the cases apart
    // only by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
