/*
 * Shows the music service's play queue as a scrolling list, marks the row that is playing, and
 * skips the service to a row when it is tapped. onServiceReady fills the rows from the player's
 * queue. Each row bind reads the stored play history to show a finished mark or a played
 * percentage. Scrolling to the end asks for another page of 20, either by program for album queues
 * or from the recommend feed, appends it to the queue and tells the adapter which rows were added.
 * Each play state change rebinds every row, so the highlight follows the current source.
 */
package com.tortemex.ecarxfm.details;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.build.rx.ApiObserver;
import app.common.build.rx.ResponseTransformer;
import app.common.build.rx.RxSchedulerTransformer;
import app.time.DateTimeUtils;
import app.util.ImageLoader;
import app.util.ToastUtils;

import b.e.a.util.PlaybackHelper;
import b.e.a.util.UserSession;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fm.common.api.Api;
import com.fm.common.commonwidget.LoadingTip;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tortemex.ecarxfm.BaseMusicActivity;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.bean.AudioBean;
import com.tortemex.ecarxfm.bean.PlayListBean;
import com.tortemex.ecarxfm.db.AppDataBase;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.widgets.ItemDecorationPowerful;
import com.tortemex.ecarxfm.widgets.StartPlayView;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayListActivity extends BaseMusicActivity {

    @BindView(R.id.play_list_title_bar)
    public TitleBar titleBar;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.loading_view)
    public LoadingTip loadingTip;

    @BindView(R.id.play_list_cover)
    public RoundedImageView playListCover;

    @BindView(R.id.cl_play_list_bg)
    public ConstraintLayout cl_play_list_bg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_list;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Set in initViews. onServiceReady, the click listener and both loaders use it without a null
     * check, so they rely on initViews having run first.
     */
    public BaseQuickAdapter<IMediaSource, BaseViewHolder> adapter;

    @Override
    public void initViews() {
        // Only a top padding is added, taken from the space_20 dimension.
        recyclerView.setPadding(0, (int)getResources().getDimension(R.dimen.space_20), 0, 0);
        titleBar.setTitle(getString(R.string.play_list));
        // The background block is shown only in landscape and hidden in portrait. Any other
        // orientation value leaves its visibility as the layout set it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            cl_play_list_bg.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            cl_play_list_bg.setVisibility(View.VISIBLE);
        }
        adapter = new BaseQuickAdapter<IMediaSource, BaseViewHolder>(R.layout.item_single_phase_layout) {

            // Runs for each bound row and queries the history DAO by source id every time, so the
            // progress shown is whatever the database holds when the row is bound.
            @Override
            public void convert(@NonNull BaseViewHolder helper, IMediaSource item) {
                TextView tvTitle = helper.getView(R.id.tv_item_single_phase_title);
                TextView tvAlreadyPlayDuration = helper.getView(R.id.tv_item_single_phase_already_duration);
                TextView tvDuration = helper.getView(R.id.tv_item_single_phase_duration);
                StartPlayView playing = helper.getView(R.id.item_single_phase_playing);

                tvTitle.setText(item.getContent());
                // The total comes from the queue item itself, while the played part below comes
                // from the history record.
                tvDuration.setText(DateTimeUtils.formatSecondsClock(item.getDuration()));

                //设置已播放进度
                AudioMediaEntity audioMediaEntity = AppDataBase.getInstance().getHistoricalRecordDao().findByAudioId(item.getMediaSourceId());
                //若没有进度记录标题下方无进度信息
                if (audioMediaEntity == null) {
                    tvAlreadyPlayDuration.setText("");
                    tvAlreadyPlayDuration.setVisibility(View.GONE);
                } else {
                    //当已播放时间大于数据库中的时间长度时当做播完处理
                    tvAlreadyPlayDuration.setVisibility(View.VISIBLE);
                    // A zero duration with non-negative progress lands here as finished, so the
                    // percentage below is computed only when progress is under duration.
                    if (audioMediaEntity.getAlready_play_length() >= audioMediaEntity.getDuration()) {
                        //播完了
                        tvAlreadyPlayDuration.setText(getString(R.string.already_play_end));
                        tvAlreadyPlayDuration.setTextColor(getResources().getColor(R.color.color_666));
                    } else {
                        // Example: 45 played of 180 gives 45 * 100 / 180 = 25, shown as 已播25%. The
                        // float math keeps the fraction until the int cast truncates it, so 179 of
                        // 180 gives 99, not 100.
                        int percent = (int) (audioMediaEntity.getAlready_play_length() * 100f / audioMediaEntity.getDuration());
                        // Under 1 percent truncates to 0, so the label is emptied rather than
                        // showing 0 percent.
                        if (percent == 0) {//播放进度为0时不显示
                            tvAlreadyPlayDuration.setText("");
                            tvAlreadyPlayDuration.setVisibility(View.GONE);
                        } else {
                            tvAlreadyPlayDuration.setText(String.format("已播%d%%", percent));
                        }
                        // Both the percentage and the emptied label take this color. Only the
                        // finished branch uses color_666.
                        tvAlreadyPlayDuration.setTextColor(getResources().getColor(R.color.color_8B57));
                    }
                }

                //设置是否高亮
                if (musicService != null && musicService.isPlaying() && PlaybackHelper.isSourceCurrent(musicService, item.getMediaSourceId())) {
                    playing.setVisibility(View.VISIBLE);
                    playing.setPlaying(true);
                    tvDuration.setVisibility(View.GONE);
                    tvAlreadyPlayDuration.setVisibility(View.GONE);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_E14138));
                } else {
                    // This step runs after the progress step, so the visibility set here replaces
                    // what was chosen for the progress label above.
                    playing.setVisibility(View.GONE);
                    tvDuration.setVisibility(View.VISIBLE);

                    tvAlreadyPlayDuration.setVisibility(View.VISIBLE);
                    playing.setPlaying(false);
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                }
            }
        };
        // Rows stack vertically, and the decoration adds space_15 of spacing between them.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemDecorationPowerful(ItemDecorationPowerful.VERTICAL
                , Color.parseColor("#00000000"), (int) getResources().getDimension(R.dimen.space_15)));

        // The position is used as a queue index. A tap on the row that is playing is ignored. Any
        // other row, or the current row while paused, goes to skipToIndex.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (musicService.isPlaying() && position == musicService.getPlayer().getPlayList().getPlayIndex()) {
                return;
            }
            musicService.skipToIndex(position);
        });
        // An album list pages by program, starting after the last source in the queue. A
        // hot-recommend list pages the recommend feed. Any other type never finishes the load-more
        // request.
        adapter.setOnLoadMoreListener(() -> {
            if (musicService != null && musicService.getPlayList() != null) {
                PlayListBean playList = musicService.getPlayList();
                // Paging by program needs both the last source's program id and its source id. An
                // album queue with no last source sends no request.
                if (playList.getListType() == PlayListBean.ALBUM_TYPE && playList.getLastMediaSource() != null) {
                    loadProgramList(playList.getLastMediaSource().getProgramId()
                            , playList.getLastMediaSource().getMediaSourceId());
                } else if (playList.getListType() == PlayListBean.HOT_RECOMMEND_TYPE) {
                    loadRecommendList(playList);
                }
            }
        }, recyclerView);
        // The base setup runs only after the adapter and its listeners exist.
        super.initViews();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Applies the same orientation rule as initViews whenever the configuration changes.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            cl_play_list_bg.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            cl_play_list_bg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMediaSourceChanged(IMediaSource mediaSource) {

    }

    @Override
    public void onPlayStateChanged(Integer state) {
        // The null check covers calls that arrive before initViews has built the adapter.
        // Rebinding every row is how the playing highlight moves when a source starts, pauses or
        // changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onServiceReady() {
        // The list is filled only when a source is current. The load-more switch follows the
        // queue's own flag, and the header cover shows the current source's large image.
        if (musicService.getCurrentMediaSource() != null) {
            adapter.setNewData(musicService.getPlayer().getPlayList().getiMediaSources());
            adapter.setEnableLoadMore(musicService.getPlayer().getPlayList().isEnableLoadMore());
            ImageLoader.loadAudioUrl(activity, playListCover, musicService.getCurrentMediaSource().getLargeImageUrl());
        }
    }

    /**
     * Asks the program playlist API for 20 items that follow mediaSourceId within program pid, for
     * the signed-in user. The reply then drives the adapter's load-more state.
     */
    private void loadProgramList(String pid, String mediaSourceId) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("num", String.valueOf(20));
        params.put("rid", mediaSourceId);
        params.put("type", String.valueOf(1));
        params.put("userId", UserSession.getUid());
        rxManager.add(Api.create(FMApiService.class).getProPlayList(params)
                .compose(RxSchedulerTransformer.create())
                .compose(ResponseTransformer.create())
                .subscribeWith(new ApiObserver<String>(activity, false) {
                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showShortString(message);
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // An empty body fails the load-more, while a parsed but empty resourceList
                        // ends it, because there are no more pages.
                        if (!TextUtils.isEmpty(data)) {
                            JsonElement root = new JsonParser().parse(data);
                            // Assumes the body is a JSON object holding a resourceList array. Any
                            // other shape throws from the Gson calls here.
                            JsonArray resourceList = root.getAsJsonObject().get("resourceList").getAsJsonArray();
                            ArrayList<AudioBean> list = new Gson().fromJson(resourceList, new TypeToken<List<AudioBean>>() {
                            }.getType());
                            if (list == null || list.isEmpty()) {
                                adapter.loadMoreEnd();
                            } else {
                                List<IMediaSource> sourceList = new ArrayList<>();
                                for (AudioBean audioBean : list) {
                                    sourceList.add(PlaybackHelper.toMediaEntity(audioBean));
                                }
                                // The page is appended only if the queue still ends with the
                                // source this request started from, so a late or repeated reply
                                // does not add a page twice or add it to another queue.
                                if (musicService != null && musicService.getLastMediaSource() != null
                                        && musicService.getLastMediaSource().getMediaSourceId().equals(mediaSourceId)) {
                                    musicService.getPlayer().getPlayList().addAudioList(sourceList);
                                    // The first inserted row is the queue size minus the page size.
                                    // Example: 40 items after adding 20 gives rows 20 to 39.
                                    adapter.notifyItemRangeInserted(musicService.getPlayer().getPlayList().getiMediaSources().size() - list.size(), list.size());
                                }
                                // A page shorter than 20 is taken as the last one. Example: 13
                                // items ends load-more, while 20 items keeps it open.
                                if (list.size() < 20) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    private void loadRecommendList(PlayListBean playList) {
        // The page number is the queue size divided by 20, plus one. For example, 45 queued items
        // gives 45 / 20 = 2, so page 3 is requested.
        rxManager.add(Api.create(FMApiService.class).getRecommendData("64", String.valueOf(playList.getiMediaSources().size() / 20 + 1))
                .compose(RxSchedulerTransformer.create())
                .compose(ResponseTransformer.create())
                .subscribeWith(new ApiObserver<String>(activity, false) {

                    @Override
                    public void onFailure(String message) {
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Like loadProgramList, an empty body fails the load-more; unlike it,
                        // this path shows no toast on error.
                        loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                        if (TextUtils.isEmpty(data)) {
                            adapter.loadMoreFail();
                            return;
                        }
                        JsonElement root = new JsonParser().parse(data);
                        // Items come from cardList here, where the program reply uses
                        // resourceList.
                        JsonArray resourceList = root.getAsJsonObject().get("cardList").getAsJsonArray();
                        ArrayList<AudioBean> list = new Gson().fromJson(resourceList, new TypeToken<List<AudioBean>>() {
                        }.getType());
                        if (list == null || list.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            List<IMediaSource> sourceList = new ArrayList<>();
                            for (AudioBean audioBean : list) {
                                sourceList.add(PlaybackHelper.toMediaEntity(audioBean));
                            }
                            // The page is appended only while the queue is still a recommend list,
                            // so a reply that arrives after a switch to another list is dropped.
                            if (musicService != null && musicService.getPlayList() != null && musicService.getPlayList().getListType() == PlayListBean.HOT_RECOMMEND_TYPE) {
                                musicService.getPlayer().getPlayList().addAudioList(sourceList);
                                adapter.notifyItemRangeInserted(musicService.getPlayer().getPlayList().getiMediaSources().size() - list.size(), list.size());
                            }
                            // Same rule as the program loader: a page under 20 items ends
                            // load-more.
                            if (list.size() < 20) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                }));
    }
}
