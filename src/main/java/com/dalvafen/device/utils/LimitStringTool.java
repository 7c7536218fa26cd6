package com.dalvafen.device.utils;

/**
 * Limits of a text's length in bytes, where an ASCII character counts one byte and any other
 * character two (so a limit of 30 holds 30 letters or 15 Chinese characters).
 */
public class LimitStringTool {

    /** The byte count of a text. */
    private static int byteCount(CharSequence text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            count += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return count;
    }

    public static boolean isMoreThanLimitCount(String text, int max) {
        return text != null && byteCount(text) > max;
    }

    /**
     * Trims what an edit inserted (count characters at start) until the text holds max bytes.
     * Returns null when the text is within the limit.
     */
    public static LimitString limitByteCount(String text, int start, int before, int count, int max) {
        if (byteCount(text) <= max) {
            return null;
        }
        int end = Math.min(start + count, text.length());
        StringBuilder builder = new StringBuilder(text);
        while (end > start && byteCount(builder) > max) {
            builder.deleteCharAt(--end);
            if (end > start && Character.isHighSurrogate(builder.charAt(end - 1))) {
                builder.deleteCharAt(--end);
            }
        }
        // an edit that inserted nothing (or too little) is cut from the end
        while (byteCount(builder) > max) {
            builder.deleteCharAt(builder.length() - 1);
            if (builder.length() > 0 && Character.isHighSurrogate(builder.charAt(builder.length() - 1))) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return new LimitString(builder.toString(), Math.min(end, builder.length()));
    }

    /** A trimmed text and where the cursor goes. */
    public static class LimitString {
        private final String mText;
        private final int mSelectPosition;

        LimitString(String text, int selectPosition) {
            mText = text;
            mSelectPosition = selectPosition;
        }

        public int getSelectPosition() {
            return mSelectPosition;
        }

        @Override
        public String toString() {
            return mText;
        }
    }
}
