/*
 * Stand-in for the vendor's cloud server (accounts and login tokens, each account's devices and
 * shares, alarm messages and push nodes, cloud-storage services, goods, orders and exchange codes,
 * 4G SIM data), which cannot be had. A small working replacement on the JDK's HttpServer: it
 * listens on loopback, keeps its state in memory and starts from a JSON seed file (see CloudData
 * for the format).
 */
package com.dalvafen.cloudserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The cloud server: every API call is a POST of a JSON body to /&lt;area&gt;/&lt;method&gt;
 * (named after the app's controller methods, e.g. /user/login). A reply is 200 with a JSON body
 * (or an empty body when there is nothing to say), or 400 with {"error": code,
 * "error_description": text}. The web sign-in page is GET /user/cognitoPage, its form posts to
 * /user/cognitoLogin. The storage's objects (alarm snapshots) are GET /alarm/...: the path of the
 * address that the app signs for them, whose host the start command and the tests route here
 * through the JVM's HTTP proxy setting (the signed address keeps no port). The cloud recordings
 * are GETs for the storage endpoint's host that come the same way (see CloudData.storage). The
 * cloud store's page is GET /cloud/storePage. The outside pages that the app opens (privacy
 * policy, About, terms) come the same way and get plain pages (see CloudData.webPage).
 */
public class CloudServer {

    private final HttpServer mServer;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final CloudData mData;

    private CloudServer(int port, CloudData data) throws IOException {
        mData = data;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mServer.setExecutor(mExecutor);
    }

    /**
     * Starts a server on loopback with the state of the seed file; port 0 = any free port.
     */
    public static CloudServer start(int port, File seedJson) throws IOException {
        CloudServer server = new CloudServer(port, CloudData.load(seedJson));
        server.mServer.start();
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /**
     * The verification code the server last sent (the "mail" or text message it printed) to the
     * account for a new password, or to a phone number or mail address to bind; or null.
     */
    public String getVerifyCode(String to) {
        return mData.verifyCode(to);
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /**
     * Runs the server on its own: args = port seedFile.
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: CloudServer <port> <seed.json>");
            System.exit(2);
        }
        CloudServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("[cloudserver] listening on http://localhost:" + server.getPort() + "/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        try {
            if ("GET".equals(exchange.getRequestMethod()) && path.equals("user/cognitoPage")) {
                sendHtml(exchange, mData.cognitoPage(""));
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.equals("cloud/storePage")) {
                String query = exchange.getRequestURI().getRawQuery();
                sendHtml(exchange, mData.storePage(form(query == null ? "" : query)));
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("alarm/")) {
                sendObject(exchange, mData.object(path));
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && mData.isStorageHost(exchange.getRequestHeaders().getFirst("Host"))) {
                sendStorage(exchange, path);
                return;
            }
            String page = CloudData.webPage(exchange.getRequestHeaders().getFirst("Host") + "/" + path);
            if ("GET".equals(exchange.getRequestMethod()) && page != null) {
                sendHtml(exchange, page);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "");
                return;
            }
            String body = read(exchange.getRequestBody());
            if (path.equals("user/cognitoLogin")) {
                Map<String, String> form = form(body);
                sendHtml(exchange, mData.cognitoLogin(form.get("user"), form.get("pwd")));
                return;
            }
            JsonElement request = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
            JsonElement reply = mData.call(path, request, base);
            send(exchange, 200, reply == null ? "" : reply.toString());
        } catch (CloudData.ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", e.code);
            error.addProperty("error_description", e.getMessage());
            send(exchange, e.code == CloudData.NOT_FOUND ? 404 : 400, error.toString());
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", CloudData.BAD_REQUEST);
            error.addProperty("error_description", String.valueOf(e));
            send(exchange, 400, error.toString());
        }
    }

    /** An object of the storage (404 when there is none). */
    private static void sendObject(HttpExchange exchange, byte[] content) throws IOException {
        if (content == null) {
            send(exchange, 404, "");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, content.length);
        OutputStream out = exchange.getResponseBody();
        out.write(content);
        out.close();
    }

    /** The storage's answer to a GET (see CloudData.storage); a refusal is OSS's XML error. */
    private void sendStorage(HttpExchange exchange, String key) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = form(query == null ? "" : query);
        String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        int status = 200;
        byte[] body;
        try {
            body = mData.storage(key, params.get("prefix"), token != null ? token : params.get("security-token"));
        } catch (CloudData.ApiError e) {
            status = e.code == CloudData.NOT_FOUND ? 404 : 403;
            body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + (status == 404 ? "NoSuchKey" : "AccessDenied")
                    + "</Code><Message>" + e.getMessage() + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", key.isEmpty() || status != 200 ? "application/xml" : "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void sendHtml(HttpExchange exchange, String html) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(exchange, 200, html);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
