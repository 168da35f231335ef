/*
 * Builds the foreground media notification for FmMusicService and posts it. The constructor
 * creates the notification channel, which must exist before startNotification posts to it on
 * Android 8 and later. Each startNotification call rebuilds the whole notification from the
 * service's current media source and isPlaying. Calling it again after a track or play-state
 * change therefore refreshes the title, the ongoing flag and the play-pause icon. Each action
 * carries a PendingIntent to the service with ACTION_CMD and a command name. stopNotification
 * leaves the foreground state and removes the notification.
 */
package com.tortemex.ecarxfm.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.details.PlayingActivity;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.service.FmMusicService;

/**
 * The service's foreground media notification: the current entry with previous, play-pause and
 * next actions, each sending an ACTION_CMD command to the service.
 */
public class MediaNotificationManager {

    /**
     * The constructor's channel and the builder must use the same id, or posts on Android 8 and
     * later have no channel.
     */
    public static final String CHANNEL_ID = "fm_playback";
    /**
     * startForeground and cancel use one fixed id, so repeated startNotification calls replace a
     * single notification instead of adding more.
     */
    public static final int NOTIFICATION_ID = 412;

    public final FmMusicService service;
    public final NotificationManager notificationManager;

    public MediaNotificationManager(FmMusicService service) throws RemoteException {
        this.service = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. On older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW keeps updates silent. Creating a channel that already exists changes
            // at most its name and description, so building this object again is harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(service.getString(R.string.notification_channel_description));
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void startNotification() {
        service.startForeground(NOTIFICATION_ID, buildNotification());
    }

    public void stopNotification() {
        // Passing true also removes the notification when foreground ends. The cancel then clears
        // the same id if it is still showing.
        service.stopForeground(true);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    private android.app.Notification buildNotification() {
        // With no current source, the title falls back to the channel name and there is no text
        // line.
        IMediaSource source = service.getCurrentMediaSource();
        boolean playing = service.isPlaying();
        // A tap opens PlayingActivity. NEW_TASK lets it start from the service context, which has
        // no activity task.
        Intent open = new Intent(service, PlayingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Ongoing only while playing, so a paused notification can be swiped away. The middle icon
        // follows the same flag.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(source != null ? source.getContent() : service.getString(R.string.notification_channel_name))
                .setContentText(source != null ? source.getProgramName() : null)
                .setContentIntent(PendingIntent.getActivity(service, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .addAction(R.drawable.ic_play_pre, service.getString(R.string.previous),
                        command(FmMusicService.CMD_PREVIOUS, 1))
                .addAction(playing ? R.drawable.mini_player_playing_icon : R.drawable.mini_player_stop_icon,
                        service.getString(R.string.play_pause),
                        command(FmMusicService.CMD_PLAY_OR_PAUSE, 2))
                .addAction(R.drawable.ic_play_next, service.getString(R.string.next),
                        command(FmMusicService.CMD_NEXT, 3));
        // Compact indices follow the order the actions were added: 0 is previous, 1 is play-pause
        // and 2 is next. The session token links the notification to the service's media session.
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(service.getSessionToken())
                .setShowActionsInCompactView(0, 1, 2));
        return builder.build();
    }

    /**
     * The three request codes keep the PendingIntents apart. Intents that differ only in extras
     * compare equal, so with one shared code, FLAG_UPDATE_CURRENT would make every button send the
     * last command built.
     */
    private PendingIntent command(String command, int requestCode) {
        Intent intent = new Intent(service, FmMusicService.class)
                .setAction(FmMusicService.ACTION_CMD)
                .putExtra(FmMusicService.EXTRA_CMD_NAME, command);
        return PendingIntent.getService(service, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
