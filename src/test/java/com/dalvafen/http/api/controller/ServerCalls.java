package com.dalvafen.http.api.controller;

import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Test helper: starts the cloud server stand-in on a free port with a seed, points the app
 * at it, and waits for a listener's result.
 */
public final class ServerCalls {

    static CloudServer startServer() throws Exception {
        return startServer("/cloudserver/test-seed.json");
    }

    /** Starts the server with the seed of that class-path resource. */
    public static CloudServer startServer(String seedResource) throws Exception {
        File seed = new File(ServerCalls.class.getResource(seedResource).toURI());
        CloudServer server = CloudServer.start(0, seed);
        System.setProperty(VRCamOpenApi.SERVER_ADDRESS_PROPERTY, "http://localhost:" + server.getPort() + "/");
        // the storage's hosts (signed snapshot addresses) reach it as an HTTP proxy
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public static void stopServer(CloudServer server) {
        System.clearProperty(VRCamOpenApi.SERVER_ADDRESS_PROPERTY);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** What a listener received. */
    static final class Result<T> {
        int status;
        T data;
        IOException error;
    }

    static <T> Result<T> await(Consumer<JAResultListener<Integer, T>> call) throws InterruptedException {
        Result<T> result = new Result<>();
        CountDownLatch done = new CountDownLatch(1);
        call.accept((status, data, error) -> {
            result.status = status;
            result.data = data;
            result.error = error;
            done.countDown();
        });
        if (!done.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("no result");
        }
        return result;
    }
}
