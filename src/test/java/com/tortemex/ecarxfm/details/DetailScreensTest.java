/*
 * Drives the album, playing, play-list, subscription and history screens through Robolectric
 * against FmStubServer. Setup starts the server, turns RxJava's io scheduler into a trampoline so
 * requests run at once on the calling thread, resets the database and the user session, and binds
 * FmMusicService so the screens reach the same service the tests inspect. Helpers open activities
 * and keep their controllers for teardown, advance the main looper's clock, scroll lists to set
 * off paging, and seed subscriptions on the server or history rows in the local database. Each
 * test then checks views, the service's playback and play list, and which screen was started.
 */
package com.tortemex.ecarxfm.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.e.a.util.PlaybackHelper;
import b.e.a.util.UserSession;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.Request;
import com.fm.common.api.Api;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.TestHost;
import com.tortemex.ecarxfm.bean.AudioBean;
import com.tortemex.ecarxfm.bean.PlayListBean;
import com.tortemex.ecarxfm.bean.UserBean;
import com.tortemex.ecarxfm.db.AppDataBase;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;
import com.tortemex.ecarxfm.login.LoginActivity;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.service.FmMusicService;

import fmserver.FmStubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 6, 7, 8, 9 (in the detail screens), 11 and 12 against the stand-in server: the screens bind
 * the music service as the app does (the host hands Robolectric the service's binder), requests run
 * at once (io is trampolined) and land on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp-port")
public class DetailScreensTest {
    private FmStubServer server;
    /**
     * The service that the screens bind to, so isPlaying and the current source reflect what their
     * taps did.
     */
    private FmMusicService service;
    private ServiceController<FmMusicService> serviceController;
    /**
     * Every activity opened by open, so tearDown can take each one down after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestHost.start();
        // With a trampoline, work subscribed on io runs inline, but results posted to the main
        // thread still wait for idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // A new database for each test, so the history starts empty unless a test seeds it.
        AppDataBase.instance = null;
        // Each test starts logged out; the subscribe test depends on this to reach the login
        // screen.
        UserSession.clearUser();
        // Bound before any screen opens, so the screens' bindService calls get this service's
        // binder.
        serviceController = TestHost.bindMusicService();
        service = serviceController.get();
    }

    @After
    public void tearDown() {
        // The activities go first, since they are bound to the service that is destroyed on the
        // next line.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        if (serviceController != null) serviceController.destroy();
        // Removes the io trampoline, so it does not carry over into other test classes.
        RxJavaPlugins.reset();
        AppDataBase.getInstance().close();
        AppDataBase.instance = null;
    }

    /** Opens cls with extras given as key, value pairs. */
    private <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come in key and value pairs: open(cls, "pid_key", "101", "pid_name", "x") puts
        // two extras, and an odd count would index past the end of the array.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        ActivityController<T> c;
        try {
            // The class comes from the intent's component, so the same helper also opens intents
            // that a screen has started; setup runs the activity through create, start, resume and
            // visible.
            c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        controllers.add(c);
        // Even idle(0) advances the clock by 20 ms, so results already posted from trampolined
        // requests are shown before the activity is returned.
        idle(0);
        return c.get();
    }

    /** Runs the main looper for ms of clock time (requests already ran on the trampoline). */
    private static void idle(long ms) {
        // The extra 20 ms also runs tasks posted with exactly the requested delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms + 20));
    }

    private static void scrollToEnd(RecyclerView rv) {
        // Scrolling to the last item is what sets off the next page's load. The looper runs twice,
        // so work posted while handling the scroll also gets to run.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(100);
        idle(100);
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForLayoutPosition finds only rows that have been laid out, so the row is
        // scrolled into view first; otherwise it returns null and the next line throws.
        rv.scrollToPosition(position);
        idle(100);
        return rv.findViewHolderForLayoutPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Class<?> started(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each call reports the next
        // start not yet checked, or null when none is left.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    /** A tap after the previous one has settled (the screens ignore taps under 500 ms apart). */
    private static void click(View view) {
        // 600 ms is past the screens' 500 ms gap between taps, so this tap is not dropped.
        idle(600);
        view.performClick();
        idle(100);
    }

    private static int iconRes(ImageView view) {
        // Compares icons by the drawable resource they were made from, which tells the play icon
        // from the stop icon.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private UserBean logIn(String device) {
        // The server's login reply is turned into a UserBean through its JSON text; saving it
        // makes the app logged in as that user.
        UserBean user = JSON.parseObject(server.confirmLogin(device).toJSONString(), UserBean.class);
        UserSession.saveUser(user);
        return user;
    }

    /** The user's subscribe ("1") or cancel ("4") of a programme, made elsewhere. */
    private static void changeSub(UserBean user, String pid, String status) {
        // One change sent as a one-element JSON array; blockingFirst waits for the server's reply
        // before the test goes on.
        JSONObject sub = new JSONObject();
        sub.put("objType", "1");
        sub.put("objId", pid);
        sub.put("statusSub", status);
        Api.create(FMApiService.class).getMyQuickChangeSub(user.getUid(), "[" + sub.toJSONString() + "]").blockingFirst();
    }

    private void saveHistory(String id, long played, long length, long time) {
        AudioMediaEntity e = new AudioMediaEntity();
        e.setAudio_id(id);
        e.setTitle("t" + id);
        // The first three characters of the id are the programme, so "101001" belongs to programme
        // "101" as opened by the album tests.
        e.setProgramId(id.substring(0, 3));
        e.setProgramName("p" + id.substring(0, 3));
        // Playing this URL makes TestHost.mediaInfo read the episode's length from the WAV header
        // the server returns.
        e.setAudio_url(server.getBaseUrl() + "audio/" + id + ".wav");
        e.setMax_length(length);
        e.setAlready_play_length(played);
        // The history is ordered by this time; the history test seeds 100, 300 and 200 to check
        // that the order is newest first.
        e.setCreate_time(time);
        AppDataBase.getInstance().getHistoricalRecordDao().insertRecord(e);
    }

    @Test
    public void albumShowsHeaderEpisodesWithProgressAndPagesToTheEnd() throws Exception {
        // 300 of 600 seconds is shown as 50%.
        saveHistory("101001", 300, 600, 1);
        // Played equal to the length is shown as played to the end.
        saveHistory("101002", 630, 630, 2);
        // 1 of 600 seconds is about 0.17%, so no progress text is shown.
        saveHistory("101004", 1, 600, 4); // under 1%
        AlbumDetailsActivity album = open(AlbumDetailsActivity.class, "pid_key", "101", "pid_name", "三国故事");
        assertEquals("三国故事", album.programNameView.getText().toString());
        assertEquals("从桃园结义讲到三分归晋，每集一段故事。", album.headerContentView.getText().toString());
        // The programme has history, so the start button reads "continue playing"; programme 102
        // below has none and reads "play all".
        assertEquals(album.getString(R.string.continue_playing), album.startView.getText().toString());
        // Glide keeps its request in the view's tag. The loop waits up to about 2 s (100 passes of
        // 20 ms), running the looper on each pass, for the image load to finish.
        Request cover = (Request) album.headerCover.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        for (int i = 0; i < 100 && !cover.isComplete(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(cover.isComplete()); // the stand-in's cover PNG is shown
        assertTrue(cover.toString().contains("model=" + album.programBean.getImg370_370()));

        // The first page holds 20 episodes.
        assertEquals(20, album.audioList.size());
        // Row 0 is the header, so row 1 is the first episode.
        View first = row(album.recyclerView, 1);
        assertEquals("三国故事 第1集", text(first, R.id.tv_item_single_phase_title));
        // The duration comes from the server's episode data (10:30 is 630 s), while the 50% is 300
        // of the 600 seconds saved in the history.
        assertEquals("10:30", text(first, R.id.tv_item_single_phase_duration));
        assertEquals("已播50%", text(first, R.id.tv_item_single_phase_already_duration));
        assertEquals(album.getString(R.string.already_play_end), text(row(album.recyclerView, 2), R.id.tv_item_single_phase_already_duration));
        assertEquals("", text(row(album.recyclerView, 3), R.id.tv_item_single_phase_already_duration));
        // A holder bound to the 50% row and then to the under-1% row must have its progress text
        // cleared, not left from the first binding.
        RecyclerView.ViewHolder recycled = album.adapter.createViewHolder(album.recyclerView, album.adapter.getItemViewType(1));
        album.adapter.bindViewHolder(recycled, 1);
        album.adapter.bindViewHolder(recycled, 4); // a view that showed 50% now holds the under-1% row
        assertEquals("", text(recycled.itemView, R.id.tv_item_single_phase_already_duration));

        // Reaching the end loads page 2, giving 40 episodes.
        scrollToEnd(album.recyclerView);
        assertEquals(40, album.audioList.size());
        assertEquals(2, album.pageNum);
        // The first scroll loads page 3 with its last 5 episodes (45 in all); the second asks for
        // a page 4 that is empty.
        scrollToEnd(album.recyclerView);
        scrollToEnd(album.recyclerView);
        assertEquals(45, album.audioList.size());
        assertEquals("三国故事 第45集", album.audioList.get(44).getTitle());
        assertEquals(3, album.pageNum); // the empty fourth page is rolled back
    }

    @Test
    public void anUnknownProgrammeShowsTheServersMessageUnderTheHeaderAndTheErrorTip() {
        // Programme 999 is unknown to the server and no pid_name is given.
        AlbumDetailsActivity album = open(AlbumDetailsActivity.class, "pid_key", "999");
        // With no programme name, the title bar keeps the screen's own title.
        assertEquals(album.getString(R.string.album_details), text(album.titleBar, R.id.tv_title_bar_title));
        assertEquals(View.VISIBLE, album.loadingTip.getVisibility());
        assertEquals(album.getString(R.string.common_loading_tip_error), text(album.loadingTip, R.id.tv_tips));
        assertEquals(2, album.adapter.getItemCount()); // the header above the empty view
        // Row 1 is the empty view below the header; its first child shows the message from the
        // server's reply.
        assertEquals("节目不存在", ((TextView) ((ViewGroup) row(album.recyclerView, 1)).getChildAt(0)).getText().toString());
    }

    @Test
    public void playAllStartsTheFirstEpisodeOpensPlayingAndTheMiniPlayerFollows() throws Exception {
        AlbumDetailsActivity album = open(AlbumDetailsActivity.class, "pid_key", "102", "pid_name", "西游漫谈");
        // Programme 102 has no history, so the button offers to play all.
        assertEquals(album.getString(R.string.play_it_all), album.startView.getText().toString());
        assertEquals(R.drawable.mini_player_stop_icon, iconRes(album.miniPlayerView.ivPlayOrPause));

        // One tap starts the first episode on the service and opens the playing screen.
        album.startView.performClick();
        idle(100);
        assertEquals(PlayingActivity.class, started(album));
        assertTrue(service.isPlaying());
        assertEquals("102001", service.getCurrentMediaSource().getMediaSourceId());
        assertEquals("西游漫谈 第1集", album.miniPlayerView.tvTitle.getText().toString());
        // The mini player follows the service and now shows the playing icon.
        assertEquals(R.drawable.mini_player_playing_icon, iconRes(album.miniPlayerView.ivPlayOrPause));

        row(album.recyclerView, 4).performClick(); // the fourth episode (row 0 is the header)
        idle(100);
        assertEquals("102004", service.getCurrentMediaSource().getMediaSourceId());
        assertTrue(service.isPlaying());
        assertEquals("西游漫谈 第4集", album.miniPlayerView.tvTitle.getText().toString());

        // Paused on the service itself, not through the screen; idle lets the mini player catch
        // up.
        service.togglePlayPause();
        idle(0);
        assertEquals(R.drawable.mini_player_stop_icon, iconRes(album.miniPlayerView.ivPlayOrPause));
    }

    @Test
    public void playingShowsTheEpisodeAndItsControlsActOnTheService() throws Exception {
        AlbumDetailsActivity album = open(AlbumDetailsActivity.class, "pid_key", "104", "pid_name", "水浒夜话");
        album.startView.performClick();
        idle(100);
        // Opens the playing screen from the intent the album screen started.
        PlayingActivity playing = open(shadowOf(album).getNextStartedActivity());
        assertEquals("水浒夜话 第1集", playing.tvPlayingTitle.getText().toString());
        assertEquals("水浒夜话", playing.tvPlayingAlbum.getText().toString());
        assertEquals("00:00", playing.tvPlayingAlreadyProgress.getText().toString());
        // The maximum shows 12:30, which is 750 seconds.
        assertEquals("12:30", playing.tvPlayingMaxProgress.getText().toString());
        assertEquals(R.drawable.mini_player_playing_icon, iconRes(playing.ivPlayingStart));
        assertTrue(playing.seekBar.isEnabled());

        // click waits between taps, so next, previous and pause are each handled.
        click(playing.ivPlayingNext);
        assertEquals("104002", service.getCurrentMediaSource().getMediaSourceId());
        assertEquals("水浒夜话 第2集", playing.tvPlayingTitle.getText().toString());
        click(playing.ivPlayingPre);
        assertEquals("104001", service.getCurrentMediaSource().getMediaSourceId());
        assertEquals("水浒夜话 第1集", playing.tvPlayingTitle.getText().toString());
        click(playing.ivPlayingStart);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.mini_player_stop_icon, iconRes(playing.ivPlayingStart));

        // The seek bar counts seconds: 120 becomes 120_000 ms on the player.
        playing.seekBar.setProgress(120); // the user drags to 02:00 and lets go
        shadowOf(playing.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(playing.seekBar);
        idle(0);
        assertEquals(120_000, service.getPlayer().getCurrentPosition());
        assertEquals("02:00", playing.tvPlayingAlreadyProgress.getText().toString());

        click(playing.ivPlayingStart);
        assertTrue(service.isPlaying());
        // The looper clock moves 3 s, and the real sleep lets the once-a-second timer tick, so
        // progress reaches at least 120 + 3 = 123.
        idle(3000);
        Thread.sleep(1500); // the player's progress timer ticks once a second
        idle(0);
        assertTrue(playing.seekBar.getProgress() >= 123);
        // The seek bar and the source's played duration use the same unit, so they must match
        // exactly.
        assertEquals(playing.seekBar.getProgress(), service.getCurrentMediaSource().getAreadPlayDuration());

        // Tapping the album name opens that programme's album screen with pid 104.
        click(playing.tvPlayingAlbum);
        Intent album2 = shadowOf(playing).getNextStartedActivity();
        assertEquals(AlbumDetailsActivity.class.getName(), album2.getComponent().getClassName());
        assertEquals("104", album2.getStringExtra("pid_key"));
        click(playing.ivPlayingList);
        assertEquals(PlayListActivity.class, started(playing));
    }

    @Test
    public void playListMarksTheCurrentItemSkipsOnTapAndLoadsMoreForAlbumAndRecommendLists() throws Exception {
        AlbumDetailsActivity album = open(AlbumDetailsActivity.class, "pid_key", "101", "pid_name", "三国故事");
        album.startView.performClick();
        idle(100);
        PlayListActivity list = open(PlayListActivity.class);
        // The play list shows the album's first page of 20.
        assertEquals(20, list.adapter.getData().size());
        // Row 0 is the playing episode and is the only row with the playing mark.
        assertEquals(View.VISIBLE, row(list.recyclerView, 0).findViewById(R.id.item_single_phase_playing).getVisibility());
        assertEquals(View.GONE, row(list.recyclerView, 1).findViewById(R.id.item_single_phase_playing).getVisibility());

        // Tapping row 2 skips to the third episode, 101003, and the mark moves to it.
        row(list.recyclerView, 2).performClick();
        idle(100);
        assertTrue(service.isPlaying());
        assertEquals("101003", service.getCurrentMediaSource().getMediaSourceId());
        assertEquals(View.VISIBLE, row(list.recyclerView, 2).findViewById(R.id.item_single_phase_playing).getVisibility());

        // Loading more adds episodes 21 to 40 to the service's play list, and the screen shows all
        // 40.
        scrollToEnd(list.recyclerView); // album list (type 1): the next 20 episodes after the last one
        assertEquals(40, service.getPlayList().getiMediaSources().size());
        assertEquals("101040", service.getLastMediaSource().getMediaSourceId());
        assertEquals(40, list.adapter.getData().size());

        // a recommend list (type 3), as the Recommend tab hands its first page to the service
        String page = Api.create(FMApiService.class).getRecommendData("64", "1").blockingFirst().getData();
        List<IMediaSource> sources = new ArrayList<>();
        for (AudioBean bean : JSON.parseArray(JSON.parseObject(page).getString("cardList"), AudioBean.class)) {
            sources.add(PlaybackHelper.toMediaEntity(bean));
        }
        // Hands the service a recommend list made from the page-1 reply, so loading more asks for
        // the next recommend page.
        PlaybackHelper.togglePlayList(list, service, new PlayListBean(sources, 0, PlayListBean.HOT_RECOMMEND_TYPE, 1, 0));
        idle(100);
        PlayListActivity recommend = open(PlayListActivity.class);
        assertEquals(20, recommend.adapter.getData().size());
        // The next recommend page doubles the list to 40.
        scrollToEnd(recommend.recyclerView);
        assertEquals(40, service.getPlayList().getiMediaSources().size());
    }

    @Test
    public void subscribeNeedsLoginThenTogglesOnTheServerAndReloadsSubscriptions() throws Exception {
        AlbumDetailsActivity album = open(AlbumDetailsActivity.class, "pid_key", "103", "pid_name", "红楼细读");
        // Logged out, a tap on subscribe opens the login screen instead.
        album.subscribeView.performClick();
        assertEquals(LoginActivity.class, started(album));

        UserBean user = logIn("details-sub");
        // Running the looper lets the login take effect, and the button shows the
        // not-yet-subscribed text.
        idle(0); // login_success refreshes the status
        assertEquals(album.getString(R.string.subscription), album.subscribeView.getText().toString());
        SubAndHistoryActivity subs = open(SubAndHistoryActivity.class, SubAndHistoryActivity.ACTIVITY_TYPE_KEY, "1");
        assertEquals(View.VISIBLE, subs.loadingTip.getVisibility());
        // The new user has no subscriptions, so the list shows its empty tip.
        assertEquals(subs.getString(R.string.no_sub_tip), text(subs.loadingTip, R.id.tv_tips));

        album.subscribeView.performClick();
        // A loading dialog shows while the request's reply is still waiting on the main looper.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // loading until the reply
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(album.getString(R.string.already_sub), album.subscribeView.getText().toString());
        // The server confirms the subscription with "1".
        assertEquals("1", Api.create(FMApiService.class).queryQuickIsSubByPid(user.getUid(), "103").blockingFirst().getData());
        // The open subscriptions screen reloads after the change and now lists programme 103.
        assertEquals(1, subs.subProgramList.size()); // sub_change reloaded the list
        assertEquals("103", subs.subProgramList.get(0).getId());

        // A second tap cancels, and the server answers "0".
        album.subscribeView.performClick();
        idle(0);
        assertEquals(album.getString(R.string.subscription), album.subscribeView.getText().toString());
        assertEquals("0", Api.create(FMApiService.class).queryQuickIsSubByPid(user.getUid(), "103").blockingFirst().getData());
    }

    @Test
    public void subscriptionsListPagesAndOpenTheAlbum() throws Exception {
        UserBean user = logIn("details-subs");
        // Eight subscriptions, with 201 made last.
        for (String pid : new String[]{"101", "102", "103", "104", "105", "106", "107", "201"}) changeSub(user, pid, "1");
        SubAndHistoryActivity subs = open(SubAndHistoryActivity.class, SubAndHistoryActivity.ACTIVITY_TYPE_KEY, "1");
        assertEquals(View.GONE, subs.loadingTip.getVisibility());
        assertEquals("201", subs.subProgramList.get(0).getId()); // newest subscription first
        scrollToEnd(subs.recyclerView);
        scrollToEnd(subs.recyclerView);
        // Pages of 6 and 2 give all 8 rows.
        assertEquals(8, subs.subProgramList.size()); // pages of 6 and 2
        assertEquals(2, subs.page); // the empty third page is rolled back

        // The list has no header row, so row 1 is the second newest subscription, 107.
        row(subs.recyclerView, 1).performClick();
        Intent next = shadowOf(subs).getNextStartedActivity();
        assertEquals(AlbumDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("107", next.getStringExtra("pid_key"));
    }

    @Test
    @Config(qualifiers = "w480dp-h300dp-port") // the first page fills more than the screen
    public void aLaterSubscriptionsPageThatAnswersAnErrorFailsOnlyItsLoadMore() {
        UserBean user = logIn("details-subs-error");
        String[] pids = {"101", "102", "103", "104", "105", "106", "107"};
        for (String pid : pids) changeSub(user, pid, "1");
        SubAndHistoryActivity subs = open(SubAndHistoryActivity.class, SubAndHistoryActivity.ACTIVITY_TYPE_KEY, "1");
        assertEquals(6, subs.subProgramList.size());
        // Cancelling every subscription makes page 2 answer with an error.
        for (String pid : pids) changeSub(user, pid, "4");
        scrollToEnd(subs.recyclerView); // page 2 now answers "no subscriptions"
        // The failed page is not counted, and the 6 rows already shown stay without the error tip.
        assertEquals(1, subs.page);
        assertEquals(6, subs.subProgramList.size());
        assertEquals(View.GONE, subs.loadingTip.getVisibility()); // the loaded rows stay
    }

    @Test
    public void historyListsNewestFirstWithProgressAndTapPlaysTheHistory() throws Exception {
        // With no history, the empty tip is shown.
        SubAndHistoryActivity empty = open(SubAndHistoryActivity.class, SubAndHistoryActivity.ACTIVITY_TYPE_KEY, "2");
        assertEquals(empty.getString(R.string.no_history_list_tip), text(empty.loadingTip, R.id.tv_tips));

        // With times 100, 300 and 200, newest first gives 105002, 106003, 104001.
        saveHistory("104001", 180, 720, 100);
        saveHistory("105002", 600, 600, 300);
        saveHistory("106003", 0, 330, 200);
        SubAndHistoryActivity history = open(SubAndHistoryActivity.class, SubAndHistoryActivity.ACTIVITY_TYPE_KEY, "2");
        assertEquals(3, history.historySources.size());
        View top = row(history.recyclerView, 0);
        assertEquals("t105002", text(top, R.id.tv_item_sub_phase_title));
        assertEquals(history.getString(R.string.already_play_end), text(top, R.id.tv_item_sub_album_update_time));
        View last = row(history.recyclerView, 2);
        assertEquals("t104001", text(last, R.id.tv_item_sub_phase_title));
        // 720 s is 12:00, and 180 of 720 is 25%.
        assertEquals("12:00", text(last, R.id.tv_item_sub_phase_time));
        assertEquals("已播:25%", text(last, R.id.tv_item_sub_album_update_time));

        // Row 1 is 106003. Tapping it plays the history as a list of the history type and opens
        // the playing screen.
        row(history.recyclerView, 1).performClick();
        idle(100);
        assertEquals(PlayingActivity.class, started(history));
        assertEquals(PlayListBean.HISTORY_TYPE, service.getPlayList().getListType());
        assertEquals("106003", service.getCurrentMediaSource().getMediaSourceId());
        assertEquals("t106003", history.miniPlayerView.tvTitle.getText().toString());
    }
}
