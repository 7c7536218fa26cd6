package com.dalvafen.http.cache;

import java.io.IOException;

/**
 * How one kind of {@link Source} is written into its file.
 */
public interface Cache {

    void save(Source source) throws IOException;
}
