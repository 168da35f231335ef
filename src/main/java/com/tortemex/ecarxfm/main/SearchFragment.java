/*
 * Drives a search screen with two panels: a default panel with a saved keyword history strip and a
 * hot-recommendation album list, and a results panel holding two child SearchResultFragment
 * instances tagged "1" and "2" in one container. initViews builds both adapters, adds or reuses
 * the two children and loads the history from PrefUtils, then calls bindListeners, which wires the
 * input box, tabs and history footer and starts loadHotRecommend. Submitting a non-empty trimmed
 * keyword sends it to both children and moves it to the front of a history capped at six entries,
 * saved as a JSON array string. Emptying the text switches back to the default panel, and screen
 * orientation picks the recommendation layout both at creation and in onConfigurationChanged.
 */
package com.tortemex.ecarxfm.main;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.build.rx.ResponseTransformer;
import app.common.build.rx.RxSchedulerTransformer;
import app.common.build.rx.ApiObserver;
import app.util.ActivityUtils;
import app.util.ImageLoader;
import app.util.PrefUtils;
import app.util.ToastUtils;
import b.e.a.util.PlaybackHelper;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fm.common.api.Api;
import com.fm.common.base.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.bean.SearchRecommendBean;
import com.tortemex.ecarxfm.details.AlbumDetailsActivity;
import com.tortemex.ecarxfm.widgets.RvItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.et_search)
    public EditText editText;
    @BindView(R.id.iv_search_voice)
    public ImageView ivSearchVoice;
    @BindView(R.id.cl_default_content)
    public ConstraintLayout clDefaultContent;
    @BindView(R.id.search_history)
    public RecyclerView searchHistory;
    @BindView(R.id.rv_search_recommend)
    public RecyclerView rvSearchRecommend;
    @BindView(R.id.cl_search_content)
    public ConstraintLayout clSearchContent;
    @BindView(R.id.tv_search_tab_album)
    public TextView tvTabAlbum;
    @BindView(R.id.tv_search_tab_single_phase)
    public TextView tvSinglePhase;
    @BindView(R.id.tv_search_post)
    public TextView tvSearchPost;

    /**
     * Renders recommendList; loadHotRecommend refills that same list in place, so the adapter
     * never needs a new list.
     */
    public BaseQuickAdapter<SearchRecommendBean, BaseViewHolder> albumAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> historyAdapter;
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public RvItemDecoration itemDecoration;
    public List<SearchRecommendBean> recommendList = new ArrayList<>();
    /**
     * Trimmed text of the input box, refreshed on every edit by afterTextChanged and read by
     * submitSearch and the history click.
     */
    public String keyword;
    /**
     * "1" means the album child is shown, "2" the other child; it starts at "1" to match the
     * show/hide done in initViews.
     */
    public String tabType = "1";

    public FragmentManager fragmentManager;
    /**
     * Both children receive every search, whichever tab is visible, so switching tabs shows
     * results without a new request.
     */
    public SearchResultFragment singlePhaseResultFragment, albumResultFragment;

    /**
     * Backing list of historyAdapter, newest first; submitSearch keeps it at six entries or fewer.
     */
    public List<String> historyKeywords = new ArrayList<>();
    /**
     * Footer cell after the history entries; its click handler in bindListeners wipes the whole
     * history.
     */
    public View historyFooterView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initData() {

    }

    /**
     * Builds everything once the bound views exist: recommendation and history lists, the two
     * result children, then history loading and listeners. Order matters because loadSearchHistory
     * needs historyAdapter and bindListeners needs historyFooterView and the children.
     */
    @Override
    public void initViews() {
        albumAdapter = new BaseQuickAdapter<SearchRecommendBean, BaseViewHolder>(R.layout.rv_item_album_layout, recommendList) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, SearchRecommendBean item) {
                // The item root's size is set per orientation on each bind, so rebinding after a
                // rotation resizes existing cells.
                ConstraintLayout itemRoot = helper.getView(R.id.cl_item_root);

                RoundedImageView ivCover = helper.getView(R.id.item_album_cover);
                ivCover.setCornerRadius(getResources().getDimension(R.dimen.space_5));
                ImageLoader.loadAudioUrl(context, ivCover, item.getImg370_370());
                ConstraintLayout.LayoutParams layoutParams = null;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Landscape cells fill the height of the single horizontal row; portrait cells
                    // fill the width of a grid column.
                    layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                itemRoot.setLayoutParams(layoutParams);
                ImageView ivRanking = helper.getView(R.id.iv_album_ranking_tag);

                // Only the first three positions get a ranking badge from
                // PlaybackHelper.getSearchIcon, e.g. positions 0, 1 and 2 show one and position 3
                // hides it. Hiding must be explicit because view holders are recycled and may
                // still show an earlier badge.
                if (helper.getAdapterPosition() < 3) {
                    ivRanking.setVisibility(View.VISIBLE);
                    ivRanking.setImageDrawable(getResources().getDrawable(PlaybackHelper.getSearchIcon(helper.getAdapterPosition())));
                } else {
                    ivRanking.setVisibility(View.GONE);
                }
            }
        };
        // Starts with space_15 as the third spacing argument; the portrait branch below narrows
        // the horizontal spacing to space_8 for the grid.
        itemDecoration = new RvItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.space_15), 0);
        // Landscape uses a one-row horizontal strip, portrait a three-column grid; only the
        // manager for the current orientation is made here, and onConfigurationChanged creates the
        // other on demand.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvSearchRecommend.setLayoutManager(linearLayoutManager);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLayoutManager = new GridLayoutManager(context, 3);
            rvSearchRecommend.setLayoutManager(gridLayoutManager);
            itemDecoration.setHorizontalSpace((int) getResources().getDimension(R.dimen.space_8));
        }
        rvSearchRecommend.addItemDecoration(itemDecoration);
        rvSearchRecommend.setAdapter(albumAdapter);
        // Opening an album passes its program id and name under "pid_key" and "pid_name", indexed
        // in recommendList by the clicked position.
        albumAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("pid_key", recommendList.get(position).getProgramId());
            bundle.putString("pid_name", recommendList.get(position).getProgramName());
            ActivityUtils.startActivityWithBundle(context, AlbumDetailsActivity.class, bundle);
        });

        // The footer is inflated from the same layout as a history entry, so it sits in the row
        // looking like one more cell.
        historyFooterView = View.inflate(context, R.layout.item_search_history_layout, null);
        historyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history_layout, historyKeywords) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                TextView tvKeyword = helper.getView(R.id.tv_item_search_history_key);
                tvKeyword.setText(item);
            }
        };
        searchHistory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Index -1 appends the footer after any existing footers, laid out horizontally to match
        // the history row.
        historyAdapter.addFooterView(historyFooterView, -1, LinearLayout.HORIZONTAL);
        searchHistory.setAdapter(historyAdapter);
        // Selecting a history entry shows the results panel and searches both children directly.
        // Setting the text also fires afterTextChanged, which sees a non-empty keyword and leaves
        // the panels alone. This path does not reorder or save the history.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            clDefaultContent.setVisibility(View.GONE);
            clSearchContent.setVisibility(View.VISIBLE);
            keyword = historyKeywords.get(position);
            editText.setText(keyword);
            singlePhaseResultFragment.search(keyword);
            albumResultFragment.search(keyword);
        });

        // Both children go into the same container. Only the one matching tabType stays visible,
        // and switchTab toggles them with hide/show rather than replace so each keeps its results.
        // Children that the fragment manager restored are reused rather than added again.
        fragmentManager = getChildFragmentManager();
        singlePhaseResultFragment = (SearchResultFragment) fragmentManager.findFragmentByTag("2");
        albumResultFragment = (SearchResultFragment) fragmentManager.findFragmentByTag("1");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (singlePhaseResultFragment == null) {
            singlePhaseResultFragment = SearchResultFragment.newInstance("2");
            transaction.add(R.id.fl_search_content, singlePhaseResultFragment, "2");
        }
        if (albumResultFragment == null) {
            albumResultFragment = SearchResultFragment.newInstance("1");
            transaction.add(R.id.fl_search_content, albumResultFragment, "1");
        }
        // The album child is shown first, matching tabType "1" and the tab selection set at the
        // end of bindListeners.
        transaction.hide(singlePhaseResultFragment);
        transaction.show(albumResultFragment);
        transaction.commitAllowingStateLoss();

        // Runs after historyAdapter exists because it notifies that adapter.
        loadSearchHistory();
        bindListeners();
    }

    /**
     * Swaps the recommendation list between grid and strip for the new orientation, reusing a
     * manager if one was built earlier. notifyDataSetChanged reruns convert so every cell gets the
     * layout params for the new orientation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { //竖向为1 横向为2

            itemDecoration.setHorizontalSpace((int) getResources().getDimension(R.dimen.space_8));
            if (gridLayoutManager == null) {
                gridLayoutManager = new GridLayoutManager(context, 3);
            }
            rvSearchRecommend.setLayoutManager(gridLayoutManager);
            albumAdapter.notifyDataSetChanged();

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // Landscape also zeroes the vertical spacing before widening the horizontal spacing
            // back to space_15.
            itemDecoration.setVerticalSpace(0);
            itemDecoration.setHorizontalSpace((int) getResources().getDimension(R.dimen.space_15));

            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            }
            rvSearchRecommend.setLayoutManager(linearLayoutManager);
            albumAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Runs a search for the current keyword, or falls back to the default panel when it is empty.
     */
    private void submitSearch() {
        if (!TextUtils.isEmpty(keyword)) {

            clDefaultContent.setVisibility(View.GONE);
            clSearchContent.setVisibility(View.VISIBLE);
            singlePhaseResultFragment.search(keyword);
            albumResultFragment.search(keyword);

            if (historyKeywords != null) {
                // Deduplicates before inserting at the front, e.g. history [a,b,c,d,e,f] with "c"
                // becomes [c,a,b,d,e,f], and with "g" becomes [g,a,b,c,d,e,f], then drops f to
                // stay at six.
                if (historyKeywords.contains(keyword)) {
                    historyKeywords.remove(keyword);
                }
                historyKeywords.add(0, keyword);
                if (historyKeywords.size() > 6) {
                    historyKeywords.remove(historyKeywords.size() - 1);
                }
                // Saved as a JSON array string that loadSearchHistory parses back into the list.
                PrefUtils.putString("SEARCH_HISTORY_KEY", JSON.toJSONString(historyKeywords));
                historyAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty or blank keyword shows a toast and restores the default panel, with the
            // history strip shown only when there is history.
            ToastUtils.showShortRes(R.string.search_keywords_toast);

            clDefaultContent.setVisibility(View.VISIBLE);
            clSearchContent.setVisibility(View.GONE);
            if (historyKeywords == null || historyKeywords.isEmpty()) {
                searchHistory.setVisibility(View.GONE);
            } else {
                searchHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refills historyKeywords from preferences; an empty stored value, which the footer writes on
     * clear, hides the strip.
     */
    private void loadSearchHistory() {
        historyKeywords.clear();
        if (!TextUtils.isEmpty(PrefUtils.getString("SEARCH_HISTORY_KEY"))) {

            historyKeywords.addAll(JSON.parseArray(PrefUtils.getString("SEARCH_HISTORY_KEY"), String.class));
            searchHistory.setVisibility(View.VISIBLE);
            historyAdapter.notifyDataSetChanged();
        } else {
            searchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Wires all input handlers, sets the initial tab selection and starts the hot-recommendation
     * request.
     */
    private void bindListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing alone never searches; only an empty or whitespace-only text changes the
                // UI here, returning to the default panel.
                keyword = editText.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {

                    clDefaultContent.setVisibility(View.VISIBLE);
                    clSearchContent.setVisibility(View.GONE);
                    if (historyKeywords == null || historyKeywords.isEmpty()) {
                        searchHistory.setVisibility(View.GONE);
                    } else {
                        searchHistory.setVisibility(View.VISIBLE);
                    }
                    albumAdapter.notifyDataSetChanged();
                }
            }
        });
        // Consumes only the IME search action; returning false for other actions leaves them to
        // the default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(editText);
                submitSearch();
                return true;
            }
            return false;
        });
        // Each tab ignores a click when already active, so no extra transaction is committed; the
        // selected flags drive how the two tabs look.
        tvSinglePhase.setOnClickListener(v -> {
            if (!tabType.equals("2")) {
                tabType = "2";
                tvTabAlbum.setSelected(false);
                tvSinglePhase.setSelected(true);
                switchTab(tabType);
            }
        });
        tvTabAlbum.setOnClickListener(v -> {
            if (!tabType.equals("1")) {
                tabType = "1";
                tvTabAlbum.setSelected(true);
                tvSinglePhase.setSelected(false);
                switchTab(tabType);
            }
        });
        ivSearchVoice.setOnClickListener(v -> {
        });
        tvSearchPost.setOnClickListener(v -> {
            hideKeyboard(editText);
            submitSearch();
        });
        historyFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string, not removal, marks the history as cleared; loadSearchHistory
                // treats it the same as no saved value.
                PrefUtils.putString("SEARCH_HISTORY_KEY", "");
                historyKeywords.clear();
                historyAdapter.notifyDataSetChanged();
                albumAdapter.notifyDataSetChanged();
                searchHistory.setVisibility(View.GONE);
            }
        });

        tvTabAlbum.setSelected(true);
        tvSinglePhase.setSelected(false);

        loadHotRecommend();
    }

    /**
     * Shows the album child for "1" and the other child for any other value, hiding rather than
     * removing so each keeps its results.
     */
    private void switchTab(String type) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (type.equals("1")) {
            transaction.hide(singlePhaseResultFragment);
            transaction.show(albumResultFragment);
        } else {
            transaction.hide(albumResultFragment);
            transaction.show(singlePhaseResultFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void loadHotRecommend() {
        // The response string must be an object with a "list" array of recommendation items;
        // onSuccess replaces recommendList's contents in place and refreshes the grid, while
        // onFailure leaves the current list untouched.
        disposables.add(Api.create(2, FMApiService.class).getHotRecommend()
                .compose(RxSchedulerTransformer.create())
                .compose(ResponseTransformer.create())
                .subscribeWith(new ApiObserver<String>(context, false) {

                    @Override
                    public void onSuccess(String data) {
                        recommendList.clear();
                        JsonArray jsonArray = new JsonParser().parse(data).getAsJsonObject().get("list").getAsJsonArray();
                        List<SearchRecommendBean> searchRecommendBeans = new Gson().fromJson(jsonArray, new TypeToken<List<SearchRecommendBean>>() {
                                                                                  }
                                        .getType()
                        );
                        recommendList.addAll(searchRecommendBeans);
                        albumAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                }));
    }

    /**
     * Closes the soft keyboard using the window token of the given input box.
     */
    private void hideKeyboard(EditText v) {
        InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
