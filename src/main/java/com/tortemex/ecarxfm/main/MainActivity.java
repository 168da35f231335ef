/*
 * Hosts the four-tab main screen and a mini player strip, and connects them to the music service.
 * initViews builds the tab host, and its change listener records the chosen position in
 * selectedTab. onSaveInstanceState writes that index, restoreState reads it back, and setupTabs
 * selects whatever selectedTab holds when it runs. When the service connects, onServiceReady finds
 * a media source and pushes it and a play state to the mini player. The back key opens an exit
 * dialog instead of finishing the activity.
 */
package com.tortemex.ecarxfm.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.build.event.EventBusUtils;
import app.util.LogUtils;
import app.util.PrefUtils;
import app.media.browser.MediaBrowserManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fm.common.commonwidget.CommonFragmentDialog;
import com.fm.common.zzfragmenttabhost.ZzFragmentTabHost;
import com.tortemex.ecarxfm.BaseMusicActivity;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.bean.PlayListBean;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.service.FmMusicService;
import com.tortemex.ecarxfm.widgets.MiniPlayerView;

import java.util.ArrayList;

public class MainActivity extends BaseMusicActivity {

    @BindView(R.id.tab_layout)
    public ZzFragmentTabHost tabLayout;
    @BindView(R.id.fl_mini_player)
    public MiniPlayerView miniPlayerView;
    @BindView(R.id.iv_main_debug_icon)
    public ImageView ivMainDebugIcon;
    public CommonFragmentDialog exitDialog;
    /**
     * Position of the tab to show; 0 is the first fragment class, RecommendFragment. It is saved
     * under "save_position".
     */
    public int selectedTab = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }



    /**
     * Finds the selected tab's fragment by the tag the tab host keeps for that position. It
     * returns null before the tab host is bound, or if no fragment with that tag has been added
     * yet.
     */
    private Fragment getCurrentFragment() {
        if (tabLayout == null) return null;
        return getSupportFragmentManager().findFragmentByTag(
                tabLayout.getTabInfos().get(tabLayout.getSelection()).getTag());
    }



    /**
     * The fragment classes, tab names and both icon lists are matched by position, so position 2
     * is SearchFragment with the search icons. setSelection comes last, so selectedTab is applied
     * once everything else is configured.
     */
    private void setupTabs() {
        tabLayout.setup(this, getSupportFragmentManager(), R.id.content_view_pager)
                .setTabCount(4)
                .setFragmentClasses(RecommendFragment.class, ClassificationFragment.class, SearchFragment.class, MyHomeFragment.class)
                .setTabNames(R.array.tab_names)
                .setSelectedIcons(R.drawable.pic_recommend_tab_selected, R.drawable.pic_classification_tab_selected, R.drawable.pic_search_tab_selected, R.drawable.pic_my_tab_selected)
                .setUnselectedIcons(R.drawable.pic_recommend_tab_unselected, R.drawable.pic_classification_tab_unselected, R.drawable.pic_search_tab_unselected, R.drawable.pic_my_tab_unselected)
                .setIconWidth((int) getResources().getDimension(R.dimen.space_16))
                .setIconHeight((int) getResources().getDimension(R.dimen.space_16))
                .setNormalTextColor(R.color.white)
                .setSelectedTextColor(R.color.color_E14138).setOnTabChangeListener((tag, isChange, position) -> {
            // Keeps selectedTab current so onSaveInstanceState saves the tab the user is on.
            this.selectedTab = position;
        })
                .setSelection(selectedTab);
    }


    @Override
    public void initViews() {
        super.initViews();
        ivMainDebugIcon.setVisibility(View.GONE);
        setupTabs();
        setupListeners();
    }

    private void setupListeners() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that restoreState reads back.
        outState.putInt("save_position", selectedTab);
        LogUtils.logError("TAG", selectedTab + "onSaveInstanceState");
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, which falls back to the first tab.
            selectedTab = savedInstanceState.getInt("save_position");
            LogUtils.logError("TAG", selectedTab + "onCreateBundleInstanceState");
        }
    }

    /**
     * Back is consumed here: it shows a confirmation dialog and returns false, so the activity is
     * not finished. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.logError("BACK", "----------------");
            // The dialog is created on the first back press and reused after that. Its callback
            // wires the two buttons whenever the dialog view is created.
            if (null == exitDialog) {
                exitDialog = CommonFragmentDialog.newInstance();
                exitDialog.setOnCreateView(new CommonFragmentDialog.OnCreateView() {
                    @Override
                    public void onViewCreated(View view) {
                        TextView cancelButton, exitButton;
                        cancelButton = view.findViewById(R.id.cancle_bt_tv);
                        exitButton = view.findViewById(R.id.exit_bt_tv);
                        cancelButton.setOnClickListener(v -> exitDialog.dismiss());
                        // Exit releases the media browser if one exists, stops FmMusicService and
                        // posts an exit event. dismissAllowingStateLoss lets the dismissal go
                        // through even if the activity state was already saved.
                        exitButton.setOnClickListener(v -> {
                            exitDialog.dismissAllowingStateLoss();
                            if (MediaBrowserManager.Companion.getInstance() != null)
                                MediaBrowserManager.Companion.getInstance().release();
                            MainActivity.this.stopService(new Intent(context, FmMusicService.class));
                            EventBusUtils.getInstance().postExit(context, true);
                        });
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.dialog_exit_full;
                    }
                });
            }
            exitDialog.show(context, "exit_dialog");
            return false;
        } else {
            LogUtils.logError("BACK", "+++++++++++++++++");
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Runs once the base class holds musicService. It prefers the source the service already has.
     * Otherwise it parses the JSON saved under "last_play_audio_key" as an AudioMediaEntity. If
     * that gives an object, it installs it as a one-item playlist at index 0 and calls
     * loadMore(false). If neither exists, source stays null and the mini player is bound to null.
     */
    @Override
    public void onServiceReady() {
        IMediaSource source = null;
        if (musicService.getCurrentMediaSource() != null) {
            source = musicService.getCurrentMediaSource();
        } else if (!TextUtils.isEmpty(PrefUtils.getString("last_play_audio_key"))) {
            source = JSON.parseObject(PrefUtils.getString("last_play_audio_key"), AudioMediaEntity.class);
            if (source != null) {
                ArrayList<IMediaSource> iMediaSources = new ArrayList<>();
                iMediaSources.add(source);
                PlayListBean playListBean = new PlayListBean(iMediaSources, 0);
                musicService.setPlayList(playListBean);
                musicService.loadMore(false);
            }
        }
        if (miniPlayerView != null) {
            miniPlayerView.setService(musicService);
        }
        MainActivity.this.onMediaSourceChanged(source);
        // This always reports STATE_NONE here, whatever the service is doing.
        MainActivity.this.onPlayStateChanged(PlaybackStateCompat.STATE_NONE);
    }

    /**
     * Both player callbacks skip the update when miniPlayerView is null, which is the case after
     * the view binding's unbind.
     */
    @Override
    public void onMediaSourceChanged(IMediaSource source) {
        if (miniPlayerView != null) {
            miniPlayerView.bindSource(source);
        }
    }

    @Override
    public void onPlayStateChanged(Integer state) {
        if (miniPlayerView != null) {
            miniPlayerView.updatePlayState(state);
        }
    }

    @Override
    public void onPlayerReset() {

    }
}
