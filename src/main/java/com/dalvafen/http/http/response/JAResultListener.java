package com.dalvafen.http.http.response;

import java.io.IOException;

/**
 * Receives the result of a request of the HTTP layer, on a worker thread.
 * <p>
 * status 1 = success (data is the parsed body, or null when the server sent none); -2 = the server
 * answered with an error (data.getError() holds its code); any other value = failure (no answer,
 * error holds the cause when there is one).
 */
public interface JAResultListener<S, T> {

    void onResultBack(S status, T data, IOException error);
}
