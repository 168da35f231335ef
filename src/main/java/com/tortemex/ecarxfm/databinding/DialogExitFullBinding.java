/*
 * Binds the exit dialog's layout, R.layout.dialog_exit_full, exposing four TextViews (cancleBtTv,
 * exitBtTv, tvExitContent, tvExitTitle) under a ConstraintLayout root. Either inflate overload
 * inflates the layout and then calls bind. bind looks up each id in turn and constructs the
 * binding only when all four exist. Otherwise it throws a NullPointerException naming the first
 * missing resource.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;

public final class DialogExitFullBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cancleBtTv and exitBtTv are held as plain TextViews, and the binding attaches no listeners;
   * callers must set their click handling.
   */
  @NonNull
  public final TextView cancleBtTv;

  @NonNull
  public final TextView exitBtTv;

  @NonNull
  public final TextView tvExitContent;

  @NonNull
  public final TextView tvExitTitle;

  public DialogExitFullBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancleBtTv,
      @NonNull TextView exitBtTv, @NonNull TextView tvExitContent,
      @NonNull TextView tvExitTitle) {
    this.rootView = rootView;
    this.cancleBtTv = cancleBtTv;
    this.exitBtTv = exitBtTv;
    this.tvExitContent = tvExitContent;
    this.tvExitTitle = tvExitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; attaching goes through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names the view that was not
      // found.
      id = R.id.cancle_bt_tv;
      TextView cancleBtTv = rootView.findViewById(id);
      if (cancleBtTv == null) {
        break missingId;
      }

      id = R.id.exit_bt_tv;
      TextView exitBtTv = rootView.findViewById(id);
      if (exitBtTv == null) {
        break missingId;
      }

      id = R.id.tv_exit_content;
      TextView tvExitContent = rootView.findViewById(id);
      if (tvExitContent == null) {
        break missingId;
      }

      id = R.id.tv_exit_title;
      TextView tvExitTitle = rootView.findViewById(id);
      if (tvExitTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new DialogExitFullBinding((ConstraintLayout) rootView, cancleBtTv, exitBtTv,
          tvExitContent, tvExitTitle);
    }
    // For example, without exit_bt_tv the message ends in "id/exit_bt_tv", because cancle_bt_tv
    // was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
