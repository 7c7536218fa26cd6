package com.dalvafen.http.cache.impl;

import com.dalvafen.http.cache.Cache;
import com.dalvafen.http.cache.Source;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes a {@link StringSource}'s text (usually JSON) as the whole content of its file. The text
 * goes to a temporary file first and then replaces the file, so readers never see half of it.
 */
public class StringCache implements Cache {

    @Override
    public void save(Source source) throws IOException {
        StringSource stringSource = (StringSource) source;
        File file = stringSource.getFile();
        if (!stringSource.overwrite && file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        File temp = new File(file.getPath() + ".tmp");
        Writer writer = new OutputStreamWriter(new FileOutputStream(temp), "UTF-8");
        try {
            writer.write(stringSource.content);
        } finally {
            writer.close();
        }
        if (!temp.renameTo(file)) {
            throw new IOException("cannot replace " + file);
        }
    }

    /**
     * Text for one file. Without overwrite an existing file is kept (until it expires).
     */
    public static class StringSource extends Source {
        private final String content;
        private final boolean overwrite;

        public StringSource(File file, String content) {
            this(file, content, false);
        }

        public StringSource(File file, String content, boolean overwrite) {
            super(file);
            this.content = content;
            this.overwrite = overwrite;
        }
    }
}
