/*
 * Runs the media service that owns the one audio player, gives in-process callers the instance
 * through ServiceBinder, and gives media browser clients the session token. setPlayList creates
 * the player lazily, so the playback methods do nothing until it has been called once. Player
 * events arrive on the RxManager "PLAYER_INFO_CHANGE" channel and are passed on to the session
 * manager and the notification. When a list reaches its last entry, loadMore fetches the next page
 * from the API, appends it to the current list and pushes the queue to the session. onDestroy
 * saves the current source to preferences and releases every helper.
 */
package com.tortemex.ecarxfm.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import app.common.build.rx.ApiObserver;
import app.common.build.rx.ResponseTransformer;
import app.common.build.rx.RxManager;
import app.common.build.rx.RxSchedulerTransformer;
import app.util.LogUtils;
import app.util.PrefUtils;
import app.util.ToastUtils;
import app.media.browser.MediaBrowserManager;
import b.e.a.factory.ServiceFactory;
import app.player.FmMediaPlayer;
import b.e.a.util.PlaybackHelper;
import b.e.a.util.UserSession;

import com.alibaba.fastjson.JSON;
import com.fm.common.api.Api;
import com.fm.common.baseapp.BaseApplication;
import com.fm.common.basebean.Message;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.audicar.AudiSessionManager;
import com.tortemex.ecarxfm.bean.AudioBean;
import com.tortemex.ecarxfm.bean.PlayListBean;
import com.tortemex.ecarxfm.mediaplayer.IMediaPlayer;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.notification.MediaNotificationManager;
import com.tortemex.ecarxfm.sdkprovider.SdkProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Commands reach this service in two ways: start intents handled in onStartCommand, or direct
 * calls through the bound ServiceBinder. Both paths end in the same public methods.
 */
public class FmMusicService extends MediaBrowserServiceCompat {

  /**
   * These values are matched against the EXTRA_CMD_NAME string extra in onStartCommand. They are
   * acted on only when the intent action equals ACTION_CMD.
   */
  public static final String CMD_PLAY = "com.tortemex.ecarxfm.CMD_PLAY";
  public static final String CMD_PREVIOUS = "com.tortemex.ecarxfm.CMD_PREVIOUS";
  public static final String CMD_NEXT = "com.tortemex.ecarxfm.CMD_NEXT";
  public static final String CMD_STOP = "com.tortemex.ecarxfm.CMD_STOP";
  public static final String CMD_SEEK_TO = "com.tortemex.ecarxfm.CMD_SEEK_TO";
  public static final String CMD_PAUSE = "com.tortemex.ecarxfm.CMD_PAUSE";
  public static final String CMD_LOAD_MORE = "com.tortemex.ecarxfm.CMD_LOAD_MORE";
  public static final String CMD_FORWARD = "com.tortemex.ecarxfm.CMD_FORWARD";
  public static final String CMD_REWIND = "com.tortemex.ecarxfm.CMD_REWIND";


  public static final String ACTION_CMD = "com.tortemex.ecarxfm.ACTION_CMD";
  /**
   * Key of the string extra that carries one of the CMD_ values.
   */
  public static final String EXTRA_CMD_NAME = "IFENG_CMD_NAME";

  public static final String TAG = "FmMusicService";
  /**
   * Stays null until the first setPlayList call and is set back to null in onDestroy. For that
   * reason nearly every method returns early when it is null.
   */
  public IMediaPlayer player;

  public static final String CMD_PLAY_OR_PAUSE = "com.tortemex.ecarxfm.CMD_PLAY_OR_PAUSE";
  /**
   * CMD_SEEK_TO reads this as an int position in milliseconds, defaulting to 0. CMD_PAUSE reads
   * EXTRA_RELEASE_FOCUS as a boolean, defaulting to false.
   */
  public static final String EXTRA_SEEK_TO = "seek_to_key";
  public static final String EXTRA_RELEASE_FOCUS = "release_focus";

  /**
   * onBind returns this for every intent whose action is not the media browser service interface.
   */
  public final Binder binder = new ServiceBinder();
  public AudiSessionManager sessionManager;
  public MediaNotificationManager notificationManager;

  public AudiSessionManager getSessionManager() {
    return sessionManager;
  }

  /**
   * 获取当前播放的媒体实体
   */
  public IMediaSource getCurrentMediaSource() {
    // Returns null either when no list has been set yet or when no player exists.
    if (player == null || player.getPlayList() == null) {
      return null;
    }
    return player.getPlayList().getCurrentIMediaSource();
  }

  public IMediaSource getLastMediaSource() {
    if (player == null || player.getPlayList() == null) {
      return null;
    }
    return player.getPlayList().getLastMediaSource();
  }

  /**
   * Lets a caller that bound through onBind, and got this binder, reach the service instance and
   * call its public methods directly.
   */
  public class ServiceBinder extends Binder {

    public FmMusicService getService() {
      return FmMusicService.this;
    }
  }

  /**
   * 加载更多
   */
  public void loadMore(boolean isCar) {
    if (player == null) {
      return;
    }
    PlayListBean playListBean = player.getPlayList();
    if (playListBean == null) {
      return;
    }
    // Album lists page only when the current position is the last one. Hot recommend lists also
    // need isEnableLoadMore. Any other list type never loads more.
    switch (playListBean.getListType()) {
      case PlayListBean.ALBUM_TYPE://节目
        if (!playListBean.isLastPosition()) {
          return;
        }
        // 加载当前节目下一页
        loadProgramPlayList(playListBean.getLastMediaSource().getProgramId(),
            playListBean.getLastMediaSource().getMediaSourceId(), isCar);
        break;
      case PlayListBean.HOT_RECOMMEND_TYPE:
        if (playListBean.isLastPosition() && playListBean.isEnableLoadMore()) {
          //加载 猜你喜欢 下一页
          loadRecommendList(playListBean, isCar);
        }
        break;
      default:
        break;
    }
  }

  /**
   * 加载当前电台下一页节目
   */
  private void loadProgramPlayList(String pid, String mediaSourceId, boolean isCar) {
    // The request asks for 20 items; userId comes from the current UserSession.
    Map<String, String> params = new HashMap<>();
    params.put("pid", pid);
    params.put("num", String.valueOf(20));
    params.put("rid", mediaSourceId);
    params.put("type", String.valueOf(1));
    params.put("userId", UserSession.getUid());
    Api.create(FMApiService.class)
        .getProPlayList(params)
        .compose(RxSchedulerTransformer.create())
        .compose(ResponseTransformer.create())
        .subscribe(new ApiObserver<String>(BaseApplication.getAppContext(), false) {
          @Override
          public void onSuccess(String s) {
            // An empty response is ignored. Otherwise the resourceList array is parsed into
            // AudioBean objects with Gson.
            if (!TextUtils.isEmpty(s)) {
              JsonArray jsonArray = new JsonParser().parse(s).getAsJsonObject()
                  .get("resourceList").getAsJsonArray();
              ArrayList<AudioBean> audioList = new Gson().fromJson(jsonArray,
                  new TypeToken<List<AudioBean>>() {
                  }
                      .getType());
              if (audioList == null || audioList.isEmpty()) {
                // The no-more toast shows only for car-initiated loads, and only if the list still
                // ends with the entry this request was made for. Responses that arrive after the
                // list has changed stay silent.
                if (isCar) {
                  PlayListBean currentList = player.getPlayList();
                  if (currentList == null || currentList.getLastMediaSource() == null ||
                      !currentList.getLastMediaSource().getMediaSourceId().equals(mediaSourceId)) {
                    return;
                  }
                  ToastUtils.showShortRes(R.string.no_more_audio_toast);
                }
              } else {
                List<IMediaSource> iMediaSources = new ArrayList<>();
                for (AudioBean audioBean : audioList) {
                  iMediaSources.add(PlaybackHelper.toMediaEntity(audioBean));
                }
                PlayListBean currentList = player.getPlayList();
                // If the list changed while the request was in flight, its last id no longer
                // matches mediaSourceId and the page is dropped. This stops items from being
                // appended to an unrelated list.
                if (!currentList.getLastMediaSource().getMediaSourceId()
                    .equals(mediaSourceId)) {
                  return;
                }
                // Appending first and then updating the session queue lets browser clients see the
                // new entries.
                currentList.addAudioList(iMediaSources);
                if (sessionManager != null) {
                  sessionManager.updateQueue(currentList);
                }
              }
            }
          }

          @Override
          public void onFailure(String message) {
            // Errors are shown as a toast whatever the value of isCar.
            ToastUtils.showShortString(message);
          }
        });
  }

  private void loadRecommendList(PlayListBean playList, boolean isCar) {
    // The page number assumes 20 items per page. With 45 items, 45 / 20 = 2, so page 3 is
    // requested; with 40 items, 40 / 20 = 2, so page 3 as well.
    Api.create(FMApiService.class)
        .getRecommendData(
            "64", String.valueOf(playList.getiMediaSources()
                .size() / 20 + 1))
        .compose(RxSchedulerTransformer.create())
        .compose(ResponseTransformer.create())
        .subscribe(new ApiObserver<String>(BaseApplication.getAppContext(), false) {
          @Override
          public void onSuccess(String s) {
            // Recommend items are read from the cardList array, not from resourceList.
            JsonArray jsonArray = new JsonParser().parse(s).getAsJsonObject()
                .get("cardList").getAsJsonArray();
            ArrayList<AudioBean> audioList = new Gson().fromJson(jsonArray,
                new TypeToken<List<AudioBean>>() {
                }
                    .getType());
            if (audioList == null || audioList.isEmpty()) {
              // For a car-initiated load, an empty page produces the no-more toast only while the
              // current list is still a recommend list.
              if (isCar) {
                PlayListBean currentList = player.getPlayList();
                if (currentList == null ||
                    currentList.getListType() != PlayListBean.HOT_RECOMMEND_TYPE) {
                  return;
                }
                ToastUtils.showShortRes(R.string.no_more_audio_toast);
              }
            } else {
              List<IMediaSource> iMediaSources = new ArrayList<>();
              for (AudioBean audioBean : audioList) {
                iMediaSources.add(PlaybackHelper.toMediaEntity(audioBean));
              }
              PlayListBean currentList = player.getPlayList();
              // Drops the page if the current list is no longer a recommend list.
              if (currentList.getListType() != PlayListBean.HOT_RECOMMEND_TYPE) {
                return;
              }
              currentList.addAudioList(iMediaSources);
              if (sessionManager != null) {
                sessionManager.updateQueue(currentList);
              }
            }
          }

          @Override
          public void onFailure(String message) {
            ToastUtils.showShortString(message);
          }
        });
  }

  public MediaNotificationManager getNotificationManager() {
    return notificationManager;
  }

  public PlayListBean getPlayList() {
    if (player == null) {
      return null;
    }
    return player.getPlayList();
  }

  public IMediaPlayer getPlayer() {
    return player;
  }

  /**
   * Reports false when no player exists, so callers need no null check of their own.
   */
  public boolean hasNext() {
    if (player == null) {
      return false;
    }
    return player.hasNext();
  }

  public boolean hasPrevious() {
    if (player == null) {
      return false;
    }
    return player.hasPrevious();
  }

  public boolean isPlaying() {
    if (player != null) {
      return player.isPlaying();
    }
    return false;
  }

  public SdkProvider sdkProvider;

  @Override
  public IBinder onBind(Intent intent) {
    // Media browser clients bind with SERVICE_INTERFACE and get the browser binder from the
    // superclass. Every other bind gets ServiceBinder.
    if (MediaBrowserServiceCompat.SERVICE_INTERFACE.equals(intent.getAction())) {
      return super.onBind(intent);
    }
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    LogUtils.logError("FmMusicService", "onCreate");
    // The SDK provider is created and initialised first because setPlayList later builds the
    // player from it.
    sdkProvider = ServiceFactory.INSTANCE.newDownloadManager(this);
    sdkProvider.init();
    sessionManager = AudiSessionManager.Companion.getOrCreateInstance(this);
    // The session token must be set before browser clients can connect to the media session.
    setSessionToken(sessionManager.getMediaSession().getSessionToken());
    try {
      // A RemoteException here is rethrown as IllegalStateException, so service creation fails
      // outright rather than continuing without a notification manager.
      notificationManager = new MediaNotificationManager(this);
    } catch (RemoteException e) {
      throw new IllegalStateException("Could not create a MediaNotificationManager", e);
    }

    rxManager = new RxManager();
    // The handler receives Message objects whose getWhat value chooses the action and whose getObj
    // value carries its payload.
    rxManager.on("PLAYER_INFO_CHANGE", (Message message) -> {
      final int what = message.getWhat();
      LogUtils.logError("FmMusicService",
          "rxmanager state=" + what +
              ";obj=" + message.getObj());

      switch (what) {
        // For what 8, the payload is cast to IMediaSource and becomes the session metadata.
        case 8://资源信息变化了
          if (sessionManager != null) {
            sessionManager.updateMetadata((IMediaSource) message.getObj());
          }
          break;
        // For what 9, the payload is an Integer playback state; it is combined with the player's
        // current position to build the session state.
        case 9:
          if (sessionManager != null) {
            PlaybackStateCompat playState = sessionManager.createPlaybackState(
                (Integer) message.getObj(), player.getCurrentPosition());
            sessionManager.setPlaybackState(playState);
          }
          // While playing or paused the service is promoted to the foreground and the notification
          // is shown, so it keeps running in those states.
          if (((Integer) message.getObj() == PlaybackStateCompat.STATE_PLAYING)
              || ((Integer) message.getObj() == PlaybackStateCompat.STATE_PAUSED)) {
            // Other states only update the session state in this handler.
            ContextCompat.startForegroundService(this, new Intent(this, FmMusicService.class));
            notificationManager.startNotification();
          }
          break;
        case 10:
          // For what 10, loadMore(false) runs, so an empty page never shows the no-more toast.
          loadMore(false);
          break;
        default:
          break;
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LogUtils.logError("FmMusicService", "onDestroy");
    // Rx subscriptions are cleared first, so no player event reaches helpers that are released
    // below.
    if (rxManager != null) {
      rxManager.clear();
    }
    sdkProvider.release();
    if (MediaBrowserManager.Companion.getInstance() != null) {
      MediaBrowserManager.Companion.getInstance().release();
    }
    if (notificationManager != null) {
      notificationManager.stopNotification();
    }
    if (sessionManager != null) {
      sessionManager.release();
    }
    if (player != null) {
      // The current source is serialised with fastjson under last_play_audio_key. This happens
      // before releasePlayer because getCurrentMediaSource reads from the player.
      PrefUtils.putString("last_play_audio_key", JSON.toJSONString(getCurrentMediaSource()));
      player.releasePlayer();
      player = null;
    }
  }

  @Nullable
  @Override
  public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid,
      @Nullable Bundle rootHints) {
    LogUtils.logError("FmMusicService",
        clientPackageName + "----" + clientUid + "--------" + rootHints);
    // Only this app's own package and clients with the given package prefix get a root. Returning
    // null for the rest makes the framework refuse their connection.
    if (!TextUtils.isEmpty(clientPackageName) && (clientPackageName.equals(getPackageName())
        || clientPackageName.startsWith("com.elektrobit"))) {
      return new BrowserRoot("IFengCar", rootHints);
    }
    return null;
  }

  public RxManager rxManager;

  @Override
  public void onLoadChildren(@NonNull String parentId,
      @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
    // Detaching tells the framework the result will be sent later; this method sends none.
    result.detach();
  }

  @Override
  public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
    LogUtils.logError("FmMusicService", "onStartCommand");
    // A null intent is skipped. START_NOT_STICKY means the system does not recreate the service
    // after killing it.
    if (intent != null) {
      String action = intent.getAction();
      String command = intent.getStringExtra(EXTRA_CMD_NAME);
      if (ACTION_CMD.equals(action) && !TextUtils.isEmpty(command)) {
        LogUtils.logError("FmMusicService",
            "onStartCommand:" + "action=" + action + "command=" + command);
        switch (command) {
          case CMD_PLAY:
            startPlayback();
            break;
          case CMD_PLAY_OR_PAUSE:
            togglePlayPause();
            break;
          case CMD_PAUSE:
            // When EXTRA_RELEASE_FOCUS is true, audio focus is released before the pause.
            if (intent.getBooleanExtra(EXTRA_RELEASE_FOCUS, false)) {
              // 停止播放，同时释放音频焦点
              if (player != null) {
                player.releaseAudioFocus();
              }
            }
            pausePlayback();
            break;
          case CMD_STOP:
            stopPlayback();
            break;
          case CMD_PREVIOUS:
            playPrevious();
            break;
          case CMD_NEXT:
            playNext();
            break;
          case CMD_SEEK_TO:
            // A missing extra seeks to 0.
            seekTo(intent.getIntExtra(EXTRA_SEEK_TO, 0));
            break;
          case CMD_LOAD_MORE:
            loadMore(false);
            break;
          case CMD_FORWARD:
          case CMD_REWIND:
            // Forward and rewind are ignored for live streams and when there is no player.
            if(player != null && !player.isLive()) {
              int currPosition = player.getCurrentPosition();
              int duration = player.getDuration();
              if(command.equals(CMD_FORWARD)) {
                // 快进 10秒
                if((currPosition + 10000) > duration) {
                  playNext();
                } else {
                  seekTo(currPosition + 10000);
                }
              } else if(command.equals(CMD_REWIND)) {
                // 快退 10秒
                // Clamped at 0, so rewinding from 4000 ms seeks to 0.
                seekTo(currPosition - 10000 >= 0 ? (currPosition - 10000) : 0);
              }

            }

            break;
          default:
            break;
        }
      }
    }
    return Service.START_NOT_STICKY;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
    // Removing the app task stops the service.
    stopSelf();
  }

  /**
   * 播放下一曲
   */
  public void playNext() {
    if (player == null) {
      return;
    }
    player.next();
  }

  /**
   * 暂停播放
   */
  public void pausePlayback() {
    if (player == null) {
      return;
    }
    // Pauses only while playing. In every other state this call does nothing.
    if (player.getState() == PlaybackStateCompat.STATE_PLAYING) {
      player.pause();
    }
  }

  /**
   * 播放或开始播放
   */
  public void startPlayback() {
    if (player == null) {
      return;
    }
    // Paused resumes where it was. Reset (STATE_NONE) starts directly. Stopped and error are
    // prepared first. Reset, stopped and error also need a current source.
    if (player.getState() == PlaybackStateCompat.STATE_PAUSED) {
      player.play();
    } else if (player.getState() == PlaybackStateCompat.STATE_NONE && getCurrentMediaSource() != null) {
      player.start();
    } else if ((player.getState() == PlaybackStateCompat.STATE_STOPPED
        || player.getState() == PlaybackStateCompat.STATE_ERROR) && getCurrentMediaSource() != null) {
      player.prepare();
      player.start();
    }
  }

  //切换当前播放状态（开始 OR 暂停）
  public void togglePlayPause() {
    if (player == null) {
      return;
    }
    // Anything that is playing or in the playing state is paused. Otherwise it starts the same way as
    // startPlayback().
    if (!player.isPlaying() && player.getState() != PlaybackStateCompat.STATE_PLAYING) {
      if (player.getState() == PlaybackStateCompat.STATE_PAUSED) {
        player.play();
      } else if (player.getState() == PlaybackStateCompat.STATE_NONE
          && getCurrentMediaSource() != null) {
        player.start();
      } else if ((player.getState() == PlaybackStateCompat.STATE_STOPPED || player.getState() == PlaybackStateCompat.STATE_ERROR)
          && getCurrentMediaSource() != null) {
        player.prepare();
        player.start();
      }
    } else {
      player.pause();
    }
  }

  //播放
  public void resume() {
    if (player == null) {
      return;
    }
    // Calls start() whatever the current state is, unlike startPlayback, which checks the state
    // first.
    player.start();
  }

  /**
   * 播放上一曲
   */
  public void playPrevious() {
    if (player == null) {
      return;
    }
    player.previous();
  }

  /**
   * 准备
   */
  public void prepare() {
    if (player == null) {
      return;
    }
    player.prepare();
  }

  /**
   * 跳到某一曲
   */
  public void skipToIndex(int index) {
    if (player == null) {
      return;
    }
    // Without a list there is no index to change, so nothing happens.
    if (player.getPlayList() == null) {
      return;
    }
    // An active player is stopped and reset before the index changes, so the new entry starts
    // from a fresh preparation.
    if (player.getState() == PlaybackStateCompat.STATE_PLAYING
        || player.getState() == PlaybackStateCompat.STATE_PAUSED
        || player.getState() == PlaybackStateCompat.STATE_BUFFERING
        || player.getState() == PlaybackStateCompat.STATE_CONNECTING
        || player.isPlaying()) {
      player.stop();
      player.reset();
    } else if (player.getState() == PlaybackStateCompat.STATE_STOPPED
        || player.getState() == PlaybackStateCompat.STATE_ERROR) {
      player.reset();
    }
    // Set after stop/reset so the new index is not replaced by the old playback. resume() then
    // calls start().
    player.getPlayList().setPlayIndex(index);
    resume();
  }

  /**
   * 设置播放时间
   */
  public void seekTo(int time) {
    if (player == null) {
      return;
    }
    player.seekTo(time);
  }

  /**
   * 设置播放内容
   */
  public void setPlayList(PlayListBean playListBean) {
    // The first call builds the player from sdkProvider and this service. Later calls stop or
    // reset it under the same rules as skipToIndex. Playback is not started here; callers must
    // call a play method afterwards.
    if (player == null) {
      player = new FmMediaPlayer(sdkProvider, this);
      player.createPlayer();
    } else if (player.getState() == PlaybackStateCompat.STATE_PLAYING
        || player.getState() == PlaybackStateCompat.STATE_PAUSED
        || player.getState() == PlaybackStateCompat.STATE_BUFFERING
        || player.getState() == PlaybackStateCompat.STATE_CONNECTING
        || player.isPlaying()) {
      player.stop();
      player.reset();
    } else if (player.getState() == PlaybackStateCompat.STATE_STOPPED
        || player.getState() == PlaybackStateCompat.STATE_ERROR) {
      player.reset();
    }

    player.setPlayList(playListBean);

    if (sessionManager != null) {
      // The session queue is replaced with the new list so browser clients show it.
      sessionManager.updateQueue(playListBean);
    }
  }

  public void stopPlayback() {
    if (player == null) {
      return;
    }
    // Only stops the player. The player stays allocated, so startPlayback can later prepare and
    // start it again from STATE_STOPPED.
    player.stop();
  }


}
