/*
 * Shows one program's detail page: the program id and name come from the launching intent, and the
 * page lists that program's audio episodes under a header with subscribe and play-all buttons,
 * plus a mini player. initViews builds the header and adapter, then initListeners wires clicks and
 * starts the requests: program details, the first page of episodes, and the subscription status
 * when logged in. Episode paging is driven by the shared pageNum, which load-more raises before a
 * request and which a failed or empty later page lowers again. The subscribe button reads and
 * writes the shared subStatus field. Music-service callbacks refresh the rows' playing indicator
 * and the mini player, and orientation decides whether the cover shows as a landscape background
 * or inside the list header.
 */
package com.tortemex.ecarxfm.details;

import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.build.rx.ApiObserver;
import app.common.build.rx.ResponseTransformer;
import app.common.build.rx.RxSchedulerTransformer;
import app.util.ActivityUtils;
import app.util.ImageLoader;
import app.util.ToastUtils;
import app.time.DateTimeUtils;
import b.e.a.util.PlaybackHelper;
import b.e.a.util.UserSession;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fm.common.api.Api;
import com.fm.common.basebean.Message;
import com.fm.common.commonwidget.LoadingTip;
import com.tortemex.ecarxfm.BaseMusicActivity;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.bean.AudioBean;
import com.tortemex.ecarxfm.bean.PlayListBean;
import com.tortemex.ecarxfm.bean.ProgramBean;
import com.tortemex.ecarxfm.db.AppDataBase;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;
import com.tortemex.ecarxfm.login.LoginActivity;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.widgets.ItemDecorationPowerful;
import com.tortemex.ecarxfm.widgets.MiniPlayerView;
import com.tortemex.ecarxfm.widgets.StartPlayView;
import com.tortemex.ecarxfm.widgets.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumDetailsActivity extends BaseMusicActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.loading_view)
    public LoadingTip loadingTip;
    @BindView(R.id.mini_player)
    public MiniPlayerView miniPlayerView;
    @BindView(R.id.album_details_cover)
    public RoundedImageView roundedImageView;
    @BindView(R.id.cl_album_bg)
    public ConstraintLayout cl_album_bg;

    /**
     * Program id read from the "pid_key" extra; every request on this page is keyed by it.
     */
    public String programId;
    public ProgramBean programBean;
    /**
     * Episode data handed to the adapter; page 1 clears and refills it, and every play action
     * builds its playlist from it, so only pages loaded so far can be played.
     */
    public List<AudioBean> audioList = new ArrayList<>();
    /**
     * One-based number of the last requested episode page; load-more raises it before requesting,
     * and a failed or empty later page lowers it again so the next scroll asks for the same page.
     */
    public int pageNum = 1;
    public BaseQuickAdapter adapter;
    /**
     * Both buttons live in the list header, not in the activity layout, so they exist only after
     * initViews inflates the header.
     */
    public TextView subscribeView, startView;
    public View headerView;
    public ConstraintLayout programHeaderLayout;
    /**
     * Portrait copy of the cover; roundedImageView is the landscape copy, and both get the same
     * image.
     */
    public RoundedImageView headerCover;
    public TextView programNameView, headerContentView;
    /**
     * Server subscription state as a string; only "1" is shown as subscribed. It starts as "0"
     * until querySubStatus or changeSubscription succeeds.
     */
    public String subStatus = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_details;
    }

    @Override
    public void initViews() {
        super.initViews();
        programId = getIntent().getStringExtra("pid_key");
        String programName = getIntent().getStringExtra("pid_name");
        titleBar.setTitle(TextUtils.isEmpty(programName) ? getString(R.string.album_details) : programName);
        // Without a program id only the title is set; the header, adapter and listeners are never
        // created, so nothing is requested and adapter stays null, which onPlayStateChanged checks
        // for.
        if (TextUtils.isEmpty(programId)) {
            return;
        }
        recyclerView.setPadding((int) getResources().getDimension(R.dimen.space_23), 0, (int) getResources().getDimension(R.dimen.space_23), 0);
        // Inflated without a parent because the adapter attaches it as the first list row, so it
        // scrolls with the episodes.
        headerView = View.inflate(context, R.layout.album_details_header_layout, null);
        subscribeView = headerView.findViewById(R.id.header_album_sub);
        startView = headerView.findViewById(R.id.header_album_start);
        programHeaderLayout = headerView.findViewById(R.id.cl_album_pro_header);
        headerCover = headerView.findViewById(R.id.iv_album_header);
        programNameView = headerView.findViewById(R.id.tv_album_program);
        headerContentView = headerView.findViewById(R.id.tv_album_header_content);
        // Portrait shows cover, name and description inside the list header; landscape hides that
        // block and shows the separate cover background. Any other orientation value keeps the
        // layout's defaults.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            cl_album_bg.setVisibility(View.GONE);
            programHeaderLayout.setVisibility(View.VISIBLE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cl_album_bg.setVisibility(View.VISIBLE);
            programHeaderLayout.setVisibility(View.GONE);
        }
        (adapter = new BaseQuickAdapter<AudioBean, BaseViewHolder>(R.layout.item_single_phase_layout, audioList) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, AudioBean item) {
                TextView titleView = helper.getView(R.id.tv_item_single_phase_title);
                TextView playProgressView = helper.getView(R.id.tv_item_single_phase_already_duration);
                TextView durationView = helper.getView(R.id.tv_item_single_phase_duration);
                StartPlayView playingView = helper.getView(R.id.item_single_phase_playing);
                titleView.setText(item.getTitle());
                // Duration arrives in seconds and is shown as a clock string.
                durationView.setText(DateTimeUtils.formatSecondsClock(item.getDuration()));
                // Each bind looks up this episode in the local play-history store; a record means
                // it has been played before.
                AudioMediaEntity playRecordEntity = AppDataBase.getInstance().getHistoricalRecordDao().findByAudioId(item.getId());
                if (playRecordEntity != null) {
                    playProgressView.setVisibility(View.VISIBLE);
                    // A played length that reaches or passes the stored duration counts as
                    // finished.
                    if (playRecordEntity.getAlready_play_length() >= playRecordEntity.getDuration()) {
                        playProgressView.setText(getString(R.string.already_play_end));
                        playProgressView.setTextColor(AlbumDetailsActivity.this.getResources().getColor(R.color.color_666));
                    } else {
                        // Whole percent, truncated. For example, 45 s played of 600 s gives 7.5,
                        // which shows as 7%. Anything under 1% gives 0 and empties the label.
                        int progress = (int) (playRecordEntity.getAlready_play_length() * 100f / playRecordEntity.getDuration());
                        if (progress == 0) {
                            playProgressView.setText("");
                            playProgressView.setVisibility(View.GONE);
                        } else {
                            // The doubled percent sign in the format prints a literal percent
                            // after the number.
                            playProgressView.setText(String.format("已播%d%%", progress));
                        }
                        playProgressView.setTextColor(AlbumDetailsActivity.this.getResources().getColor(R.color.color_8B57));
                    }
                } else {
                    playProgressView.setText("");
                    playProgressView.setVisibility(View.GONE);
                }
                // The row currently playing replaces the duration and progress with an animated
                // indicator. Every other row forces progress VISIBLE again, even when it was
                // hidden above, so a row with no record or under 1% shows an empty label.
                if (musicService != null && musicService.isPlaying() && PlaybackHelper.isSourceCurrent(musicService, item.getId())) {
                    playingView.setVisibility(View.VISIBLE);
                    playingView.setPlaying(true);
                    durationView.setVisibility(View.GONE);
                    playProgressView.setVisibility(View.GONE);
                    titleView.setTextColor(AlbumDetailsActivity.this.getResources().getColor(R.color.color_E14138));
                } else {
                    playingView.setVisibility(View.GONE);
                    durationView.setVisibility(View.VISIBLE);
                    playProgressView.setVisibility(View.VISIBLE);
                    playingView.setPlaying(false);
                    titleView.setTextColor(AlbumDetailsActivity.this.getResources().getColor(R.color.white));
                }
            }
        }).addHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Transparent divider, so the decoration only adds vertical spacing between rows.
        recyclerView.addItemDecoration(new ItemDecorationPowerful(ItemDecorationPowerful.VERTICAL, Color.parseColor("#00000000"), (int) getResources().getDimension(R.dimen.space_15)));
        recyclerView.setAdapter(adapter);
        // Must follow adapter and header setup, because initListeners attaches listeners to them
        // and then starts the first loads.
        initListeners();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Re-applies the same portrait/landscape switch as initViews when the orientation changes
     * without the activity being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            cl_album_bg.setVisibility(View.GONE);
            programHeaderLayout.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cl_album_bg.setVisibility(View.VISIBLE);
            programHeaderLayout.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        // Raises pageNum before the request; loadAudioList undoes that when the page fails or
        // comes back empty.
        adapter.setOnLoadMoreListener(() -> {
            pageNum++;
            loadAudioList();
        }, recyclerView);
        // Clicking a row hands the whole loaded list to PlaybackHelper.togglePlayList as a
        // playlist that starts at the clicked position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (musicService == null || audioList.isEmpty()) {
                return;
            }
            ArrayList<IMediaSource> mediaSourceList = new ArrayList<>();
            for (AudioBean bean : audioList) {
                mediaSourceList.add(PlaybackHelper.toMediaEntity(bean));
            }
            PlayListBean listBean = new PlayListBean(mediaSourceList, position);
            PlaybackHelper.togglePlayList(context, musicService, listBean);
        });
        subscribeView.setOnClickListener(v -> {
            // Logged-out users are sent to login; the "login_success" listener registered below
            // then fetches the status for the new user.
            if (!UserSession.isLoggedIn()) {
                ActivityUtils.startActivity(context, LoginActivity.class);
                return;
            }
            // "1" subscribes, "4" cancels the subscription
            changeSubscription("1".equals(subStatus) ? "4" : "1");
        });
        // Plays the whole loaded list from its first episode; with nothing loaded a toast is shown
        // instead.
        startView.setOnClickListener(v -> {
            if (audioList.isEmpty()) {
                ToastUtils.showShortString("未获取到栏目单期信息");
                return;
            }
            if (musicService == null || audioList.isEmpty()) {
                return;
            }
            ArrayList<IMediaSource> mediaSourceList = new ArrayList<>();
            for (AudioBean bean : audioList) {
                mediaSourceList.add(PlaybackHelper.toMediaEntity(bean));
            }
            PlayListBean listBean = new PlayListBean(mediaSourceList, 0);
            PlaybackHelper.togglePlayList(context, musicService, listBean);
        });
        // After a login, the subscription state is fetched again so the button label matches the
        // new user.
        rxManager.on("login_success", message -> querySubStatus());
        // The loading indicator is cleared only by the program-details response; the episode
        // request does not touch it.
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        // The status request carries the user id, so it is only sent when a user is logged in.
        if (UserSession.isLoggedIn()) {
            querySubStatus();
        }
        // Details and the first episode page are requested together, and either response may
        // arrive first.
        loadProgramDetails();
        loadAudioList();
    }

    /**
     * Fetches program metadata for programId and the current user. Success fills both cover images
     * and the header name and description; a null body or a failure marks the loading view as
     * error.
     */
    private void loadProgramDetails() {
        rxManager.add(
                Api.create(FMApiService.class)
                        .getProgramDetailsData(programId, UserSession.getUid())
                        .compose(RxSchedulerTransformer.create())
                        .compose(ResponseTransformer.create())
                        .subscribeWith(new ApiObserver<ProgramBean>(context, false) {
                            @Override
                            public void onSuccess(ProgramBean bean) {
                                loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                                if (bean != null) {
                                    programBean = bean;
                                    ImageLoader.loadAudioUrl(context, roundedImageView, programBean.getImg370_370());
                                    ImageLoader.loadAudioUrl(context, headerCover, programBean.getImg370_370());
                                    headerContentView.setText(bean.getProgramDetails());
                                    programNameView.setText(bean.getProgramName());
                                } else {
                                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                ToastUtils.showShortString(message);
                                loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                            }
                        })
        );
    }

    /**
     * Requests episode page pageNum for programId with type 1. The response is a JSON string whose
     * "list" field holds the episodes: page 1 replaces audioList, and later pages either append or
     * end paging.
     */
    private void loadAudioList() {
        Map<String, String> map = new HashMap<>();
        map.put("pid", programId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("type", String.valueOf(1));
        rxManager.add(
                Api.create(FMApiService.class)
                        .getProgramAudioList(map)
                        .compose(RxSchedulerTransformer.create())
                        .compose(ResponseTransformer.create())
                        .subscribeWith(new ApiObserver<String>(context, false) {

                            @Override
                            public void onFailure(String message) {
                                // A failed later page undoes the increment and puts the adapter's
                                // load-more footer into its failed state. A failed first page
                                // instead shows the error message as an empty view.
                                if (pageNum > 1) {
                                    pageNum--;
                                    adapter.loadMoreFail();
                                } else {
                                    // Keeps the header visible above the empty view, so the
                                    // subscribe and play buttons stay reachable.
                                    adapter.setHeaderAndEmpty(true);
                                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    TextView emptyView = new TextView(context);
                                    emptyView.setLayoutParams(params);
                                    emptyView.setText(message);
                                    emptyView.setPadding(0, (int) getResources().getDimension(R.dimen.space_50), 0, 0);
                                    emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
                                    emptyView.setTextColor(getResources().getColor(R.color.white_alpha_half));
                                    emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_size_16));
                                    adapter.setEmptyView(emptyView);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onSuccess(String dataString) {
                                if (!TextUtils.isEmpty(dataString)) {
                                    JSONObject jsonObject = JSON.parseObject(dataString);
                                    List<AudioBean> list = JSON.parseArray(jsonObject.getString("list"), AudioBean.class);
                                    // A missing list counts as an empty page.
                                    if (list == null) list = new ArrayList<>();
                                    // A first-page response replaces everything shown, and it also
                                    // sets the start button's label.
                                    if (pageNum == 1) {
                                        audioList.clear();
                                        audioList.addAll(list);
                                        adapter.setNewData(audioList);
                                        // The button reads "continue" only when the first episode
                                        // has a history record short of its duration. No record, a
                                        // finished record or an empty page give "play all".
                                        // Example: 120 s of 600 s played gives continue; 600 of
                                        // 600 gives play all.
                                        AudioMediaEntity playRecordEntity = list.isEmpty() ? null
                                                : AppDataBase.getInstance().getHistoricalRecordDao().findByAudioId(list.get(0).getId());
                                        if (playRecordEntity != null && playRecordEntity.getAlready_play_length() < playRecordEntity.getDuration())
                                            startView.setText(getString(R.string.continue_playing));
                                        else
                                            startView.setText(getString(R.string.play_it_all));
                                    } else {
                                        // An empty later page means there is no more data: pageNum
                                        // goes back to the last page that had items, and the
                                        // adapter stops asking for more.
                                        if (list == null || list.isEmpty()) {
                                            pageNum--;
                                            adapter.loadMoreEnd();
                                        } else {
                                            adapter.addData(list);
                                            adapter.loadMoreComplete();
                                        }
                                    }
                                }
                            }
                        }));
    }

    /**
     * Stores the server's status string and sets the button label from it; a failure only shows a
     * toast and leaves both unchanged.
     */
    private void querySubStatus() {
        rxManager.add(
                Api.create(FMApiService.class)
                        .queryQuickIsSubByPid(UserSession.getUid(), programId)
                        .compose(RxSchedulerTransformer.create())
                        .compose(ResponseTransformer.create())
                        .subscribeWith(new ApiObserver<String>(context, false) {

                            @Override
                            public void onFailure(String message) {
                                ToastUtils.showShortString(message);
                            }

                            @Override
                            public void onSuccess(String subStatus) {
                                // The callback parameter shadows the field, so the field is
                                // written through the outer-class reference.
                                AlbumDetailsActivity.this.subStatus = subStatus;
                                subscribeView.setText("1".equals(AlbumDetailsActivity.this.subStatus) ? getString(R.string.already_sub) : getString(R.string.subscription));
                            }
                        }));
    }

    /**
     * Sends the requested state for this program as a one-element JSON array for the current user.
     * On success the local state is set without asking the server again: "4" becomes "0" and any
     * other value becomes "1". A "sub_change" event is then posted for listeners on rxManager.
     */
    public void changeSubscription(String status) {
        JSONArray array = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("objType", String.valueOf(1));
        jsonObject.put("objId", programId);
        jsonObject.put("statusSub", status);
        array.add(jsonObject);
        // Produces, for example, [{"objType":"1","objId":"<pid>","statusSub":"4"}].
        String subJsonStr = array.toJSONString();
        Api.create(FMApiService.class)
                .getMyQuickChangeSub(UserSession.getUid(), subJsonStr)
                .compose(RxSchedulerTransformer.create())
                .compose(ResponseTransformer.create())
                .subscribe(new ApiObserver<String>(context, true) {

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showShortString(message);
                    }

                    @Override
                    public void onSuccess(String s) {
                        if ("4".equals(status)) {
                            subStatus = "0";
                            subscribeView.setText(getString(R.string.subscription));
                        } else {
                            subStatus = "1";
                            subscribeView.setText(getString(R.string.already_sub));
                        }
                        rxManager.post("sub_change", new Message());
                    }
                });
    }

    /**
     * Once the music service is available, the mini player gets the service and starts in the
     * stopped state. It is then bound to whatever source the service already holds.
     */
    @Override
    public void onServiceReady() {
        if (miniPlayerView != null) {
            miniPlayerView.setService(musicService);
            miniPlayerView.updatePlayState(PlaybackStateCompat.STATE_STOPPED);
        }
        onMediaSourceChanged(musicService.getCurrentMediaSource());
    }

    @Override
    public void onMediaSourceChanged(IMediaSource mediaSource) {
        if (miniPlayerView != null) {
            miniPlayerView.bindSource(mediaSource);
        }
    }

    /**
     * Any play-state change rebinds every row, because the playing indicator in convert depends on
     * isPlaying and on the current source.
     */
    @Override
    public void onPlayStateChanged(Integer state) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (miniPlayerView != null) {
            miniPlayerView.updatePlayState(state);
        }
    }
}
