/*
 * Connects to a media browser service on construction. Once the connection succeeds, it builds a
 * MediaControllerCompat from the session token and registers a callback on it.
 * getTransportControls stays null until onConnected has run. One shared manager is kept in the
 * volatile static instance; Companion.getOrCreate creates it and release clears it. Each callback
 * only logs, except onSessionDestroyed, which forwards to onConnectionSuspended.
 */
package app.media.browser;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.util.LogUtils;

import java.util.List;

import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaBrowserManager {
    @NotNull
    public static final String TAG = "MediaBrowserManager";
    /**
     * volatile so that the unlocked first read in getOrCreate sees a fully built manager published
     * by another thread.
     */
    @Nullable
    public static volatile MediaBrowserManager instance;
    public static final Companion Companion = new Companion();
    public final MediaBrowserCompat mediaBrowser;
    public final MediaBrowserConnectionCallback connectionCallback;
    /**
     * Kept in a field so that release can unregister the same object that onConnected registered.
     */
    public final MediaControllerCallback controllerCallback = new MediaControllerCallback();
    public MediaControllerCompat mediaController;

    public MediaBrowserManager(@NotNull Context ctx, @NotNull ComponentName componentName) {
        connectionCallback = new MediaBrowserConnectionCallback(ctx);
        mediaBrowser = new MediaBrowserCompat(ctx, componentName, connectionCallback, null);
        // connect() returns at once and the result arrives later through the connection callback,
        // so mediaController is still null when the constructor returns.
        mediaBrowser.connect();
    }

    /**
     * Null until the connection completes (or when it failed).
     */
    @Nullable
    public final MediaControllerCompat.TransportControls getTransportControls() {
        return mediaController == null ? null : mediaController.getTransportControls();
    }

    /**
     * Unregisters the controller callback and disconnects, also a connection still in progress,
     * then clears the shared instance so the next getOrCreate builds and connects a new manager.
     */
    public final void release() {
        if (mediaController != null) mediaController.unregisterCallback(controllerCallback);
        mediaBrowser.disconnect();
        instance = null;
    }

    public final class MediaControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onPlaybackStateChanged(@Nullable PlaybackStateCompat state) {
            LogUtils.logError(TAG, "onPlaybackStateChanged(): state =" + state);
        }

        @Override
        public void onMetadataChanged(@Nullable MediaMetadataCompat metadata) {
            LogUtils.logError(TAG, "onMetadataChanged(): metadata =" + (metadata != null ? metadata.getDescription() : null));
        }

        @Override
        public void onSessionEvent(@Nullable String event, @Nullable Bundle extras) {
            super.onSessionEvent(event, extras);
            LogUtils.logError(TAG, "onSessionEvent(): event =" + event);
        }

        @Override
        public void onQueueChanged(@Nullable List<MediaSessionCompat.QueueItem> queue) {
            LogUtils.logError(TAG, "onQueueChanged(): queue =" + queue);
        }

        @Override
        public void onSessionDestroyed() {
            LogUtils.logError(TAG, "onSessionDestroyed()");
            // Treats a destroyed session like a suspended connection, which here only logs;
            // mediaController keeps its old value.
            connectionCallback.onConnectionSuspended();
        }
    }


    public final class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        public final Context context;

        public MediaBrowserConnectionCallback(@NotNull Context context) {
            this.context = context;
        }

        /**
         * SneakyThrows lets a checked exception from building the controller escape without a
         * throws clause, which the overridden signature cannot declare.
         */
        @SneakyThrows
        @Override
        public void onConnected() {
            LogUtils.logError(TAG, "onConnected()");
            // The session token is only available while the browser is connected, which is why the
            // controller is built here rather than in the constructor.
            MediaControllerCompat mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
            mediaController.registerCallback(controllerCallback);
            // Assigned after registering, so getTransportControls only hands out controls from a
            // controller that already carries the callback.
            MediaBrowserManager.this.mediaController = mediaController;
        }

        @Override
        public void onConnectionSuspended() {
            LogUtils.logError(TAG, "onConnectionSuspended()");

        }


        @Override
        public void onConnectionFailed() {
            LogUtils.logError(TAG, "onConnectionFailed()");
        }

    }

    public static final class Companion {
        public Companion() {
        }

        @Nullable
        public final MediaBrowserManager getInstance() {
            return instance;
        }

        // Double-checked creation of the shared instance
        @NotNull
        public final MediaBrowserManager getOrCreate(@NotNull Context ctx, @NotNull ComponentName componentName) {
            MediaBrowserManager manager = getInstance();
            if (manager == null) {
                // Locks on the Companion object, the single static instance, so two threads that
                // both see null cannot each build and connect a manager.
                synchronized (this) {
                    manager = getInstance();
                    if (manager == null) {
                        manager = new MediaBrowserManager(ctx, componentName);
                        setInstance(manager);
                    }
                }
            }
            return manager;
        }

        public final void setInstance(@Nullable MediaBrowserManager manager) {
            instance = manager;
        }
    }
}
