/*
 * Gives typed, non-null access to the 25 named views of the fragment_my_listener layout beneath
 * its ConstraintLayout root. These include nested ConstraintLayout containers, three Guideline
 * helpers, image and text views, and a HorizontalScrollView. Callers get an instance by inflating
 * the layout through an inflate overload, which always ends in bind, or by calling bind on a tree
 * they already hold. bind does one findViewById per view in a fixed order sorted by ID name and
 * stops at the first null. As a result, any binding it returns has every field set to a view found
 * in that tree.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;

public final class FragmentMyListenerBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it as ConstraintLayout, and bind's cast requires the
   * root to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAboutMy;

  @NonNull
  public final ConstraintLayout clHistoryPro;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clLoginContent;

  @NonNull
  public final ConstraintLayout clMyAboutPro;

  @NonNull
  public final ConstraintLayout clMyHistory;

  @NonNull
  public final ConstraintLayout clMySub;

  /**
   * Guideline is a ConstraintLayout positioning helper that draws nothing; holding it here gives
   * code access to its position settings like any other view's.
   */
  @NonNull
  public final Guideline guideLineAbout;

  @NonNull
  public final Guideline guideLineHistory;

  @NonNull
  public final Guideline guideLineSub;

  @NonNull
  public final ImageView ivMyAbout;

  @NonNull
  public final ImageView ivMyAboutPro;

  @NonNull
  public final ImageView ivMyHistory;

  @NonNull
  public final ImageView ivMyHistoryPro;

  @NonNull
  public final ImageView ivMyLoginIcon;

  @NonNull
  public final ImageView ivMyLoginIconPro;

  @NonNull
  public final ImageView ivMySub;

  @NonNull
  public final HorizontalScrollView scrollview;

  @NonNull
  public final TextView tvMyAbout;

  @NonNull
  public final TextView tvMyAboutPro;

  @NonNull
  public final TextView tvMyHistory;

  @NonNull
  public final TextView tvMyHistoryPro;

  @NonNull
  public final TextView tvMySub;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNamePro;

  /**
   * Parameter order matches the field order and the order bind passes arguments. With 26 arguments
   * of repeated types, swapping two of the same type would compile without error, so edits must
   * keep all three lists aligned.
   */
  public FragmentMyListenerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAboutMy, @NonNull ConstraintLayout clHistoryPro,
      @NonNull ConstraintLayout clLogin, @NonNull ConstraintLayout clLoginContent,
      @NonNull ConstraintLayout clMyAboutPro, @NonNull ConstraintLayout clMyHistory,
      @NonNull ConstraintLayout clMySub, @NonNull Guideline guideLineAbout,
      @NonNull Guideline guideLineHistory, @NonNull Guideline guideLineSub,
      @NonNull ImageView ivMyAbout, @NonNull ImageView ivMyAboutPro,
      @NonNull ImageView ivMyHistory, @NonNull ImageView ivMyHistoryPro,
      @NonNull ImageView ivMyLoginIcon, @NonNull ImageView ivMyLoginIconPro,
      @NonNull ImageView ivMySub, @NonNull HorizontalScrollView scrollview,
      @NonNull TextView tvMyAbout, @NonNull TextView tvMyAboutPro, @NonNull TextView tvMyHistory,
      @NonNull TextView tvMyHistoryPro, @NonNull TextView tvMySub, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNamePro) {
    this.rootView = rootView;
    this.clAboutMy = clAboutMy;
    this.clHistoryPro = clHistoryPro;
    this.clLogin = clLogin;
    this.clLoginContent = clLoginContent;
    this.clMyAboutPro = clMyAboutPro;
    this.clMyHistory = clMyHistory;
    this.clMySub = clMySub;
    this.guideLineAbout = guideLineAbout;
    this.guideLineHistory = guideLineHistory;
    this.guideLineSub = guideLineSub;
    this.ivMyAbout = ivMyAbout;
    this.ivMyAboutPro = ivMyAboutPro;
    this.ivMyHistory = ivMyHistory;
    this.ivMyHistoryPro = ivMyHistoryPro;
    this.ivMyLoginIcon = ivMyLoginIcon;
    this.ivMyLoginIconPro = ivMyLoginIconPro;
    this.ivMySub = ivMySub;
    this.scrollview = scrollview;
    this.tvMyAbout = tvMyAbout;
    this.tvMyAboutPro = tvMyAboutPro;
    this.tvMyHistory = tvMyHistory;
    this.tvMyHistoryPro = tvMyHistoryPro;
    this.tvMySub = tvMySub;
    this.tvUserName = tvUserName;
    this.tvUserNamePro = tvUserNamePro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyListenerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyListenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, when given, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_my_listener, parent, false);
    // attachToParent true with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyListenerBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for 25 nested ifs. Each lookup records its ID first, and a null
    // result breaks out with id still set, so every later lookup is skipped.
    missingId: {
      // findViewById searches rootView and all of its descendants, so a view nested in any of the
      // inner containers is still found from the root.
      id = R.id.cl_about_my;
      ConstraintLayout clAboutMy = rootView.findViewById(id);
      if (clAboutMy == null) {
        break missingId;
      }

      id = R.id.cl_history_pro;
      ConstraintLayout clHistoryPro = rootView.findViewById(id);
      if (clHistoryPro == null) {
        break missingId;
      }

      id = R.id.cl_login;
      ConstraintLayout clLogin = rootView.findViewById(id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_login_content;
      ConstraintLayout clLoginContent = rootView.findViewById(id);
      if (clLoginContent == null) {
        break missingId;
      }

      id = R.id.cl_my_about_pro;
      ConstraintLayout clMyAboutPro = rootView.findViewById(id);
      if (clMyAboutPro == null) {
        break missingId;
      }

      id = R.id.cl_my_history;
      ConstraintLayout clMyHistory = rootView.findViewById(id);
      if (clMyHistory == null) {
        break missingId;
      }

      id = R.id.cl_my_sub;
      ConstraintLayout clMySub = rootView.findViewById(id);
      if (clMySub == null) {
        break missingId;
      }

      // Guideline lookups fail the same way as other views; a layout without one throws at bind
      // time rather than leaving a null field.
      id = R.id.guide_line_about;
      Guideline guideLineAbout = rootView.findViewById(id);
      if (guideLineAbout == null) {
        break missingId;
      }

      id = R.id.guide_line_history;
      Guideline guideLineHistory = rootView.findViewById(id);
      if (guideLineHistory == null) {
        break missingId;
      }

      id = R.id.guide_line_sub;
      Guideline guideLineSub = rootView.findViewById(id);
      if (guideLineSub == null) {
        break missingId;
      }

      id = R.id.iv_my_about;
      ImageView ivMyAbout = rootView.findViewById(id);
      if (ivMyAbout == null) {
        break missingId;
      }

      id = R.id.iv_my_about_pro;
      ImageView ivMyAboutPro = rootView.findViewById(id);
      if (ivMyAboutPro == null) {
        break missingId;
      }

      id = R.id.iv_my_history;
      ImageView ivMyHistory = rootView.findViewById(id);
      if (ivMyHistory == null) {
        break missingId;
      }

      id = R.id.iv_my_history_pro;
      ImageView ivMyHistoryPro = rootView.findViewById(id);
      if (ivMyHistoryPro == null) {
        break missingId;
      }

      id = R.id.iv_my_login_icon;
      ImageView ivMyLoginIcon = rootView.findViewById(id);
      if (ivMyLoginIcon == null) {
        break missingId;
      }

      id = R.id.iv_my_login_icon_pro;
      ImageView ivMyLoginIconPro = rootView.findViewById(id);
      if (ivMyLoginIconPro == null) {
        break missingId;
      }

      id = R.id.iv_my_sub;
      ImageView ivMySub = rootView.findViewById(id);
      if (ivMySub == null) {
        break missingId;
      }

      // Example: if every view up to iv_my_sub is found but scrollview is not, id equals
      // R.id.scrollview when the block exits, and none of the seven text views are looked up.
      id = R.id.scrollview;
      HorizontalScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_my_about;
      TextView tvMyAbout = rootView.findViewById(id);
      if (tvMyAbout == null) {
        break missingId;
      }

      id = R.id.tv_my_about_pro;
      TextView tvMyAboutPro = rootView.findViewById(id);
      if (tvMyAboutPro == null) {
        break missingId;
      }

      id = R.id.tv_my_history;
      TextView tvMyHistory = rootView.findViewById(id);
      if (tvMyHistory == null) {
        break missingId;
      }

      id = R.id.tv_my_history_pro;
      TextView tvMyHistoryPro = rootView.findViewById(id);
      if (tvMyHistoryPro == null) {
        break missingId;
      }

      id = R.id.tv_my_sub;
      TextView tvMySub = rootView.findViewById(id);
      if (tvMySub == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_pro;
      TextView tvUserNamePro = rootView.findViewById(id);
      if (tvUserNamePro == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentMyListenerBinding((ConstraintLayout) rootView, clAboutMy, clHistoryPro,
          clLogin, clLoginContent, clMyAboutPro, clMyHistory, clMySub, guideLineAbout,
          guideLineHistory, guideLineSub, ivMyAbout, ivMyAboutPro, ivMyHistory, ivMyHistoryPro,
          ivMyLoginIcon, ivMyLoginIconPro, ivMySub, scrollview, tvMyAbout, tvMyAboutPro,
          tvMyHistory, tvMyHistoryPro, tvMySub, tvUserName, tvUserNamePro);
    }
    // getResourceName gives the full package:type/name string, so the message identifies the view
    // by its layout ID rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
