/*
 * Builds a new player controller or a new download manager around the given Context. Each call
 * returns a fresh object, and the shared INSTANCE holds no state.
 */
package b.e.a.factory;

import android.content.Context;

import app.fm.core.DownloadManager;
import app.fm.core.MediaController;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ServiceFactory {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    @NotNull
    public final MediaController newPlayerController(@NotNull Context context) {
        // Throws at once on a null context, before any object is built.
        Intrinsics.checkNotNullParameter(context, "context");
        return new MediaController(context);
    }

    @NotNull
    public final DownloadManager newDownloadManager(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new DownloadManager(context);
    }
}
