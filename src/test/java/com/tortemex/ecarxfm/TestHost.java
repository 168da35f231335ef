package com.tortemex.ecarxfm;

import com.fm.common.api.Api;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import fmserver.FmStubServer;

/**
 * The host's part for the tests and the start command: the stand-in FM server on 127.0.0.1 with the
 * app's API setting pointed at it, and the media info a device reads from each stream.
 */
public final class TestHost {
    private static FmStubServer server;

    /** Starts the server once per JVM; call from each test's setup (Robolectric resets the media shadow). */
    public static synchronized FmStubServer start() throws IOException {
        if (server == null) {
            server = new FmStubServer();
            server.start(0);
        }
        Api.setBaseUrl(server.getBaseUrl(), server.getBaseUrl());
        ShadowMediaPlayer.setMediaInfoProvider(TestHost::mediaInfo);
        return server;
    }

    /** The stream's length from its WAV header (byte rate at 28, data size at 40), as a device would read it. */
    static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        String url = ReflectionHelpers.getField(source, "dataSource");
        try (InputStream in = new URL(url).openStream()) {
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
            return new ShadowMediaPlayer.MediaInfo((int) (header.getInt(40) * 1000L / header.getInt(28)), 0);
        } catch (IOException e) {
            throw new IllegalArgumentException(url, e);
        }
    }
}
