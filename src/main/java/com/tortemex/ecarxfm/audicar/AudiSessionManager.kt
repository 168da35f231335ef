/*
 * Connects a media session to FmMusicService so that car and system media controllers can drive
 * playback. Play, pause, stop, seek and skip callbacks are passed to service methods, prepare
 * starts the service, and the other callbacks only log. Building an instance creates and activates
 * the session and registers this object as its callback. It then publishes a STATE_NONE state
 * whose position comes from the live player or, when there is none, from the last item saved in
 * preferences, which is also loaded as a one-item playlist and published as queue and metadata.
 * Afterwards the service pushes updates through setPlaybackState, updateMetadata and updateQueue
 * until release tears the session down.
 */
package com.tortemex.ecarxfm.audicar

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.util.LogUtils
import app.util.PrefUtils
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.fm.common.baseapp.BaseApplication
import com.tortemex.ecarxfm.bean.PlayListBean
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity
import com.tortemex.ecarxfm.mediaplayer.IMediaSource
import com.tortemex.ecarxfm.service.FmMusicService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class AudiSessionManager(val service: FmMusicService) : MediaSessionCompat.Callback() {
    companion object {
        const val TAG = "AudiSessionManager"
        const val IMAGE_SIZE = 320
        /**
         * Volatile so that a write from one thread is seen by others; together with the second
         * null check inside synchronized, at most one session manager is created at a time.
         */
        @Volatile
        var instance: AudiSessionManager? = null
        /**
         * The argument is used only when no instance exists, so a later call with another service
         * gets the instance bound to the first one.
         */
        fun getOrCreateInstance(fmMusicService: FmMusicService): AudiSessionManager {
            return instance ?: synchronized(this) {
                instance ?: AudiSessionManager(fmMusicService).also { instance = it }
            }
        }
    }
    /**
     * Holds the last state passed to setPlaybackState; the initial state published in init is not
     * stored here.
     */
    private var playbackState: PlaybackStateCompat? = null
    private val job = SupervisorJob()
    /**
     * Runs on the main thread and is cancelled by release; with a SupervisorJob, one failing child
     * does not cancel its siblings.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    val mediaSession: MediaSessionCompat

    override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
        super.onCommand(command, extras, cb)
        LogUtils.logError(TAG, "onCommand: command=$command")
    }
    override fun onCustomAction(action: String?, extras: Bundle?) {
        super.onCustomAction(action, extras)
        LogUtils.logError(TAG, "onCustomAction")
    }
    override fun onFastForward() {
        super.onFastForward()
        LogUtils.logError(TAG, "onFastForward")
    }
    override fun onPause() {
        super.onPause()
        LogUtils.logError(TAG, "onPause")
        service.pausePlayback()
    }
    override fun onPlay() {
        super.onPlay()
        LogUtils.logError(TAG, "onPlay")
        service.startPlayback()
    }
    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        super.onPlayFromMediaId(mediaId, extras)
        LogUtils.logError(TAG, "onPlayFromMediaId: mediaId=$mediaId")
    }
    override fun onPlayFromSearch(query: String?, extras: Bundle?) {
        super.onPlayFromSearch(query, extras)
        LogUtils.logError(TAG, "onPlayFromSearch: query=$query")
    }
    override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
        super.onPlayFromUri(uri, extras)
        LogUtils.logError(TAG, "onPlayFromUri: uri=$uri")
    }
    override fun onPrepare() {
        super.onPrepare()
        LogUtils.logError(TAG, "onPrepare")
        // Uses the application context; if the service is already running, startService delivers
        // another start command instead of creating a second service.
        BaseApplication.getAppContext().startService(Intent(BaseApplication.getAppContext(), FmMusicService::class.java))
    }
    override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
        super.onPrepareFromMediaId(mediaId, extras)
        LogUtils.logError(TAG, "onPrepareFromMediaId: mediaId=$mediaId")
    }
    override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
        super.onPrepareFromSearch(query, extras)
        LogUtils.logError(TAG, "onPrepareFromSearch: query=$query")
    }
    override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
        super.onPrepareFromUri(uri, extras)
        LogUtils.logError(TAG, "onPrepareFromUri: uri=$uri")
    }
    override fun onRewind() {
        super.onRewind()
        LogUtils.logError(TAG, "onRewind")
    }
    override fun onSeekTo(pos: Long) {
        super.onSeekTo(pos)
        LogUtils.logError(TAG, "onSeekTo:$pos")
        // MediaSession gives the position in milliseconds as a Long; the service takes an Int, so
        // the value is narrowed.
        service.seekTo(pos.toInt())
    }
    override fun onSkipToNext() {
        super.onSkipToNext()
        LogUtils.logError(TAG, "onSkipToNext")
        service.playNext()
    }
    override fun onSkipToPrevious() {
        super.onSkipToPrevious()
        LogUtils.logError(TAG, "onSkipToPrevious")
        service.playPrevious()
    }
    override fun onSkipToQueueItem(id: Long) {
        super.onSkipToQueueItem(id)
        LogUtils.logError(TAG, "onSkipToQueueItem: id=$id")
    }
    override fun onStop() {
        super.onStop()
        LogUtils.logError(TAG, "onStop")
        service.stopPlayback()
    }

    /**
     * Speed is 1.0 for every state, paused included. Only these five actions are advertised, so
     * ACTION_SEEK_TO is not among them even though onSeekTo forwards to the service.
     */
    fun createPlaybackState(state: Int, position: Long): PlaybackStateCompat {
        return PlaybackStateCompat.Builder()
            .setState(state, position, 1.0f)
            .setActions(
                PlaybackStateCompat.ACTION_PLAY
                        or PlaybackStateCompat.ACTION_PAUSE
                        or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        or PlaybackStateCompat.ACTION_STOP
            )
            .build()
    }

    init {
        mediaSession = MediaSessionCompat(service, "FmMusicService")
        LogUtils.logError(TAG, "set mediaSession")
        // The callback is set before the session becomes active, so commands that arrive once it
        // is active reach this object.
        mediaSession.setCallback(this)
        mediaSession.isActive = true
        LogUtils.logError(TAG, "init AudiSessionManager")
        var posTime: Long = 0
        // 获取播放器进度
        service.player?.let {
            // The source's played duration is scaled by 1000 to get the session position, e.g. 90
            // becomes 90000.
            posTime = service.currentMediaSource.getAreadPlayDuration() * 1000
        } ?: run {
            // An empty string means there is nothing to restore, and the state below is published
            // with position 0.
            val playJsonStr = PrefUtils.getString("last_play_audio_key")
            if (playJsonStr.isNotEmpty()) {
                val audioMediaEntity = JSON.parseObject(playJsonStr, AudioMediaEntity::class.java)
                if (audioMediaEntity != null) {
                    val sourceBeanList = ArrayList<IMediaSource>()
                    sourceBeanList.add(audioMediaEntity)
                    // The saved item becomes the only entry, at index 0, so it is the current
                    // source.
                    val currentPlayListBean = PlayListBean(sourceBeanList, 0)
                    //设置播放列表
                    service.setPlayList(currentPlayListBean)
                    service.loadMore(false)
                    posTime = service.currentMediaSource.getAreadPlayDuration() * 1000
                    // Queue and metadata are published even though the state stays NONE, so
                    // controllers can show the restored item before playback starts.
                    updateQueue(currentPlayListBean)
                    updateMetadata(currentPlayListBean.getCurrentIMediaSource())
                }
            }
        }
        mediaSession.setPlaybackState(createPlaybackState(PlaybackStateCompat.STATE_NONE,posTime))
    }

    fun release() {
        // The session is deactivated before it is released; afterwards it must not be used again,
        // which clearing the instance enforces for getOrCreateInstance callers.
        mediaSession.isActive = false
        mediaSession.release()
        job.cancel()
        instance = null
    }

    /**
     * Glide's submit().get() blocks, so it runs on the IO dispatcher; any load failure is turned
     * into null. The image is requested at 320 by 320.
     */
    suspend fun resolveUriAsBitmap(uri: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                Glide.with(service).asBitmap().load(uri).submit(IMAGE_SIZE, IMAGE_SIZE).get()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Both stores the state and publishes it, unlike the direct session call made in init.
     */
    fun setPlaybackState(playbackStateCompat: PlaybackStateCompat) {
        this.playbackState = playbackStateCompat
        mediaSession.setPlaybackState(playbackStateCompat)
    }

    fun updateMetadata(source: IMediaSource?) {
        // A null source publishes nothing, so controllers keep the previous metadata.
        source?.let { currentPlayBean ->
            val metadataBuilder = MediaMetadataCompat.Builder()
            metadataBuilder.run {
                putString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                    currentPlayBean.getMediaSourceId()// ID
                )
                putString(
                    MediaMetadataCompat.METADATA_KEY_TITLE,
                    currentPlayBean.getContent()
                )
                putString(
                    MediaMetadataCompat.METADATA_KEY_ARTIST,
                    currentPlayBean.getProgramName()
                )
                // A custom key with a fixed label, the same for every source.
                putString(
                    "METADATA_KEY_LOGO_TEXT",
                    "示例电台"
                )
                // Album art and display icon share the same URL; only URIs are published and no
                // bitmap is loaded here.
                putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                    currentPlayBean.getLargeImageUrl()
                )

                putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                    currentPlayBean.getLargeImageUrl()
                )
                // Scaled by 1000 like the position, e.g. 1800 becomes 1800000 ms.
                val playTotalTime = currentPlayBean.getDuration() * 1000
                putLong(
                    MediaMetadataCompat.METADATA_KEY_DURATION,
                    playTotalTime
                )
            }
            mediaSession.setMetadata(metadataBuilder.build())
        }
    }

    fun updateQueue(bean: PlayListBean?) {
        LogUtils.logError(TAG, "updateQueue $bean")
        val queue = ArrayList<MediaSessionCompat.QueueItem>()
        // A null bean or a null source list yields an empty queue, which clears the controller's
        // queue. The queue ids are the list positions 0 to n-1.
        bean?.getiMediaSources()?.toList()?.forEachIndexed { index, mediaSource ->
            val descriptionBuilder = MediaDescriptionCompat.Builder()
            descriptionBuilder.run {
                setMediaId(mediaSource.getMediaSourceId())
                setTitle(mediaSource.getContent())
                setSubtitle(mediaSource.getProgramName())
                // Subtitle and description both carry the program name.
                setDescription(mediaSource.getProgramName())
            }
            val description = descriptionBuilder.build()
            queue.add(MediaSessionCompat.QueueItem(description, index.toLong()))
        }
        mediaSession.setQueue(queue)
    }
}
