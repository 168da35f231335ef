/*
 * Shows one tab of search results and pages through them. The tab type comes from the arguments:
 * "1" shows programs, and any other value shows audio items. search(key) resets the page and the
 * list and calls loadSearchResult. That method fetches one page and either fills or appends to the
 * matching list, or undoes the page step when the fetch fails or returns nothing. Load-more
 * increments page, reload resets it to 1, and item clicks either open album details or start
 * playback of the whole audio list.
 */
package com.tortemex.ecarxfm.main;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.build.rx.ApiObserver;
import app.common.build.rx.ResponseTransformer;
import app.common.build.rx.RxSchedulerTransformer;
import b.e.a.util.PlaybackHelper;

import app.time.DateTimeUtils;
import app.util.ActivityUtils;
import app.util.ImageLoader;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fm.common.api.Api;
import com.fm.common.base.BaseFragment;
import com.fm.common.commonwidget.LoadingTip;
import com.tortemex.ecarxfm.BaseMusicActivity;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.bean.AudioBean;
import com.tortemex.ecarxfm.bean.PlayListBean;
import com.tortemex.ecarxfm.bean.ProgramBean;
import com.tortemex.ecarxfm.details.AlbumDetailsActivity;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.widgets.ItemDecorationPowerful;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */

public class SearchResultFragment extends BaseFragment {

  /**
   * Argument key under which newInstance stores the tab type; initViews reads it back without a
   * null check, so the fragment needs these arguments.
   */
  public static final String TAB_TYPE_KEY = "search_tab_type";

  @BindView(R.id.recycler_view) public RecyclerView rvResultView;
  @BindView(R.id.loading_view) public LoadingTip loadingTip;

  public BaseQuickAdapter adapter;
  public ItemDecorationPowerful itemDecoration;
  public LinearLayoutManager linearLayoutManager;
  public GridLayoutManager gridLayoutManager;
  /**
   * The default is replaced in initViews. Only "1" and "2" are parsed in onSuccess; any other
   * value gets the audio adapter but never receives data.
   */
  public String type = "2";
  /**
   * One-based page of the current request. It is raised by load-more, set to 1 by search and
   * reload, and lowered again when a later page fails or comes back empty.
   */
  public int page = 1;
  public String keyword;
  /**
   * Backing lists handed to the adapter; only the one matching type is used in a given fragment.
   */
  public List<AudioBean> audioList = new ArrayList<>();
  public List<ProgramBean> programList = new ArrayList<>();

  public static SearchResultFragment newInstance(String type) {
    SearchResultFragment fragment = new SearchResultFragment();
    Bundle bundle = new Bundle();
    bundle.putString(TAB_TYPE_KEY, type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.include_recyclerview;
  }

  @Override
  public void initPresenter() {

  }


  @Override
  public void initViews() {
    type = getArguments().getString(TAB_TYPE_KEY);
    if ("1".equals(type)) {
      adapter = new BaseQuickAdapter<ProgramBean, BaseViewHolder>(
          R.layout.item_search_result_album_layout, programList) {
        @Override
        public void convert(@NonNull BaseViewHolder helper, ProgramBean item) {
          RoundedImageView imageView = helper.getView(R.id.iv_item_search_album_cover);
          TextView textView = helper.getView(R.id.tv_item_search_album_title);
          ImageLoader.loadAudioUrl(context, imageView, item.getImg370_370());
          textView.setText(item.getProgramName());
        }
      };
      // Transparent decoration that only adds spacing; it is kept in a field so
      // onConfigurationChanged can switch its mode between grid and vertical.
      itemDecoration = new ItemDecorationPowerful(
          ItemDecorationPowerful.GRID, Color.parseColor("#00000000"), (int) getResources().getDimension(R.dimen.space_15));
      // In an orientation that is neither landscape nor portrait, no layout manager is set here.
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        gridLayoutManager = new GridLayoutManager(context, 2);
        rvResultView.setLayoutManager(gridLayoutManager);
      } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        linearLayoutManager = new LinearLayoutManager(context);
        rvResultView.setLayoutManager(linearLayoutManager);
        // In portrait the shared decoration switches to single-column spacing.
        // onConfigurationChanged sets it back to GRID on return to landscape.
        itemDecoration.setOrientation(ItemDecorationPowerful.VERTICAL);
      }
      rvResultView.addItemDecoration(itemDecoration);
    } else {
      // Audio rows show the title and the duration, which is formatted as a clock from seconds.
      adapter = new BaseQuickAdapter<AudioBean, BaseViewHolder>(R.layout.item_single_phase_layout,
          audioList) {
        @Override
        public void convert(@NonNull BaseViewHolder helper,
            AudioBean item) {
          TextView tvTitle = helper.getView(R.id.tv_item_single_phase_title);
          TextView tvDuration = helper.getView(R.id.tv_item_single_phase_duration);
          tvTitle.setText(item.getTitle());
          tvDuration.setText(DateTimeUtils.formatSecondsClock(item.getDuration()));
        }
      };
      rvResultView.setLayoutManager(new LinearLayoutManager(context));
      rvResultView.addItemDecoration(new ItemDecorationPowerful(
          ItemDecorationPowerful.VERTICAL, Color.parseColor("#00000000"), (int) getResources().getDimension(R.dimen.space_15)));
    }
    rvResultView.setAdapter(adapter);

    // page is raised before the request, so onFailure and the empty branch in onSuccess must lower
    // it again to keep it on the last loaded page.
    adapter.setOnLoadMoreListener(() -> {
      page++;
      loadSearchResult(keyword);
    }, rvResultView);
    adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
      // Guards against a negative position before indexing the lists.
      if (position < 0) {
        return;
      }
      if (type.equals("1")) {
        Bundle bundle = new Bundle();
        bundle.putString("pid_key", programList.get(position).getId());
        bundle.putString("pid_name", programList.get(position).getProgramName());
        ActivityUtils.startActivityWithBundle(context, AlbumDetailsActivity.class, bundle);
      } else {
        // The playlist holds every loaded audio item and starts at the clicked index, so playback
        // can continue through the other results.
        ArrayList<IMediaSource> mediaSources = new ArrayList<>();
        for (AudioBean bean : audioList) {
          mediaSources.add(PlaybackHelper.toMediaEntity(bean));
        }
        PlayListBean playListBean = new PlayListBean(mediaSources, position, PlayListBean.SEARCH_SINGLE_TYPE, 1, 1);
        // The cast requires the host activity to be a BaseMusicActivity; if its service is not
        // bound yet, the click does nothing.
        final BaseMusicActivity baseMusicActivity = (BaseMusicActivity) context;
        if (baseMusicActivity.bound && baseMusicActivity.musicService != null) {
          PlaybackHelper.togglePlayList(baseMusicActivity, baseMusicActivity.musicService,
              playListBean);
        }
      }
    });
    // Retries the current keyword from the first page after the error or empty tip.
    loadingTip.setOnReloadListener(() -> {
      page = 1;
      loadSearchResult(keyword);
    });
  }

  /**
   * Repeating the current keyword returns early without refetching. The old list is cleared and
   * the adapter notified before the request, so stale results disappear while the new page loads.
   */
  public void search(String key) {

    if (key.equals(keyword)) {
      return;
    }
    keyword = key;
    page = 1;
    if (type.equals("2")) {
      audioList.clear();
    } else {
      programList.clear();
    }
    adapter.notifyDataSetChanged();
    loadSearchResult(key);
  }

  /**
   * Only the program tab reacts to orientation. It reuses cached layout managers, creating each
   * one on first need, and notifies the adapter so items are laid out again with the new
   * decoration mode.
   */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if ("1".equals(type)) {
      switch (newConfig.orientation) {
        case Configuration.ORIENTATION_LANDSCAPE:
          itemDecoration.setOrientation(ItemDecorationPowerful.GRID);
          if (gridLayoutManager == null)
            gridLayoutManager = new GridLayoutManager(context, 2);
          rvResultView.setLayoutManager(gridLayoutManager);
          adapter.notifyDataSetChanged();
          break;
        case Configuration.ORIENTATION_PORTRAIT:
          itemDecoration.setOrientation(ItemDecorationPowerful.VERTICAL);
          if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(context);
          }
          rvResultView.setLayoutManager(linearLayoutManager);
          adapter.notifyDataSetChanged();
          break;
        default:
          break;
      }
    }
  }

  /**
   * Requests one page for key and the current type through the API service. The Rx chain switches
   * schedulers and unwraps the response into a String, and the subscription is handed to
   * rxManager.
   */
  private void loadSearchResult(String key) {
    rxManager.add(
        Api.create(FMApiService.class).getSearchResult(key, type, String.valueOf(page), "1")
            .compose(RxSchedulerTransformer.create())
            .compose(ResponseTransformer.create())
            .subscribeWith(new ApiObserver<String>(context,
                false) {

              @Override
              public void onFailure(String result) {
                // A failed later page undoes the page step and stops load-more; a failed first
                // page shows the error tip, whose reload listener starts over at page 1.
                if (page > 1) {
                  page--;
                  adapter.loadMoreEnd();
                } else {
                  loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                }
              }

              @Override
              public void onSuccess(String result) {
                // The loading tip is finished before the stale check, so it is cleared even when
                // the response is dropped.
                loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                // Drops responses for a superseded query. For example, a search for "a" followed
                // by "ab" makes a late reply for "a" compare "a" with "ab" and return without
                // touching the list.
                if (TextUtils.isEmpty(result) || !key.equals(keyword)) {
                  return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                if (type.equals("1")) {
                  // Program results are read from the "program" array of the parsed JSON object.
                  List<ProgramBean> temps = JSON
                      .parseArray(jsonObject.getString("program"), ProgramBean.class);
                  if (temps != null && !temps.isEmpty()) {
                    // Page 1 replaces the list contents; later pages are appended and load-more is
                    // marked complete.
                    if (page == 1) {
                      programList.clear();
                      programList.addAll(temps);
                      adapter.setNewData(programList);
                    } else {
                      adapter.addData(temps);
                      adapter.loadMoreComplete();
                    }
                    // A page with fewer than 20 items is treated as the last one. For example, 20
                    // items on page 1 keep load-more enabled, while 7 items on page 3 end it.
                    if (temps.size() < 20) {
                      adapter.loadMoreEnd();
                    }
                  } else {
                    // An empty later page undoes the page step and ends load-more; an empty first
                    // page shows the no-content tip.
                    if (page > 1) {
                      page--;
                      adapter.loadMoreEnd();
                    } else {
                      loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                      loadingTip.setTips(getString(R.string.search_result_no_content));
                    }
                  }
                } else {
                  if (type.equals("2")) {
                    // Audio results are read from the "resource" array, and each page is merged
                    // exactly like the program branch.
                    List<AudioBean> temps = JSON
                        .parseArray(jsonObject.getString("resource"), AudioBean.class);
                    if (temps != null && !temps.isEmpty()) {
                      if (page == 1) {
                        audioList.clear();
                        audioList.addAll(temps);
                        adapter.setNewData(audioList);
                      } else {
                        adapter.addData(temps);
                        adapter.loadMoreComplete();
                      }
                      if (temps.size() < 20) {
                        adapter.loadMoreEnd();
                      }
                    } else {
                      if (page > 1) {
                        page--;
                        adapter.loadMoreEnd();
                      } else {
                        loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                        loadingTip.setTips(getString(R.string.search_result_no_content));
                      }
                    }
                  }
                }
              }
            })
    );
  }
}
