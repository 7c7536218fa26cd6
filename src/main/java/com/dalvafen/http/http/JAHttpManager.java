package com.dalvafen.http.http;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs the requests of the HTTP layer on worker threads. Every request gets a tag; removeCall(tag)
 * cancels it, and a cancelled request never reaches its listener.
 */
public class JAHttpManager {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = -1;
    public static final int RESULT_SERVER_ERROR = -2;

    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 20000;
    private static final JAHttpManager INSTANCE = new JAHttpManager();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final AtomicLong mNextTag = new AtomicLong();
    private final Map<Long, Future<?>> mCalls = new ConcurrentHashMap<>();
    private final Gson mGson = new Gson();

    public static JAHttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * A piece of work run under a tag; it delivers its result through deliver(tag, ...).
     */
    public interface Job {
        void run(long tag);
    }

    /**
     * Starts a job on a worker thread and returns its tag.
     */
    public long submit(final Job job) {
        final long tag = mNextTag.incrementAndGet();
        FutureTask<Void> task = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
                job.run(tag);
            }
        }, null);
        mCalls.put(tag, task);
        mExecutor.execute(task);
        return tag;
    }

    /**
     * Cancels the request with this tag; its listener is not called any more.
     */
    public void removeCall(long tag) {
        Future<?> call = mCalls.remove(tag);
        if (call != null) {
            call.cancel(true);
        }
    }

    /**
     * Hands a result to the listener unless the request was cancelled (or the listener is null).
     */
    public <T> void deliver(long tag, JAResultListener<Integer, T> listener, int status, T data, IOException error) {
        if (mCalls.remove(tag) != null && listener != null) {
            listener.onResultBack(status, data, error);
        }
    }

    /**
     * POSTs a JSON body to the url; the reply is parsed into type (see parse) and delivered as 1
     * for a 2xx answer, -2 for an error answer with a JSON body, -1 otherwise.
     */
    public <T> long post(final String url, final String body, final Type type, final JAResultListener<Integer, T> listener) {
        return submit(new Job() {
            @Override
            public void run(long tag) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(CONNECT_TIMEOUT);
                    connection.setReadTimeout(READ_TIMEOUT);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    int code = connection.getResponseCode();
                    boolean ok = code >= 200 && code < 300;
                    String text = read(ok ? connection.getInputStream() : connection.getErrorStream());
                    if (ok) {
                        T data = parse(text, type);
                        deliver(tag, listener, RESULT_SUCCESS, data, null);
                    } else if (!text.isEmpty()) {
                        T data = parse(text, type);
                        deliver(tag, listener, RESULT_SERVER_ERROR, data, null);
                    } else {
                        deliver(tag, listener, RESULT_FAILURE, null, new IOException("HTTP " + code));
                    }
                } catch (IOException e) {
                    deliver(tag, listener, RESULT_FAILURE, null, e);
                } catch (JsonParseException e) {
                    deliver(tag, listener, RESULT_FAILURE, null, new IOException(e));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Reads JSON text into type: null for an empty text; an array read as BaseInfo becomes a
     * BaseInfo that only carries the text; a BaseInfo result remembers the text.
     */
    @SuppressWarnings("unchecked")
    public <T> T parse(String text, Type type) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        JsonElement element = new JsonParser().parse(text);
        Object data;
        if (element.isJsonArray() && type == BaseInfo.class) {
            data = new BaseInfo();
        } else {
            data = mGson.fromJson(element, type);
        }
        if (data instanceof BaseInfo) {
            ((BaseInfo) data).setJson(text);
        }
        return (T) data;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
