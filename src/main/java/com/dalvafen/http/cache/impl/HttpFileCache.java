/*
 * Downloads the URL of an HttpFileSource and appends the body to the source's file, so TSSourceV2
 * can build one video file from its segments in turn. Any answer but 200 throws IOException before
 * the file is opened.
 */
package com.dalvafen.http.cache.impl;

import com.dalvafen.http.cache.Cache;
import com.dalvafen.http.cache.Source;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an {@link HttpFileSource} and appends the bytes to its file, so several downloads can
 * fill one file in turn.
 */
public class HttpFileCache implements Cache {

    /**
     * This bounds both connecting and each read, so a stalled download fails with an IOException
     * instead of blocking the caching thread.
     */
    private static final int TIMEOUT_MS = 15000;

    @Override
    public void save(Source source) throws IOException {
        // The cast throws ClassCastException for any other Source, so this cache serves only
        // HttpFileSource.
        HttpFileSource fileSource = (HttpFileSource) source;
        HttpURLConnection connection = (HttpURLConnection) new URL(fileSource.url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + fileSource.url);
            }
            File file = fileSource.getFile();
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            // Append mode puts these bytes after what earlier segments wrote; a read that fails
            // part-way leaves a partial segment at the end of the file.
            OutputStream out = new FileOutputStream(file, true);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            // This runs in the outer finally, so the connection is released even when
            // getResponseCode throws or the status check fails.
            connection.disconnect();
        }
    }

    /**
     * A URL whose content goes to the end of a file.
     */
    public static class HttpFileSource extends Source {
        private final String url;

        public HttpFileSource(String url, File file) {
            super(file);
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
