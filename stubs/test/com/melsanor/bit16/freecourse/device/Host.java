// Stand-in for the host machine: the server replacement and the media durations (see below).
package com.melsanor.bit16.freecourse.device;

import com.melsanor.bit16.freecourse.server.StubServer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The machine around the app: one server replacement a JVM on 127.0.0.1, with the app's server
 * setting pointed at it before the app first reads it, and the media a URL holds, which the
 * host must tell Robolectric's ShadowMediaPlayer (every video here runs 10 seconds).
 */
public final class Host {

    private static StubServer server;

    private Host() {
    }

    /** Call before the app starts (in @BeforeClass) and again in each test. */
    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("freecourse.server", server.baseUrl());
        }
        // Every source reports 10 000 ms and prepares after 100 ms, whatever it holds; a real
        // MediaPlayer reads both from the media.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(10_000, 100));
        return server;
    }

    public static StubServer server() {
        return start();
    }
}
