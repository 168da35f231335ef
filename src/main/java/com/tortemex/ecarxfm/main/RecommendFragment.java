/*
 * Shows a recommendation screen: a header with a banner image and subscription and history buttons
 * sits above a paged list of audio items, laid out as a three-column grid in portrait and as a
 * horizontal strip in landscape. initViews builds the header, adapter, decoration and layout
 * manager for the current orientation, then calls initListeners, which wires every click and
 * starts the banner and first-page requests. Fetched items accumulate in audioList, which the
 * adapter holds as its data, while page tracks the last page requested and is rolled back when a
 * request fails or comes back empty. Taps on the banner or an item build a PlayListBean and hand
 * it to the host activity's music service. onConfigurationChanged swaps the layout manager,
 * load-more view and header sizing when orientation changes.
 */
package com.tortemex.ecarxfm.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.build.rx.ResponseTransformer;
import app.common.build.rx.RxSchedulerTransformer;
import app.common.build.rx.ApiObserver;
import app.util.ClickUtils;
import app.util.ImageLoader;
import app.util.ActivityUtils;
import app.util.PrefUtils;
import b.e.a.util.PlaybackHelper;
import b.e.a.util.UserSession;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.HorizontalLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.fm.common.api.Api;
import com.fm.common.base.BaseFragment;
import com.fm.common.basebean.Message;
import com.fm.common.commonwidget.LoadingTip;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tortemex.ecarxfm.BaseMusicActivity;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.bean.AudioBean;
import com.tortemex.ecarxfm.bean.BannerBean;
import com.tortemex.ecarxfm.bean.PlayListBean;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;
import com.tortemex.ecarxfm.details.AlbumDetailsActivity;
import com.tortemex.ecarxfm.details.SubAndHistoryActivity;
import com.tortemex.ecarxfm.login.LoginActivity;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.service.FmMusicService;
import com.tortemex.ecarxfm.utils.IntTypeAdapter;
import com.tortemex.ecarxfm.utils.LongTypeAdapter;
import com.tortemex.ecarxfm.widgets.DrawableCenterTextView;
import com.tortemex.ecarxfm.widgets.RvItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment {


    @BindView(R.id.fl_root)
    public FrameLayout frameLayout;
    /**
     * Raw-typed adapter created in initViews; it must exist before initListeners runs, because
     * that method registers load-more and item-click listeners on it.
     */
    public BaseQuickAdapter adapter;

    @BindView(R.id.loading_view)
    public LoadingTip loadingTip;

    /**
     * The same list instance is passed to the adapter's constructor. Page 1 clears and refills it,
     * later pages are appended through adapter.addData, and item clicks build their playlist from
     * it.
     */
    public List<AudioBean> audioList = new ArrayList<>();
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    public RvItemDecoration itemDecoration;
    /**
     * Overwritten from the "cardListCount" field of every successful page response and passed on
     * with each item-click playlist.
     */
    public int cardListCount; //一级热点列表长度
    /**
     * 1-based page sent with each request. Load-more increments it before requesting, and failure
     * or an empty result decrements it, so it ends up back at the last page that delivered data;
     * e.g. if page 3 fails, page returns to 2 and the next scroll asks for 3 again.
     */
    public int page = 1;

    public RoundedImageView bannerImage;
    public DrawableCenterTextView subButton;
    public DrawableCenterTextView historyButton;
    /**
     * First banner with redirect type 1 or 2; it stays null until loadBanner finds one, and clicks
     * do nothing while it is null.
     */
    public BannerBean banner; //banner 信息

    public View headerView;

    /**
     * Must run after initViews has created the header views and the adapter. Its last three
     * statements show the loading state and start both requests.
     */
    private void initListeners() {
        bannerImage.setOnClickListener(v -> {
            if (banner == null) {
                return;
            }
            // Type 1 plays the banner's resource as a one-item playlist starting at index 0; type
            // 2 opens album details with the redirect id and the banner title; any other type is
            // ignored.
            switch (banner.getRedirectType()) {
                case 1:
                    AudioMediaEntity entity = PlaybackHelper.toMediaEntity(banner.getResourceInfo());
                    ArrayList<IMediaSource> list = new ArrayList<>();
                    list.add(entity);
                    PlayListBean playList = new PlayListBean(list, 0);
                    BaseMusicActivity activity = (BaseMusicActivity) context;
                    // Playback is only requested while the service is bound and non-null;
                    // otherwise the tap has no effect.
                    if (activity.bound && activity.musicService != null) {
                        PlaybackHelper.togglePlayList(activity, activity.musicService, playList);
                    }
                    break;
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putString("pid_key", banner.getRedirectId());
                    bundle.putString("pid_name", banner.getBannerTitle());
                    ActivityUtils.startActivityWithBundle(context, AlbumDetailsActivity.class, bundle);
                    break;
                default:
                    break;
            }
        });


        subButton.setOnClickListener(v -> {
            // The fast-click guard drops rapid repeat taps. Subscriptions ("1") require login and
            // redirect to LoginActivity otherwise, while history ("2") below does not.
            if (ClickUtils.isFastClick()) return;
            if (!UserSession.isLoggedIn()) {
                ActivityUtils.startActivity(context, LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(SubAndHistoryActivity.ACTIVITY_TYPE_KEY, "1");
            ActivityUtils.startActivityWithBundle(context, SubAndHistoryActivity.class, bundle);
        });
        historyButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) return;
            Bundle bundle = new Bundle();
            bundle.putString(SubAndHistoryActivity.ACTIVITY_TYPE_KEY, "2");
            ActivityUtils.startActivityWithBundle(context, SubAndHistoryActivity.class, bundle);
        });

        // Passing recyclerView lets the adapter trigger this when the list is scrolled to its end;
        // page is advanced before the request so that onSuccess and onFailure see the page being
        // fetched.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadRecommendData();
        }, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions that no longer match the loaded data, e.g. a tap arriving after
            // the list was cleared.
            if (audioList.isEmpty() || position >= audioList.size()) {
                return;
            }

            // The whole loaded list is converted, not just the tapped item, so the playlist covers
            // every loaded entry and starts at the tapped position; page and cardListCount travel
            // with it alongside HOT_RECOMMEND_TYPE.
            ArrayList<IMediaSource> list = new ArrayList<>();
            for (AudioBean bean : audioList) {
                list.add(PlaybackHelper.toMediaEntity(bean));
            }
            PlayListBean playList = new PlayListBean(list, position, PlayListBean.HOT_RECOMMEND_TYPE, page,
                cardListCount);
            BaseMusicActivity activity = (BaseMusicActivity) context;
            if (activity.bound && activity.musicService != null) {
                PlaybackHelper.togglePlayList(activity, activity.musicService, playList);
            }
        });

        // Retry after a first-page error starts over at page 1, so a successful response replaces
        // the list instead of appending to it.
        loadingTip.setOnReloadListener(() -> {
            page = 1;
            loadRecommendData();
        });

        // Only message code 9 triggers a full rebind, which re-runs convert for each visible row
        // and so refreshes its play or stop icon.
        rxManager.on("PLAYER_INFO_CHANGE", (Message msg) -> {
            int what = msg.getWhat();
            if (adapter != null) {
                if (what == 9) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Only the recommendation request updates the loading tip; a banner failure never shows an
        // error.
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        loadBanner();
        loadRecommendData();
    }


    /**
     * Parses the response as a JSON array of banners and keeps the first one whose redirect type
     * is 1 or 2. The banner field is not reset beforehand, so if no entry matches, any earlier
     * value stays in place.
     */
    private void loadBanner() {
        rxManager.add(Api.create(FMApiService.class).getBanner()
            .compose(RxSchedulerTransformer.create())
            .compose(ResponseTransformer.create())
            .subscribeWith(new ApiObserver<String>(context, false) {
                @Override
                public void onFailure(String errMsg) {

                }

                @Override
                public void onSuccess(String data) {
                    JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
                    ArrayList<BannerBean> list = new Gson().fromJson(jsonArray, new TypeToken<List<BannerBean>>() {
                    }.getType());
                    for (BannerBean bannerBean : list) {
                        int type = bannerBean.getRedirectType();
                        if (type == 1 ||
                            type == 2) {
                            banner = bannerBean;
                            break;
                        }
                    }
                    if (banner != null) {
                        //显示
                        ImageLoader.loadUrlWithHolder(context, bannerImage, banner.getImg640_292(), R.drawable.bg_white_corners_15);
                    }
                }
            }));
    }

    /**
     * 加载推荐数据，一级列表
     */
    private void loadRecommendData() {
        // The page number is sent as a string; the first argument is fixed for every request.
        rxManager.add(Api.create(FMApiService.class).getRecommendData("64", String.valueOf(page))
            .compose(RxSchedulerTransformer.create())
            .compose(ResponseTransformer.create())
            .subscribeWith(new ApiObserver<String>(context, false) {
                @Override
                public void onFailure(String errMsg) {
                    // A failed load-more rolls page back and marks the load-more footer failed so
                    // the user can retry; a failed first page switches the loading tip to its
                    // error state instead.
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    } else {
                        loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    }
                }

                @Override
                public void onSuccess(String data) {
                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                    // Expects an object carrying an integer "cardListCount" and an array
                    // "cardList" of items.
                    JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                    cardListCount = jsonObject.get("cardListCount").getAsInt();
                    JsonArray jsonArray = jsonObject.get("cardList").getAsJsonArray();
                    // Registers IntTypeAdapter and LongTypeAdapter for both the primitive and
                    // boxed int and long types, so every such field of AudioBean goes through
                    // them.
                    Gson gson = new com.google.gson.GsonBuilder()
                        .registerTypeAdapter(int.class, new IntTypeAdapter())
                        .registerTypeAdapter(Integer.class, new IntTypeAdapter())
                        .registerTypeAdapter(long.class, new LongTypeAdapter())
                        .registerTypeAdapter(Long.class, new LongTypeAdapter())
                        .create();
                    List<AudioBean> list = gson.fromJson(jsonArray, new TypeToken<List<AudioBean>>() {
                    }.getType());
                    // An empty first page shows the empty state. An empty later page rolls page
                    // back and calls loadMoreEnd, which stops further load-more calls.
                    if (null == list || list.isEmpty()) {
                        if (page == 1) {
                            loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                        } else {
                            page--;
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // Page 1 replaces everything already shown, which is what makes reload and
                        // first load behave alike.
                        if (page == 1) {
                            audioList.clear();
                            audioList.addAll(list);
                            adapter.replaceData(audioList);
                            // The first item is preloaded only when no last-played record is
                            // stored and the service is bound but has no player yet. The host is
                            // cast to MainActivity.
                            if (TextUtils.isEmpty(PrefUtils.getString("last_play_audio_key")) &&
                                ((MainActivity) context).musicService != null &&
                                ((MainActivity) context).musicService.getPlayer() == null) {
                                //无播放记录时，预先载入第一条音频
                                AudioMediaEntity entity = PlaybackHelper.toMediaEntity(list.get(0));
                                // Hands the service a one-item playlist at index 0, updates
                                // session metadata and the activity's display, then stores the
                                // entity under the same key. Once stored, the empty-key check
                                // fails, so this preload does not repeat while that preference
                                // holds a value.
                                ArrayList<IMediaSource> sources = new ArrayList<>();
                                sources.add(entity);
                                PlayListBean playList = new PlayListBean(sources, 0);
                                MainActivity activity = (MainActivity) context;
                                activity.musicService.setPlayList(playList);
                                activity.musicService.loadMore(false);
                                activity.musicService.getSessionManager().updateMetadata(entity);
                                activity.onMediaSourceChanged(entity);
                                PrefUtils.putString("last_play_audio_key", JSON.toJSONString(entity));
                            }
                        } else {
                            // The footer is reset before the new items are appended so the next
                            // scroll to the end can trigger load-more again.
                            adapter.loadMoreComplete();
                            adapter.addData(list);
                        }
                    }

                }
            }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_recyclerview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The same dimension resources give left/right and top/bottom padding.
        recyclerView.setPadding((int) getResources().getDimension(R.dimen.space_23),
            (int) getResources().getDimension(R.dimen.space_20),
            (int) getResources().getDimension(R.dimen.space_23),
            (int) getResources().getDimension(R.dimen.space_20));

        // Inflated with no parent, so the view has no layout params until addHeaderView attaches
        // it; the landscape branch below reads them only after that call.
        headerView = View.inflate(context, R.layout.recomment_header_layout, null);
        bannerImage = headerView.findViewById(R.id.iv_recommend_banner);
        subButton = headerView.findViewById(R.id.tv_recommend_sub);
        historyButton = headerView.findViewById(R.id.tv_recommend_history);


        // Binds each AudioBean row: cover image, title, subtitle, orientation-dependent sizing and
        // a play or stop icon.
        adapter = new BaseQuickAdapter<AudioBean, BaseViewHolder>(R.layout.rv_item_album_layout, audioList) {

            // Cast once when the adapter is created; convert reads the music service through it on
            // every bind.
            public BaseMusicActivity activity = (BaseMusicActivity) context;

            @Override
            public void convert(@NonNull BaseViewHolder helper, AudioBean item) {
                RoundedImageView cornerImageView = helper.getView(R.id.item_album_cover);
                cornerImageView.setCornerRadius(getResources().getDimension(R.dimen.space_4));

                ImageView imageView = helper.getView(R.id.iv_item_album_play_icon);
                TextView title = helper.getView(R.id.tv_item_album_title);
                TextView content = helper.getView(R.id.tv_item_album_content);

                // Rows are recycled, so the three views are made visible again on each bind.
                helper.getView(R.id.iv_item_album_play_icon).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_album_title).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_album_content).setVisibility(View.VISIBLE);

                ImageLoader.loadAudioUrl(context, cornerImageView, item.getImg370_370());
                // The title prefers reTitle and falls back to title; the subtitle prefers
                // programName and falls back to reProgramName.
                title.setText(TextUtils.isEmpty(item.getReTitle()) ? item.getTitle() : item.getReTitle());
                content.setText(TextUtils.isEmpty(item.getProgramName()) ? item.getReProgramName() : item.getProgramName());

                ConstraintLayout constraintLayout = helper.getView(R.id.cl_item_root);
                ConstraintLayout.LayoutParams layoutParams = null;
                // In landscape a row wraps its width and fills the strip's height with larger
                // text; in portrait it fills its grid cell's width and wraps its height.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_size_17));
                    content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_size_13));

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_size_13));
                    content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_size_10));
                }
                constraintLayout.setLayoutParams(layoutParams);
                // The playing icon appears only while the service is playing and this item's id is
                // the current source; every other row gets the stop icon.
                if (activity.musicService != null && activity.musicService.isPlaying() &&
                    PlaybackHelper.isSourceCurrent(activity.musicService, item.getId())) {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.item_playing_status_playing_icon));
                } else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.item_playing_status_stop_icon));
                }
            }
        };

        // Constructed with space_15 in its third argument; the portrait branch changes the
        // horizontal space to space_8.
        itemDecoration = new RvItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.space_15), 0);
        // Portrait uses a vertical load-more footer, a three-column grid and a vertical header
        // container. Landscape uses a horizontal footer, a horizontal linear list and a header
        // stretched to the full height.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adapter.setLoadMoreView(new SimpleLoadMoreView());
            gridLayoutManager = new GridLayoutManager(context, 3);
            adapter.addHeaderView(headerView, 0, LinearLayout.VERTICAL);
            itemDecoration.setHorizontalSpace((int) getResources().getDimension(R.dimen.space_8));
            recyclerView.setLayoutManager(gridLayoutManager);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adapter.setLoadMoreView(new HorizontalLoadMoreView());
            adapter.addHeaderView(headerView, 0, LinearLayout.HORIZONTAL);
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            headerView.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        }

        itemDecoration.setHasHeader(true);
        recyclerView.addItemDecoration(itemDecoration);
        // initListeners comes after setAdapter because its load-more registration takes
        // recyclerView.
        recyclerView.setAdapter(adapter);
        initListeners();
    }

    /**
     * Reuses whichever layout manager was already created and builds the other on first need. Both
     * the header container and the header view are resized, and the adapter is set again so
     * existing rows are rebound and convert applies the new orientation's sizes.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        // getHeaderLayout is the container that addHeaderView placed headerView in; both it and
        // the header need new sizes.
        ViewGroup.LayoutParams headerLayoutParams = adapter.getHeaderLayout().getLayoutParams();
        ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                adapter.setLoadMoreView(new HorizontalLoadMoreView());

                headerLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                headerLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                if (linearLayoutManager == null) {
                    linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                }
                recyclerView.setLayoutManager(linearLayoutManager);
                headerParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                headerParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                // Landscape spacing returns to space_15, the value the decoration was constructed
                // with.
                itemDecoration.setHorizontalSpace((int) getResources().getDimension(R.dimen.space_15));
                recyclerView.setAdapter(adapter);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                adapter.setLoadMoreView(new SimpleLoadMoreView());
                if (gridLayoutManager == null) {
                    gridLayoutManager = new GridLayoutManager(context, 3);
                }
                headerLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                headerLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                headerParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                headerParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                // Portrait spacing matches the space_8 set in initViews.
                itemDecoration.setHorizontalSpace((int) getResources().getDimension(R.dimen.space_8));
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);
                break;
        }

    }
}
