/*
 * Binds the fragment_search layout: a ConstraintLayout root with eleven child views, including a
 * text field, two RecyclerViews, containers and text views. Creation goes through inflate, which
 * delegates to bind, or straight to bind for an existing tree. bind finds each child by ID in a
 * fixed order and throws on the first one that is absent, so every field of a returned instance is
 * a view from that tree. Fields are final, so a re-inflated tree needs a new binding.
 */
package com.tortemex.ecarxfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.ecarxfm.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDefaultContent;

  @NonNull
  public final ConstraintLayout clSearchContent;

  @NonNull
  public final EditText etSearch;

  /**
   * Typed as ConstraintLayout regardless of its ID prefix; the view with ID fl_search must be one.
   */
  @NonNull
  public final ConstraintLayout flSearch;

  @NonNull
  public final FrameLayout flSearchContent;

  @NonNull
  public final ImageView ivSearchVoice;

  @NonNull
  public final RecyclerView rvSearchRecommend;

  @NonNull
  public final RecyclerView searchHistory;

  @NonNull
  public final TextView tvSearchPost;

  @NonNull
  public final TextView tvSearchTabAlbum;

  @NonNull
  public final TextView tvSearchTabSinglePhase;

  /**
   * Does no checks of its own; bind ensures each argument was found before calling this.
   */
  public FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDefaultContent, @NonNull ConstraintLayout clSearchContent,
      @NonNull EditText etSearch, @NonNull ConstraintLayout flSearch,
      @NonNull FrameLayout flSearchContent, @NonNull ImageView ivSearchVoice,
      @NonNull RecyclerView rvSearchRecommend, @NonNull RecyclerView searchHistory,
      @NonNull TextView tvSearchPost, @NonNull TextView tvSearchTabAlbum,
      @NonNull TextView tvSearchTabSinglePhase) {
    this.rootView = rootView;
    this.clDefaultContent = clDefaultContent;
    this.clSearchContent = clSearchContent;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.flSearchContent = flSearchContent;
    this.ivSearchVoice = ivSearchVoice;
    this.rvSearchRecommend = rvSearchRecommend;
    this.searchHistory = searchHistory;
    this.tvSearchPost = tvSearchPost;
    this.tvSearchTabAlbum = tvSearchTabAlbum;
    this.tvSearchTabSinglePhase = tvSearchTabSinglePhase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params; attaching, when
    // asked, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the lookup that returned null.
    missingId: {
      id = R.id.cl_default_content;
      ConstraintLayout clDefaultContent = rootView.findViewById(id);
      if (clDefaultContent == null) {
        break missingId;
      }

      id = R.id.cl_search_content;
      ConstraintLayout clSearchContent = rootView.findViewById(id);
      if (clSearchContent == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_search;
      // The generic findViewById result is assigned to ConstraintLayout here, so a different view
      // type at this ID throws ClassCastException instead of breaking out.
      ConstraintLayout flSearch = rootView.findViewById(id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.fl_search_content;
      FrameLayout flSearchContent = rootView.findViewById(id);
      if (flSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_search_voice;
      ImageView ivSearchVoice = rootView.findViewById(id);
      if (ivSearchVoice == null) {
        break missingId;
      }

      id = R.id.rv_search_recommend;
      RecyclerView rvSearchRecommend = rootView.findViewById(id);
      if (rvSearchRecommend == null) {
        break missingId;
      }

      id = R.id.search_history;
      // The second RecyclerView, bound separately from rv_search_recommend, so each list keeps its
      // own field.
      RecyclerView searchHistory = rootView.findViewById(id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.tv_search_post;
      TextView tvSearchPost = rootView.findViewById(id);
      if (tvSearchPost == null) {
        break missingId;
      }

      id = R.id.tv_search_tab_album;
      TextView tvSearchTabAlbum = rootView.findViewById(id);
      if (tvSearchTabAlbum == null) {
        break missingId;
      }

      id = R.id.tv_search_tab_single_phase;
      TextView tvSearchTabSinglePhase = rootView.findViewById(id);
      if (tvSearchTabSinglePhase == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root itself must be a ConstraintLayout for the cast to
      // pass.
      return new FragmentSearchBinding((ConstraintLayout) rootView, clDefaultContent,
          clSearchContent, etSearch, flSearch, flSearchContent, ivSearchVoice, rvSearchRecommend,
          searchHistory, tvSearchPost, tvSearchTabAlbum, tvSearchTabSinglePhase);
    }
    // Example: a tree without et_search ends with id equal to R.id.et_search after the two content
    // containers were found, and that resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
