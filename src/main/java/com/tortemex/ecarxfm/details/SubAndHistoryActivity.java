/*
 * Shows either the user's subscribed programs or the local listening history in one list, chosen
 * by the ACTIVITY_TYPE_KEY string in the intent: "1" selects subscriptions and any other non-empty
 * value selects history. initViews builds the matching adapter over a list the activity owns,
 * picks a one-column or two-column layout by orientation, and starts the first load.
 * loadSubscriptions pages through a server API using the page field, while loadHistory reads all
 * records from the local database in one go. Playback callbacks from the music service redraw the
 * rows, so the playing icon follows the current item, and keep the mini player up to date.
 */
package com.tortemex.ecarxfm.details;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.build.rx.ApiObserver;
import app.common.build.rx.ApiSubscriber;
import app.common.build.rx.ResponseTransformer;
import app.common.build.rx.RxSchedulerTransformer;

import app.util.ActivityUtils;
import app.util.ImageLoader;

import app.time.DateTimeUtils;

import b.e.a.util.PlaybackHelper;
import b.e.a.util.UserSession;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fm.common.api.Api;
import com.fm.common.commonwidget.LoadingTip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.ecarxfm.BaseMusicActivity;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.bean.MySubProgram;
import com.tortemex.ecarxfm.bean.PlayListBean;
import com.tortemex.ecarxfm.db.AppDataBase;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.widgets.ItemDecorationPowerful;
import com.tortemex.ecarxfm.widgets.MiniPlayerView;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * SubAndHistoryActivity 订阅/历史记录页<br/>
 */

public class SubAndHistoryActivity extends BaseMusicActivity {

    /**
     * Intent extra key whose string value selects the screen mode read in initViews.
     */
    public static final String ACTIVITY_TYPE_KEY = "ACTIVITY_TYPE_KEY";

    @BindView(R.id.mini_player)
    public MiniPlayerView miniPlayerView;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.loading_view)
    public LoadingTip loadingTip;

    /**
     * 1-based number of the subscription page last requested. Load-more increments it before the
     * request, and the failure and empty-page paths step it back, so after a failed or empty later
     * page it again points at the last page that returned data.
     */
    public int page = 1;
    /**
     * Holds the subscription rows in display order; item clicks look up the clicked position in
     * this list. It is created only in subscription mode.
     */
    public List<MySubProgram> subProgramList;
    /**
     * Holds the history rows in history mode; it is filled with AudioMediaEntity records, which
     * the addAll in loadHistory requires to be IMediaSource instances.
     */
    public List<IMediaSource> historySources;
    /**
     * Raw type because it holds either the MySubProgram adapter or the IMediaSource adapter,
     * depending on the mode.
     */
    public BaseQuickAdapter adapter;
    public ItemDecorationPowerful itemDecoration;
    public String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_history_layout;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {
        type = getIntent().getStringExtra(ACTIVITY_TYPE_KEY);

        // With no type, nothing is set up, not even super.initViews(); adapter and itemDecoration
        // stay null, so onConfigurationChanged would fail on them.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        // getDimension returns pixels as a float; the int casts drop any fractional part.
        recyclerView.setPadding((int) getResources().getDimension(R.dimen.space_23), (int) getResources().getDimension(R.dimen.space_20)
                , (int) getResources().getDimension(R.dimen.space_16), 0);

        // Only the exact string "1" selects subscriptions; every other non-empty value falls
        // through to the history branch.
        if (type.equals("1")) {//订阅

            titleBar.setTitle(getString(R.string.subscription));
            subProgramList = new ArrayList<>();

            adapter = new BaseQuickAdapter<MySubProgram, BaseViewHolder>(R.layout.item_my_sub_layout, subProgramList) {

                @Override
                public void convert(@NonNull BaseViewHolder helper, MySubProgram item) {
                    RoundedImageView ivCover = helper.getView(R.id.iv_item_sub_album_cover);
                    TextView tvAlbumTitle = helper.getView(R.id.tv_item_sub_album_title);
                    TextView tvPhaseTitle = helper.getView(R.id.tv_item_sub_phase_title);
                    TextView tvPhaseTime = helper.getView(R.id.tv_item_sub_phase_time);
                    TextView tvUpdateTime = helper.getView(R.id.tv_item_sub_album_update_time);
                    ImageView ivPlaying = helper.getView(R.id.iv_sub_playing);
                    ImageLoader.loadAudioUrl(context, ivCover, item.getProgramLogo());
                    tvPhaseTitle.setText(item.getShortName());
                    tvAlbumTitle.setText(item.getProgramName());
                    tvPhaseTime.setVisibility(View.GONE);
                    tvUpdateTime.setVisibility(View.GONE);
                    // The playing icon shows only when the service is bound, is currently playing,
                    // and its current program has this item's id; a paused current item shows the
                    // stop icon.
                    if (musicService != null && musicService.isPlaying() && PlaybackHelper.isProgramCurrent(musicService, item.getId())) {
                        ivPlaying.setImageDrawable(getResources().getDrawable(R.drawable.item_playing_status_playing_icon));
                    } else {
                        ivPlaying.setImageDrawable(getResources().getDrawable(R.drawable.item_playing_status_stop_icon));
                    }
                }
            };

            //请求订阅列表
            loadingTip.setOnReloadListener(() -> loadSubscriptions());
            adapter.setOnLoadMoreListener(() -> {
                page++;
                loadSubscriptions();
            }, recyclerView);
            // 订阅变化后从第一页重新加载
            rxManager.on("sub_change", event -> {
                // Going back to page 1 makes the success handler replace the whole list instead of
                // appending to it.
                page = 1;
                loadSubscriptions();
            });

        } else {//历史记录

            titleBar.setTitle(getString(R.string.history));
            historySources = new ArrayList<>();
            adapter = new BaseQuickAdapter<IMediaSource, BaseViewHolder>(R.layout.item_my_sub_layout, historySources) {

                @Override
                public void convert(@NonNull BaseViewHolder helper, IMediaSource item) {
                    RoundedImageView ivCover = helper.getView(R.id.iv_item_sub_album_cover);
                    TextView tvAlbumTitle = helper.getView(R.id.tv_item_sub_album_title);
                    TextView tvPhaseTitle = helper.getView(R.id.tv_item_sub_phase_title);
                    TextView tvPhaseTime = helper.getView(R.id.tv_item_sub_phase_time);
                    TextView tvUpdateTime = helper.getView(R.id.tv_item_sub_album_update_time);
                    ImageView ivPlaying = helper.getView(R.id.iv_sub_playing);
                    ImageLoader.loadAudioUrl(context, ivCover, item.getLargeImageUrl());
                    tvAlbumTitle.setText(item.getProgramName());
                    tvPhaseTitle.setText(item.getContent());
                    tvPhaseTime.setText(DateTimeUtils.formatSecondsClock(item.getDuration()));
                    // A record counts as finished once played time reaches the duration. With a
                    // zero duration this branch is always taken, so the division below never runs
                    // with a zero divisor.
                    if (item.getAreadPlayDuration() >= item.getDuration()) {
                        tvUpdateTime.setText(getString(R.string.already_play_end));
                        tvUpdateTime.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        // The percentage is played * 100 / duration in float, then truncated: 90
                        // played of 360 gives 25, shown as "已播:25%"; the doubled percent sign
                        // prints a literal %.
                        tvUpdateTime.setText(String.format("已播:%d%%", (int) ((float) item.getAreadPlayDuration() * 100 / (float) item.getDuration())));
                        tvUpdateTime.setTextColor(getResources().getColor(R.color.color_F88410));
                    }

                    // Same icon rule as the subscription rows, but matched by media source id
                    // instead of program id.
                    if (musicService != null && musicService.isPlaying() && PlaybackHelper.isSourceCurrent(musicService, item.getMediaSourceId())) {
                        ivPlaying.setImageDrawable(getResources().getDrawable(R.drawable.item_playing_status_playing_icon));
                    } else {
                        ivPlaying.setImageDrawable(getResources().getDrawable(R.drawable.item_playing_status_stop_icon));
                    }
                }
            };

        }

        // The decoration is created in GRID mode, which the landscape branch keeps; only portrait
        // switches it to VERTICAL.
        itemDecoration = new ItemDecorationPowerful(ItemDecorationPowerful.GRID, Color.parseColor("#00000000"), (int) getResources().getDimension(R.dimen.space_15));
        // If the orientation is neither portrait nor landscape, no layout manager is set here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            itemDecoration.setOrientation(ItemDecorationPowerful.VERTICAL);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        }

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // The position indexes straight into the mode's backing list. A subscription click opens
        // the album details screen with that program's id and name. A history click hands the
        // whole history list and the clicked position to the player, but only when the type is
        // exactly "2" and the service is bound, so rows shown for any other history value do
        // nothing on click.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (type.equals("1")) {//订阅
                Bundle bundle = new Bundle();
                bundle.putString("pid_key", subProgramList.get(position).getId());
                bundle.putString("pid_name", subProgramList.get(position).getProgramName());
                ActivityUtils.startActivityWithBundle(context, AlbumDetailsActivity.class, bundle);
            } else if (type.equals("2") && musicService != null) {//历史记录
                PlayListBean playListBean = new PlayListBean(historySources, position, PlayListBean.HISTORY_TYPE, 1, 1);
                PlaybackHelper.togglePlayList(context, musicService, playListBean);
            }
        });

        super.initViews();
        // Shows the loading state before the first request; each load's callbacks then replace it
        // with finish, empty or error.
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        //1:请求订阅 其他:请求历史记录
        if (type.equals("1")) {
            loadSubscriptions();
        } else {
            loadHistory();
        }
    }


    private void loadHistory() {
        // The DAO query runs on an IO thread, and the result arrives on the main thread, where the
        // views and the history list are updated.
        rxManager.add(Flowable.create((FlowableEmitter<List<AudioMediaEntity>> emitter) -> {
            emitter.onNext(AppDataBase.getInstance().getHistoricalRecordDao().getAllHistoricalRecords());
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<AudioMediaEntity>>(context, false) {
                    @Override
                    public void onFailure(String err) {
                        loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                        loadingTip.setTips(getString(R.string.no_history_list_tip));
                    }

                    @Override
                    public void onSuccess(List<AudioMediaEntity> model) {
                        // finish is set first, then replaced by the empty state when no records
                        // exist.
                        loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                        if (model == null || model.isEmpty()) {
                            loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                            loadingTip.setTips(getString(R.string.no_history_list_tip));
                        } else {
                            // Clearing before adding makes each load replace the list instead of
                            // appending to it.
                            historySources.clear();
                            historySources.addAll(model);
                            adapter.setNewData(historySources);
                        }
                    }
                }));
    }

    //加载订阅
    private void loadSubscriptions() {
        // Requests the page numbered by page for the current user. The caller sets page
        // beforehand: 1 for a fresh load, or one more than before for load-more.
        rxManager.add(Api.create(FMApiService.class).getMyQuickSubscription(UserSession.getUid(), String.valueOf(page))
                .compose(RxSchedulerTransformer.create())
                .compose(ResponseTransformer.create())
                .subscribeWith(new ApiObserver<String>(context, false) {
                    @Override
                    public void onFailure(String err) {
                        // A failed later page is rolled back: load-more from page 2 asks for 3,
                        // that request fails, and page returns to 2, so the next attempt asks for
                        // 3 again.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        } else {
                            loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                        }
                    }

                    @Override
                    public void onApiError(String message, String code) {
                        // A later page fails its load-more like any failure. On the first page
                        // this code is handled as "no subscriptions" and shows the empty tip
                        // instead of an error.
                        if (page > 1) {
                            onFailure(message);
                        } else if ("1223".equals(code)) {
                            loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                            loadingTip.setTips(getResources().getString(R.string.no_sub_tip));
                        } else {
                            loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                        }
                    }

                    @Override
                    public void onSuccess(String model) {
                        loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                        // An empty body on page 1 counts as an error, not as an empty subscription
                        // list.
                        if (TextUtils.isEmpty(model)) {
                            if (page == 1) {
                                loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                            } else {
                                page--;
                                adapter.loadMoreFail();
                            }
                        } else {
                            // The body is a JSON array string, parsed here into MySubProgram
                            // objects.
                            List<MySubProgram> list = new Gson().fromJson(model, new TypeToken<List<MySubProgram>>() {
                            }.getType());
                            if (list == null || list.isEmpty()) {

                                // An empty later page means there is nothing more to load: page is
                                // stepped back and load-more is ended, so no further pages are
                                // requested.
                                if (page == 1) {
                                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                                    loadingTip.setTips(getResources().getString(R.string.no_sub_tip));
                                } else {
                                    page--;
                                    adapter.loadMoreEnd();
                                }

                            } else {
                                // Page 1 replaces the list, which is how a reload after a
                                // subscription change drops old rows; later pages are appended
                                // through the adapter.
                                if (page == 1) {
                                    subProgramList.clear();
                                    subProgramList.addAll(list);
                                    adapter.setNewData(subProgramList);
                                } else {
                                    adapter.loadMoreComplete();
                                    adapter.addData(list);
                                }
                            }
                        }
                    }
                }));
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation swaps in a new layout manager and switches the decoration between VERTICAL and
        // GRID, matching the setup done in initViews.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            itemDecoration.setOrientation(ItemDecorationPowerful.VERTICAL);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Forces all rows to be bound and laid out again under the new layout manager and
            // decoration.
            adapter.notifyDataSetChanged();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            itemDecoration.setOrientation(ItemDecorationPowerful.GRID);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onServiceReady() {
        // miniPlayerView is checked for null because unbinding clears it; musicService is used
        // without a check below, so this callback expects the service to be connected.
        if (miniPlayerView != null) {
            miniPlayerView.setService(musicService);
            // Resets the mini player to no state before the current source is bound through
            // onMediaSourceChanged.
            miniPlayerView.updatePlayState(PlaybackStateCompat.STATE_NONE);
        }
        onMediaSourceChanged(musicService.getCurrentMediaSource());
    }

    @Override
    public void onMediaSourceChanged(IMediaSource mediaSource) {
        if (miniPlayerView != null) {
            miniPlayerView.bindSource(mediaSource);
        }
    }

    @Override
    public void onPlayStateChanged(Integer playbackState) {
        // Every play state change redraws all rows so each row's playing or stop icon is worked
        // out again; adapter is null when initViews returned early.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (miniPlayerView != null) {
            miniPlayerView.updatePlayState(playbackState);
        }
    }

}
