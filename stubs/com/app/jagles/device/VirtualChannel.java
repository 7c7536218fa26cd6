/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.device;

import com.app.jagles.connect.JAConnector;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Uploads a file (a recorded alarm or doorbell tone) to a camera in packets of a fixed size,
 * each with the "vcon" header. The camera answers on "ja_result_remote_resend_data": status 1
 * asks for a packet again (see {@link #resend(int)}), status 2 says the whole file arrived.
 */
public class VirtualChannel {

    private static final int HEADER_MAGIC = 0x76636f6e;

    private final String mKey;
    private final String mFilePath;
    private final int mBufferSize;
    private final int mFileType;
    private byte[] mData;

    private VirtualChannel(Builder builder) {
        mKey = builder.mKey;
        mFilePath = builder.mFilePath;
        mBufferSize = builder.mBufferSize;
        mFileType = builder.mFileType;
    }

    /** Reads the file; a missing file leaves nothing to send. */
    public void init() {
        File file = new File(mFilePath);
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                mData = data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            mData = null;
        }
    }

    /** Sends every packet of the file. */
    public void send() {
        if (mData == null) {
            return;
        }
        int packets = (mData.length + mBufferSize - 1) / mBufferSize;
        for (int i = 0; i < packets; i++) {
            sendPacket(i, packets, 0);
        }
    }

    /** Sends one packet again, by its number. */
    public void resend(int packet) {
        if (mData == null || (long) packet * mBufferSize >= mData.length) {
            return;
        }
        sendPacket(packet, (mData.length + mBufferSize - 1) / mBufferSize, 1);
    }

    public void release() {
        mData = null;
    }

    private void sendPacket(int packet, int packets, int resend) {
        int offset = packet * mBufferSize;
        int length = Math.min(mBufferSize, mData.length - offset);
        byte[] buffer = new byte[mBufferSize];
        System.arraycopy(mData, offset, buffer, 0, length);
        int[] header = {HEADER_MAGIC, packets, 1, mFileType, 0, mData.length, length, packet, resend};
        JAConnector.senVconData(mKey, header, buffer);
    }

    /** Builds a channel for one file: connect key, file path and packet size. */
    public static class Builder {
        private final String mKey;
        private final String mFilePath;
        private final int mBufferSize;
        private int mFileType;

        public Builder(String key, String filePath, int bufferSize) {
            mKey = key;
            mFilePath = filePath;
            mBufferSize = bufferSize;
        }

        /** The kind of file, as the camera knows it (e.g. 1 or 5 alarm tone, 105 doorbell). */
        public Builder setFileType(int fileType) {
            mFileType = fileType;
            return this;
        }

        public VirtualChannel build() {
            return new VirtualChannel(this);
        }
    }
}
