/*
 * Holds typed references to fourteen views of the activity_kycidproof layout, whose root is a
 * ScrollView. inflate creates the view tree and hands its root to bind. bind fetches each view by
 * id from below that root and passes them all to the private constructor; any absent view stops
 * the process with a NullPointerException that names it. The fields are public and final, so the
 * references stay fixed for the life of the binding, and the root itself is reached only through
 * getRoot.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilin.minepapi.R;

public final class ActivityKycidproofBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final LinearLayout backPhoto;

  @NonNull
  public final ImageView backPhotoDone;

  @NonNull
  public final Button continuee;

  @NonNull
  public final Button driverLicense;

  @NonNull
  public final ImageView facePhotoDone;

  @NonNull
  public final LinearLayout frontPhoto;

  @NonNull
  public final ImageView frontPhotoDone;

  @NonNull
  public final Button idCard;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final Button otherDocument;

  @NonNull
  public final FrameLayout takeFacePhoto;

  /**
   * Declared as TextView, so the view under this id must be a TextView or one of its subclasses.
   */
  @NonNull
  public final TextView takeFacePhotoEditText;

  /**
   * Takes the fourteen child views in alphabetical order of their ids, the same order bind looks
   * them up. The call in bind must keep this order: several parameters share a type, such as
   * backPhoto and frontPhoto or idCard and driverLicense, so a swap would still compile.
   */
  private ActivityKycidproofBinding(@NonNull ScrollView rootView, @NonNull FrameLayout back,
      @NonNull LinearLayout backPhoto, @NonNull ImageView backPhotoDone, @NonNull Button continuee,
      @NonNull Button driverLicense, @NonNull ImageView facePhotoDone,
      @NonNull LinearLayout frontPhoto, @NonNull ImageView frontPhotoDone, @NonNull Button idCard,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull Button otherDocument, @NonNull FrameLayout takeFacePhoto,
      @NonNull TextView takeFacePhotoEditText) {
    this.rootView = rootView;
    this.back = back;
    this.backPhoto = backPhoto;
    this.backPhotoDone = backPhotoDone;
    this.continuee = continuee;
    this.driverLicense = driverLicense;
    this.facePhotoDone = facePhotoDone;
    this.frontPhoto = frontPhoto;
    this.frontPhotoDone = frontPhotoDone;
    this.idCard = idCard;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.otherDocument = otherDocument;
    this.takeFacePhoto = takeFacePhoto;
    this.takeFacePhotoEditText = takeFacePhotoEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycidproofBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycidproofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is what bind
    // expects; passing true would return parent instead.
    View root = inflater.inflate(R.layout.activity_kycidproof, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated layout root, because views are searched among its descendants
   * and the final cast requires a ScrollView. For example, if only idCard is absent, the lookups
   * for back through frontPhotoDone succeed, the idCard check breaks out with id holding
   * R.id.idCard, and the message names that id.
   */
  @NonNull
  public static ActivityKycidproofBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backPhoto;
      LinearLayout backPhoto = ViewBindings.findChildViewById(rootView, id);
      if (backPhoto == null) {
        break missingId;
      }

      id = R.id.backPhotoDone;
      ImageView backPhotoDone = ViewBindings.findChildViewById(rootView, id);
      if (backPhotoDone == null) {
        break missingId;
      }

      id = R.id.continuee;
      Button continuee = ViewBindings.findChildViewById(rootView, id);
      if (continuee == null) {
        break missingId;
      }

      id = R.id.driverLicense;
      Button driverLicense = ViewBindings.findChildViewById(rootView, id);
      if (driverLicense == null) {
        break missingId;
      }

      id = R.id.facePhotoDone;
      ImageView facePhotoDone = ViewBindings.findChildViewById(rootView, id);
      if (facePhotoDone == null) {
        break missingId;
      }

      id = R.id.frontPhoto;
      LinearLayout frontPhoto = ViewBindings.findChildViewById(rootView, id);
      if (frontPhoto == null) {
        break missingId;
      }

      id = R.id.frontPhotoDone;
      ImageView frontPhotoDone = ViewBindings.findChildViewById(rootView, id);
      if (frontPhotoDone == null) {
        break missingId;
      }

      id = R.id.idCard;
      Button idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.otherDocument;
      Button otherDocument = ViewBindings.findChildViewById(rootView, id);
      if (otherDocument == null) {
        break missingId;
      }

      id = R.id.takeFacePhoto;
      FrameLayout takeFacePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takeFacePhoto == null) {
        break missingId;
      }

      id = R.id.takeFacePhotoEditText;
      TextView takeFacePhotoEditText = ViewBindings.findChildViewById(rootView, id);
      if (takeFacePhotoEditText == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed; a root that is not a ScrollView fails here
      // with ClassCastException rather than with the missing-view message.
      return new ActivityKycidproofBinding((ScrollView) rootView, back, backPhoto, backPhotoDone,
          continuee, driverLicense, facePhotoDone, frontPhoto, frontPhotoDone, idCard, linearLayout,
          linearLayout2, otherDocument, takeFacePhoto, takeFacePhotoEditText);
    }
    // getResourceName gives a readable name such as "com.welrilin.minepapi:id/idCard" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
