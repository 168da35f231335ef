/*
 * Maps the views of R.layout.activity_about_me to typed final fields so callers reach them without
 * their own findViewById calls. inflate builds the view tree and hands its root to bind, which
 * looks up each of the six required children by ID and passes them to the constructor; getRoot
 * returns the outer ConstraintLayout. If any ID is missing, bind throws rather than return a
 * partly filled binding.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.TitleBar;

public final class ActivityAboutMeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBar aboutTitleBar;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final LinearLayout driveModeTip;

  @NonNull
  public final TextView tvAboutContent;

  @NonNull
  public final TextView tvNetworkAgreementTab;

  @NonNull
  public final TextView tvPrivacyAgreementTab;

  public ActivityAboutMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar aboutTitleBar, @NonNull TextView appInfo,
      @NonNull LinearLayout driveModeTip, @NonNull TextView tvAboutContent,
      @NonNull TextView tvNetworkAgreementTab, @NonNull TextView tvPrivacyAgreementTab) {
    this.rootView = rootView;
    this.aboutTitleBar = aboutTitleBar;
    this.appInfo = appInfo;
    this.driveModeTip = driveModeTip;
    this.tvAboutContent = tvAboutContent;
    this.tvNetworkAgreementTab = tvNetworkAgreementTab;
    this.tvPrivacyAgreementTab = tvPrivacyAgreementTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, because inflating attached would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_about_me, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutMeBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, which the code after the block turns into the message.
    missingId: {
      id = R.id.about_title_bar;
      TitleBar aboutTitleBar = rootView.findViewById(id);
      if (aboutTitleBar == null) {
        break missingId;
      }

      id = R.id.app_info;
      TextView appInfo = rootView.findViewById(id);
      if (appInfo == null) {
        break missingId;
      }

      // The field driveModeTip is filled from R.id.fl_drive_mode_tip, so a search for the field
      // name will not find its ID in the layout.
      id = R.id.fl_drive_mode_tip;
      LinearLayout driveModeTip = rootView.findViewById(id);
      if (driveModeTip == null) {
        break missingId;
      }

      id = R.id.tv_about_content;
      TextView tvAboutContent = rootView.findViewById(id);
      if (tvAboutContent == null) {
        break missingId;
      }

      id = R.id.tv_network_agreement_tab;
      TextView tvNetworkAgreementTab = rootView.findViewById(id);
      if (tvNetworkAgreementTab == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement_tab;
      TextView tvPrivacyAgreementTab = rootView.findViewById(id);
      if (tvPrivacyAgreementTab == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root fails here with
      // ClassCastException even after all lookups succeed.
      return new ActivityAboutMeBinding((ConstraintLayout) rootView, aboutTitleBar, appInfo,
          driveModeTip, tvAboutContent, tvNetworkAgreementTab, tvPrivacyAgreementTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
