/*
 * Wraps item_single_phase_layout, binding a ConstraintLayout root, a FrameLayout, a StartPlayView
 * from the app's widgets package and three TextViews. Either inflate overload leads to bind, which
 * resolves the five children in a fixed order and builds the binding only when all are present. A
 * missing child stops the lookups and raises a NullPointerException carrying that child's resource
 * name.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.widgets.StartPlayView;

public final class ItemSinglePhaseLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout playingContainer;

  /**
   * Resolved from item_single_phase_playing and typed as StartPlayView, so the view under that ID
   * must be that class or a subclass or the assignment throws ClassCastException.
   */
  @NonNull
  public final StartPlayView playView;

  @NonNull
  public final TextView alreadyDuration;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView titleText;

  public ItemSinglePhaseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout playingContainer, @NonNull StartPlayView playView,
      @NonNull TextView alreadyDuration, @NonNull TextView duration, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.playingContainer = playingContainer;
    this.playView = playView;
    this.alreadyDuration = alreadyDuration;
    this.duration = duration;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSinglePhaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSinglePhaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, while parent still provides its
    // layout params.
    View root = inflater.inflate(R.layout.item_single_phase_layout, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSinglePhaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order is container, play view, already-duration, duration, title; if only the title is
    // missing, id ends at tv_item_single_phase_title and the message names it.
    missingId: {
      id = R.id.fl_single_playing;
      FrameLayout playingContainer = rootView.findViewById(id);
      if (playingContainer == null) {
        break missingId;
      }

      id = R.id.item_single_phase_playing;
      StartPlayView playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.tv_item_single_phase_already_duration;
      TextView alreadyDuration = rootView.findViewById(id);
      if (alreadyDuration == null) {
        break missingId;
      }

      id = R.id.tv_item_single_phase_duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tv_item_single_phase_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new ItemSinglePhaseLayoutBinding((ConstraintLayout) rootView, playingContainer,
          playView, alreadyDuration, duration, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
