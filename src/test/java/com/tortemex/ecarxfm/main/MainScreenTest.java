/*
 * Drives MainActivity under Robolectric against a local FmStubServer. RxJava's io scheduler is
 * swapped for a TestScheduler, so every network request waits until idle releases it and its
 * result is posted to the main looper. setUp resets shared statics, binds FmMusicService and
 * builds the activity. The helpers tab, row and scrollToEnd click or scroll and then always idle,
 * while started and nextStarted read the activity launches the shadow recorded. Tests check
 * fragment fields, service playback, toasts and intents, and some point Api at a closed port
 * partway through to make requests fail.
 */
package com.tortemex.ecarxfm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefUtils;
import b.e.a.util.UserSession;

import com.alibaba.fastjson.JSON;
import com.fm.common.api.Api;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.TestHost;
import com.tortemex.ecarxfm.bean.UserBean;
import com.tortemex.ecarxfm.db.AppDataBase;
import com.tortemex.ecarxfm.details.AboutMeActivity;
import com.tortemex.ecarxfm.details.AlbumDetailsActivity;
import com.tortemex.ecarxfm.details.PlayListActivity;
import com.tortemex.ecarxfm.details.PlayingActivity;
import com.tortemex.ecarxfm.details.SubAndHistoryActivity;
import com.tortemex.ecarxfm.login.LoginActivity;
import com.tortemex.ecarxfm.service.FmMusicService;

import fmserver.FmStubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 2, 3, 4, 5, 9 and the My tab of 13: MainActivity with its tabs and mini player against the
 * stand-in server; requests run when the test runs the io scheduler (idle) and land on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp-port")
public class MainScreenTest {
    /**
     * Static so the static idle helper can reach it. Once setUp installs the handler,
     * Schedulers.io() returns it, and io work queues until triggerActions runs it on the test
     * thread.
     */
    private static final TestScheduler IO = new TestScheduler();
    private FmStubServer server;
    private FmMusicService service;
    private ServiceController<FmMusicService> serviceController;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, because the fragments queue requests during setup.
        // Later tests restore Api's base URLs to this server's address, so it is the default
        // target.
        server = TestHost.start();
        // Installed before the activity exists, so requests created during setup are already
        // scheduled on IO rather than on real threads.
        RxJavaPlugins.setIoSchedulerHandler(s -> IO);
        // These three lines reset the static preference holder, the database instance and the user
        // session, which an earlier test may have left set.
        PrefUtils.preferences = null;
        AppDataBase.instance = null;
        UserSession.clearUser();
        // The service is bound before the activity is set up, so the screens find it when they
        // start; recommendLoadsBeforeTheMusicServiceIsBound covers the other order.
        serviceController = TestHost.bindMusicService();
        service = serviceController.get();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Lets the setup requests run and deliver before any test reads the screens.
        idle(0);
    }

    @After
    public void tearDown() {
        // Some tests finish or recreate the activity, so only a live one is taken through pause,
        // stop and destroy.
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        serviceController.destroy();
        // Clears the io handler and any error handler a test installed, so no later test inherits
        // them.
        RxJavaPlugins.reset();
    }

    /** Runs the main looper for ms, then the requests made so far, then what they posted. */
    private static void idle(long ms) {
        // The extra 20 ms also runs posts delayed by exactly ms; for example, idle(600) advances
        // the clock 620 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms + 20));
        // Repeated so that requests started by what the previous round delivered also run and post
        // back; three rounds bound how long such a chain may be.
        for (int i = 0; i < 3; i++) {
            IO.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the fragment the tab bar maps to position, looked up by that tab's tag, after
     * asserting that it is an instance of cls.
     */
    private <T extends Fragment> T tab(int position, Class<T> cls) {
        main.tabLayout.getChildAt(position).performClick();
        idle(600); // past the fast-click guard
        Fragment f = main.getSupportFragmentManager()
                .findFragmentByTag(main.tabLayout.getTabInfos().get(position).getTag());
        assertTrue(cls.isInstance(f));
        return cls.cast(f);
    }

    /**
     * Scrolls first because RecyclerView only has holders for rows that are laid out. Without the
     * scroll and idle, findViewHolderForAdapterPosition could return null and itemView would
     * throw.
     */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reaching the last item starts the list's next page. The first idle runs that request and
     * binds the rows; the second runs what the new rows post.
     */
    private static void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(100);
        idle(100);
    }

    /**
     * Each call takes the oldest recorded activity launch not yet read, so consecutive checks see
     * successive launches; it returns null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Class name of the next launch, or null when nothing was launched; the My tab test relies on
     * null to show a click opened nothing.
     */
    private String started() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void fourTabsSwitchFragmentsAndTheSelectedTabSurvivesRecreation() {
        // One child view per tab, and the first tab is selected on start.
        assertEquals(4, main.tabLayout.getChildCount());
        assertEquals("分类", ((TextView) main.tabLayout.getChildAt(1).findViewById(R.id.textview)).getText().toString());
        assertEquals(0, main.tabLayout.getSelection());
        tab(1, ClassificationFragment.class);
        tab(3, MyHomeFragment.class);
        SearchFragment search = tab(2, SearchFragment.class);
        assertTrue(search.isVisible());
        // Switching tabs hides the previous fragment instead of removing it, so the recommend
        // fragment still exists but is hidden.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(main.tabLayout.getTabInfos().get(0).getTag()).isHidden());

        // The controller now holds a new activity instance, so main must be fetched again.
        controller.recreate();
        main = controller.get();
        idle(0);
        assertEquals(2, main.selectedTab);
        assertEquals(2, main.tabLayout.getSelection());
        Fragment restored = main.getSupportFragmentManager().findFragmentByTag(main.tabLayout.getTabInfos().get(2).getTag());
        assertTrue(restored instanceof SearchFragment);
        assertTrue(restored.isVisible());
        // Exactly one SearchFragment after restore means the activity reused the restored fragment
        // and did not add a second one.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchFragment).count());
        assertEquals(2, restored.getChildFragmentManager().getFragments().size()); // the restored result panes, none added
    }

    @Test
    public void backOpensTheExitDialogCancelClosesItExitStopsTheServiceAndFinishes() {
        // Back is delivered through onKeyDown, and the activity answers with the exit dialog
        // instead of finishing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
        assertTrue(main.exitDialog.isAdded());
        main.exitDialog.getView().findViewById(R.id.cancle_bt_tv).performClick();
        idle(0);
        assertFalse(main.exitDialog.isAdded());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
        main.exitDialog.getView().findViewById(R.id.exit_bt_tv).performClick();
        idle(0);
        // The exit button stops FmMusicService before finishing, and the shadow application
        // records that stop.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(FmMusicService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitDialogRestoredByRecreationGoesAwayAndBackOpensANewOne() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
        // The dialog is showing when the activity is recreated.
        controller.recreate();
        main = controller.get();
        idle(0);
        // The recreated activity is left with no fragment under the dialog's tag.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("exit_dialog"));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
        // A new back press still opens a dialog, so exitDialog now refers to one attached to the
        // recreated activity.
        assertTrue(main.exitDialog.isAdded());
    }

    @Test
    public void recommendShowsBannerAndPagesAndTapPlaysTheListFromTheItem() {
        // The start tab, so its fragment exists without a click.
        RecommendFragment recommend = (RecommendFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.tabLayout.getTabInfos().get(0).getTag());
        assertEquals("1", recommend.banner.getId());
        // After setup the first page holds 20 items out of 45 reported in total.
        assertEquals(20, recommend.audioList.size());
        assertEquals(45, recommend.cardListCount);
        assertEquals("三国故事 第1集", recommend.audioList.get(0).getTitle());
        assertNotNull(PrefUtils.getString("last_play_audio_key")); // nothing played yet: the first item is preloaded
        // The preloaded item's title is shown even though nothing is playing.
        assertEquals("三国故事 第1集", main.miniPlayerView.tvTitle.getText().toString());

        scrollToEnd(recommend.recyclerView);
        // Reaching the end loads page 2, which takes the list from 20 to 40 items.
        assertEquals(40, recommend.audioList.size());
        assertEquals(2, recommend.page);

        row(recommend.recyclerView, 3).performClick(); // row 0 is the header
        idle(100);
        // A tap opens the playing screen as well as starting playback.
        assertEquals(PlayingActivity.class.getName(), started());
        // With the header at row 0, adapter row 3 is audioList index 2. That item becomes the
        // current source, and all 40 loaded items go to the service as its list.
        assertEquals(recommend.audioList.get(2).getId(), service.getCurrentMediaSource().getMediaSourceId());
        assertEquals(40, service.getPlayList().getiMediaSources().size());
        assertTrue(service.isPlaying());

        idle(600); // past the fast-click guard
        recommend.subButton.performClick();
        assertEquals(LoginActivity.class.getName(), started()); // subscriptions need a login
        idle(600);
        // History opens SubAndHistoryActivity with type "2"; subscriptions use "1", as the My tab
        // test shows.
        recommend.historyButton.performClick();
        Intent history = nextStarted();
        assertEquals(SubAndHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("2", history.getStringExtra("ACTIVITY_TYPE_KEY"));
    }

    @Test
    public void bannerTypeOnePlaysItsAudioAndTypeTwoOpensTheAlbum() {
        RecommendFragment recommend = (RecommendFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.tabLayout.getTabInfos().get(0).getTag());
        // The loaded banner is of the kind that plays its own resource, so the click makes that
        // resource the current source.
        recommend.bannerImage.performClick();
        idle(100);
        assertEquals(recommend.banner.getResourceInfo().getId(), service.getCurrentMediaSource().getMediaSourceId());
        assertTrue(service.isPlaying());

        recommend.banner.redirectType = 2; // the stand-in's second banner, which the fragment passes over
        recommend.banner.redirectId = "106";
        // With redirectType 2, the same click opens the album whose id is redirectId instead of
        // playing.
        recommend.bannerImage.performClick();
        Intent album = nextStarted();
        assertEquals(AlbumDetailsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("106", album.getStringExtra("pid_key"));
    }

    @Test
    public void recommendShowsTheErrorWithRetryWhenTheServerFailsAndRetryReloads() {
        RecommendFragment recommend = (RecommendFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.tabLayout.getTabInfos().get(0).getTag());
        // The retry button sits inside loadingTip, the overlay shown over the list.
        View retry = recommend.loadingTip.findViewById(R.id.bt_operate);
        Api.setBaseUrl("http://127.0.0.1:9/", "http://127.0.0.1:9/"); // nothing listens there
        // The retry fails, so the overlay and its retry button stay visible.
        retry.performClick();
        idle(0);
        assertEquals(View.VISIBLE, recommend.loadingTip.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());

        Api.setBaseUrl(server.getBaseUrl(), server.getBaseUrl());
        // With the server's URLs back, the retry loads page 1 again: 20 items and no overlay.
        retry.performClick();
        idle(0);
        assertEquals(View.GONE, recommend.loadingTip.getVisibility());
        assertEquals(20, recommend.audioList.size());
        assertEquals(1, recommend.page);
    }

    @Test
    public void classificationShowsCategoriesAndProgrammesAndOpensTheAlbum() {
        ClassificationFragment cls = tab(1, ClassificationFragment.class);
        // Four categories in the menu.
        assertEquals(4, cls.menuList.size());
        assertEquals(7, cls.contentAdapter.getData().size()); // category 1: a page of 6, then the end loads the 7th

        // Tapping the third category selects it and loads its two programmes.
        row(cls.rvClassificationTab, 2).performClick();
        idle(100);
        assertEquals(2, cls.selectedTabPosition);
        assertEquals(2, cls.contentAdapter.getData().size());
        // Row 1 of that category's programmes opens album 302.
        row(cls.rvClassificationContent, 1).performClick();
        Intent album = nextStarted();
        assertEquals(AlbumDetailsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("302", album.getStringExtra("pid_key"));

        row(cls.rvClassificationTab, 0).performClick(); // cached: shown without a new page
        idle(100);
        // Category 0 again shows its seven programmes.
        assertEquals(7, cls.contentAdapter.getData().size());
    }

    @Test
    public void classificationContentErrorCoversTheListAndReloadLoadsTheCategory() {
        Api.setBaseUrl("http://127.0.0.1:9/", server.getBaseUrl()); // categories load, programmes fail
        ClassificationFragment cls = tab(1, ClassificationFragment.class);
        // Only the programme request fails, so loadingTip covers the content list.
        assertEquals(View.VISIBLE, cls.loadingTip.getVisibility());
        View cover = cls.loadingTip.getChildAt(0);
        // The cover is the dark color_202020 and clickable, so touches stop at it instead of
        // reaching the list beneath.
        assertEquals(main.getColor(R.color.color_202020), ((ColorDrawable) cover.getBackground()).getColor());
        assertTrue(cover.isClickable());

        Api.setBaseUrl(server.getBaseUrl(), server.getBaseUrl());
        // Retry after restoring the URLs loads the selected category.
        cls.loadingTip.findViewById(R.id.bt_operate).performClick();
        idle(100);
        assertEquals(View.GONE, cls.loadingTip.getVisibility());
        assertFalse(cls.contentAdapter.getData().isEmpty());

        // The programme URL is broken again, so the third category's first page fails.
        Api.setBaseUrl("http://127.0.0.1:9/", server.getBaseUrl());
        row(cls.rvClassificationTab, 2).performClick(); // its first page fails
        idle(100);
        Api.setBaseUrl(server.getBaseUrl(), server.getBaseUrl());
        // Goes to another category and back, so the failed one has to be shown again.
        row(cls.rvClassificationTab, 0).performClick();
        idle(100);
        row(cls.rvClassificationTab, 2).performClick(); // back again: the page is asked for anew
        idle(100);
        // Two programmes and no overlay show that the new request succeeded.
        assertEquals(2, cls.contentAdapter.getData().size());
        assertEquals(View.GONE, cls.loadingTip.getVisibility());
    }

    @Test
    public void recommendLoadsBeforeTheMusicServiceIsBound() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // on a device these end the app
        PrefUtils.putString("last_play_audio_key", "");
        // From here on Robolectric refuses binds to FmMusicService, so this second activity never
        // gets the service.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), FmMusicService.class));
        ActivityController<MainActivity> unbound = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        RecommendFragment recommend = (RecommendFragment) unbound.get().getSupportFragmentManager()
                .findFragmentByTag(unbound.get().tabLayout.getTabInfos().get(0).getTag());
        // The recommend list still loads, and no error reached the RxJava error handler.
        assertEquals(20, recommend.audioList.size());
        assertTrue(crashes.isEmpty());
        // Torn down here because tearDown only handles the activity from setUp.
        unbound.pause().stop().destroy();
    }

    @Test
    public void searchShowsHotListResultsAndKeepsSixNewestHistoryKeywords() {
        SearchFragment search = tab(2, SearchFragment.class);
        // Six hot-list entries; the ranking tag is visible on row 2 and gone on row 3.
        assertEquals(6, search.recommendList.size());
        assertEquals(View.VISIBLE, row(search.rvSearchRecommend, 2).findViewById(R.id.iv_album_ranking_tag).getVisibility());
        assertEquals(View.GONE, row(search.rvSearchRecommend, 3).findViewById(R.id.iv_album_ranking_tag).getVisibility());

        search.editText.setText("故事");
        // IME_ACTION_SEARCH acts like the keyboard's search key.
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(100);
        assertEquals(View.VISIBLE, search.clSearchContent.getVisibility());
        // Results go to two child panes: one album, 101, and 20 single episodes.
        assertEquals(1, search.albumResultFragment.programList.size());
        assertEquals("101", search.albumResultFragment.programList.get(0).getId());
        assertEquals(20, search.singlePhaseResultFragment.audioList.size());
        // Switches to the episode pane, whose rows are then checked.
        search.tvSinglePhase.performClick();
        idle(0);
        // The first episode row does not show the playing marker.
        assertEquals(View.GONE, row(search.singlePhaseResultFragment.rvResultView, 0).findViewById(R.id.item_single_phase_playing).getVisibility());
        scrollToEnd(search.singlePhaseResultFragment.rvResultView);

        // Seven searches with one repeat. The repeated keyword moves to the front instead of
        // appearing twice: after the second 红楼 the list is 红楼, 唐诗, 聊斋, 水浒, 西游, and then 宋词 goes
        // first, making exactly six, newest first.
        for (String k : new String[]{"西游", "红楼", "水浒", "聊斋", "唐诗", "红楼", "宋词"}) {
            search.editText.setText(k);
            search.tvSearchPost.performClick();
        }
        assertEquals(JSON.parseArray("[\"宋词\",\"红楼\",\"唐诗\",\"聊斋\",\"水浒\",\"西游\"]", String.class), search.historyKeywords);
        // The same list is stored as a JSON array under SEARCH_HISTORY_KEY.
        assertEquals("[\"宋词\",\"红楼\",\"唐诗\",\"聊斋\",\"水浒\",\"西游\"]", PrefUtils.getString("SEARCH_HISTORY_KEY"));
        // The history footer clears every keyword and hides the history section.
        search.historyFooterView.performClick();
        assertTrue(search.historyKeywords.isEmpty());
        assertEquals(View.GONE, search.searchHistory.getVisibility());

        // A blank keyword only raises a toast, and the default content stays on screen.
        search.editText.setText("  ");
        search.tvSearchPost.performClick();
        assertEquals(main.getString(R.string.search_keywords_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.clDefaultContent.getVisibility());
    }

    @Test
    public void miniPlayerShowsTheItemAndItsButtonsAct() {
        // nothing played yet: the first recommended item is the current one, followed by its album
        assertEquals("三国故事 第1集", main.miniPlayerView.tvTitle.getText().toString());
        // Before anything plays, the play/pause button shows the stop icon.
        assertEquals(R.drawable.mini_player_stop_icon, shadowOf(main.miniPlayerView.ivPlayOrPause.getDrawable()).getCreatedFromResId());
        // Previous on the first item only shows a toast.
        main.miniPlayerView.ivPre.performClick();
        assertEquals(main.getString(R.string.first_number_audio_toast), ShadowToast.getTextOfLatestToast());

        // Next plays episode 2, and the button switches to the playing icon.
        main.miniPlayerView.ivNext.performClick();
        idle(100);
        assertEquals("三国故事 第2集", main.miniPlayerView.tvTitle.getText().toString());
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.mini_player_playing_icon, shadowOf(main.miniPlayerView.ivPlayOrPause.getDrawable()).getCreatedFromResId());
        main.miniPlayerView.ivPlayOrPause.performClick();
        idle(0);
        assertFalse(service.isPlaying());
        // Previous from episode 2 returns to episode 1.
        main.miniPlayerView.ivPre.performClick();
        idle(100);
        assertEquals("三国故事 第1集", main.miniPlayerView.tvTitle.getText().toString());

        // The list button opens the play list, and a click on the player itself opens the playing
        // screen.
        main.miniPlayerView.ivList.performClick();
        assertEquals(PlayListActivity.class.getName(), started());
        main.miniPlayerView.performClick();
        assertEquals(PlayingActivity.class.getName(), started());
    }

    @Test
    public void myShowsLoginStateAndOpensLoginHistorySubscriptionsAndAbout() {
        MyHomeFragment my = tab(3, MyHomeFragment.class);
        // While logged out, the name line shows use_scan_code_to_login and the login row opens
        // LoginActivity.
        assertEquals(main.getString(R.string.use_scan_code_to_login), my.tv_user_name_pro.getText().toString());
        my.cl_login.performClick();
        assertEquals(LoginActivity.class.getName(), started());
        // Each wait lets the fast-click guard pass the next click.
        idle(600);
        my.cl_history_pro.performClick();
        assertEquals("2", nextStarted().getStringExtra("ACTIVITY_TYPE_KEY"));
        idle(600);
        my.cl_my_about_pro.performClick();
        assertEquals(AboutMeActivity.class.getName(), started());

        // Logs in by saving the user that confirmLogin returns, converted to UserBean through
        // JSON. Posting login_success on rxManager then makes the tab refresh.
        UserSession.saveUser(JSON.parseObject(server.confirmLogin("my-tab").toJSONString(), UserBean.class));
        main.rxManager.post("login_success", "");
        idle(600);
        // The name line now shows exit_account.
        assertEquals(main.getString(R.string.exit_account), my.tv_user_name_pro.getText().toString());
        my.cl_login.performClick();
        assertNull(started()); // already logged in
        idle(600);
        // The subscriptions row opens SubAndHistoryActivity with type "1".
        main.findViewById(R.id.cl_my_sub).performClick();
        Intent subs = nextStarted();
        assertEquals(SubAndHistoryActivity.class.getName(), subs.getComponent().getClassName());
        assertEquals("1", subs.getStringExtra("ACTIVITY_TYPE_KEY"));
    }
}
