/*
 * Binds dialog_loading, a LinearLayout that holds a loading-message TextView and a ProgressWheel.
 * Both inflate overloads end in bind, which finds the two children by id and returns a binding
 * only when both exist.
 */
package com.fm.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.common.build.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressWheel loadingWheel;

  public DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText,
      @NonNull ProgressWheel loadingWheel) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.loadingWheel = loadingWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id id_tv_loading_dialog_text backs loadingText. It is looked up before the wheel, so
      // it is the one reported if both are missing.
      id = R.id.id_tv_loading_dialog_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // The declared type forces a cast, so the view with id iv_loading must be a ProgressWheel; a
      // plain ImageView with this id would throw ClassCastException.
      id = R.id.iv_loading;
      ProgressWheel loadingWheel = rootView.findViewById(id);
      if (loadingWheel == null) {
        break missingId;
      }

      return new DialogLoadingBinding((LinearLayout) rootView, loadingText, loadingWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
