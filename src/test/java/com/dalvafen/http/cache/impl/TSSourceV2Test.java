/*
 * Serves a two-segment HLS playlist from a JDK HttpServer on a loopback port, then lets
 * LocalCacheManager drive TSSourceV2 to fetch the segments into one cache file. The listener
 * records each segment URL from onNextSource and releases a latch on onDone or onFail. The test
 * waits up to ten seconds on that latch. It then checks three things: the file holds both bodies
 * joined in playlist order with nothing left from before, the URLs came in that order, and the
 * durations were summed.
 */
package com.dalvafen.http.cache.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvafen.http.cache.LocalCacheManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TSSourceV2Test {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Port 0 lets the system pick a free port, and base is built from the bound address so the
        // absolute segment URLs in the playlist point back at this server.
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/rec/";
        // The two EXTINF entries are 10.0 and 4.5. The expected target duration of 14.5 is their
        // sum, not the EXT-X-TARGETDURATION value of 10.
        serve("/rec/index.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n"
                + "#EXTINF:10.0,\n" + base + "seg0.ts\n"
                + "#EXTINF:4.5,\n" + base + "seg1.ts\n#EXT-X-ENDLIST\n");
        // Joined in order these bodies give "FIRST-SEGMENT|SECOND-SEGMENT", the exact file content
        // the test expects.
        serve("/rec/seg0.ts", "FIRST-SEGMENT|");
        serve("/rec/seg1.ts", "SECOND-SEGMENT");
        // Started only after every context is registered, so no request can reach a path that is
        // not yet served.
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Each context answers any request with status 200 and the fixed body length. Closing the
     * response body ends the exchange.
     */
    private void serve(String path, String body) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @Test
    public void segmentsOfThePlaylistEndUpInOneCacheFileInOrder() throws Exception {
        String playlist;
        try (InputStream in = new URL(base + "index.m3u8").openStream()) {
            playlist = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        File cacheFile = LocalCacheManager.getCacheFile("ts", 12, "key", "0rec/index.m3u8", "20240101", "cloud_video_ts");
        cacheFile.getParentFile().mkdirs();
        // The file already holds text before the download. The final assertion shows it is
        // replaced, not appended to.
        Files.write(cacheFile.toPath(), "LEFT-OVER".getBytes(StandardCharsets.UTF_8));

        HttpFileCache fileCache = new HttpFileCache();
        TSSourceV2 source = new TSSourceV2(fileCache, cacheFile, playlist, new ArrayList<>());
        // Synchronized because the listener may be called off the test thread.
        List<String> reported = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch finished = new CountDownLatch(1);
        // A one-element array lets the anonymous listener set the flag, since a local variable
        // captured by it must be effectively final.
        boolean[] failed = {false};
        source.setEventListener(new TSSource.TSSourceEventListener() {
            @Override
            public void onNextSource(HttpFileCache.HttpFileSource next) {
                reported.add(next.getUrl());
            }

            @Override
            public void onDone() {
                finished.countDown();
            }

            @Override
            public void onFail() {
                failed[0] = true;
                finished.countDown();
            }
        });
        String path = cacheFile.getAbsolutePath();
        // The outcome is observed only through the listener, the cache file's bytes and the
        // source's duration.
        new LocalCacheManager.Builder().setCache(fileCache).clearFlag(path).build().put(source, path, 12);

        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(false, failed[0]);
        assertEquals("FIRST-SEGMENT|SECOND-SEGMENT", new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8));
        assertEquals(List.of(base + "seg0.ts", base + "seg1.ts"), reported);
        // A tolerance of 1e-9 absorbs floating-point rounding in adding 10.0 and 4.5.
        assertEquals(14.5, source.getTargetDuration(), 1e-9);
    }
}
