/*
 * Runs capture and file writing on a worker thread. startRecord clears the stop flag and starts
 * it; stopRecord only sets the flag. The capture loop sees the flag, stops the microphone, then
 * turns the PCM file into WAV and optional AAC on the same thread. isRecording follows that
 * thread, so it stays true until the last file is written, and a new recording can't start before
 * then.
 */
package com.bravora.commonutils.helper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records a voice prompt from the microphone (8 kHz, mono, 16 bit) for a device: while recording
 * it writes the raw samples to PushAudioRecord.pcm; on stop it writes PushAudioRecord.wav and,
 * when AAC is enabled, PushAudioRecord.aac (ADTS), all in FileUtil.getDownloadAudio. It counts as
 * recording until those files are complete.
 */
public class VoiceRecordHelper {
    private static final String TAG = "VoiceRecordHelper";
    private static final int SAMPLE_RATE = 8000;
    private static final int AAC_BIT_RATE = 32000;
    /** ADTS sampling frequency index of 8000 Hz. */
    private static final int ADTS_FREQ_INDEX_8000 = 11;
    /**
     * The dequeue calls wait at most 10 ms, so the encode loop keeps switching between feeding
     * input and draining output.
     */
    private static final long CODEC_TIMEOUT_US = 10000;

    private boolean mEnableAAc;
    /**
     * Volatile because stopRecord sets this from another thread, and the capture loop on the
     * worker thread must see that write.
     */
    private volatile boolean mStop;
    private Thread mThread;

    public static VoiceRecordHelper create() {
        return new VoiceRecordHelper();
    }

    public void setEnableAAc(boolean enable) {
        mEnableAAc = enable;
    }

    public boolean isRecording() {
        return mThread != null && mThread.isAlive();
    }

    /** Starts recording on a worker thread; does nothing while a recording is still running. */
    public void startRecord() {
        if (isRecording()) {
            return;
        }
        // Cleared before the new thread starts; otherwise a stop left over from the previous
        // recording would end this one at once.
        mStop = false;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, TAG);
        mThread.start();
    }

    /** Ends the recording; the files are written on the worker thread. */
    public void stopRecord() {
        mStop = true;
    }

    private void record() {
        String pcmPath = FileUtil.getDownloadAudio("PushAudioRecord.pcm");
        // The platform's minimum buffer for this format is also used as the size of each read.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // The PCM file is opened, and so emptied, before the microphone check. When the microphone
        // can't be used, an empty PCM file is left behind and no WAV or AAC is written.
        try (OutputStream pcm = new FileOutputStream(pcmPath)) {
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.w(TAG, "microphone not available");
                return;
            }
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (!mStop) {
                // read can return 0 or a negative error code; only positive counts are written,
                // and the loop keeps going until stopped.
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    pcm.write(buffer, 0, read);
                }
            }
            audioRecord.stop();
        } catch (IOException e) {
            Log.e(TAG, "recording failed", e);
            return;
        } finally {
            // Releasing in finally frees the microphone on every exit, including the early
            // returns.
            audioRecord.release();
        }
        // Reached only after a capture with no IOException. A failed WAV write throws before the
        // AAC step runs.
        try {
            writeWav(pcmPath, FileUtil.getDownloadAudio("PushAudioRecord.wav"));
            if (mEnableAAc) {
                encodeAac(pcmPath, FileUtil.getDownloadAudio("PushAudioRecord.aac"));
            }
        } catch (IOException e) {
            Log.e(TAG, "writing the recording failed", e);
        }
    }

    /** Copies the PCM samples behind a 44-byte RIFF/WAVE header. */
    private static void writeWav(String pcmPath, String wavPath) throws IOException {
        try (InputStream in = new FileInputStream(pcmPath); OutputStream out = new FileOutputStream(wavPath)) {
            // Each second of audio is 8000 samples × 2 bytes = 16000 bytes, so 10 s gives a data
            // length of 160000.
            int dataLength = (int) new File(pcmPath).length();
            int byteRate = SAMPLE_RATE * 2;
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            // The RIFF size counts everything after its own 8 bytes: the other 36 header bytes
            // plus the data, e.g. 160036 for 10 s.
            header.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataLength).put("WAVE".getBytes("US-ASCII"));
            // Fields in order: fmt chunk size 16, format 1 (PCM), 1 channel, sample rate, byte
            // rate, block align 2 bytes, 16 bits per sample.
            header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(SAMPLE_RATE).putInt(byteRate).putShort((short) 2).putShort((short) 16);
            header.put("data".getBytes("US-ASCII")).putInt(dataLength);
            out.write(header.array());
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Encodes the PCM samples to AAC-LC, each frame behind an ADTS header. */
    @SuppressWarnings("deprecation")
    private static void encodeAac(String pcmPath, String aacPath) throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, AAC_BIT_RATE);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        try (InputStream in = new FileInputStream(pcmPath); OutputStream out = new FileOutputStream(aacPath)) {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            ByteBuffer[] outputBuffers = codec.getOutputBuffers();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(CODEC_TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer inBuffer = inputBuffers[inIndex];
                        inBuffer.clear();
                        // Sized to the input buffer's free space after clear, so a chunk always
                        // fits in that buffer.
                        byte[] chunk = new byte[inBuffer.remaining()];
                        int read = in.read(chunk);
                        // At the end of the file an empty buffer carries the end-of-stream flag,
                        // and no more input is queued after it.
                        if (read <= 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            inBuffer.put(chunk, 0, read);
                            codec.queueInputBuffer(inIndex, 0, read, 0, 0);
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, CODEC_TIMEOUT_US);
                // With the array-based buffer API, the codec can replace its output buffers, so
                // the array is fetched again.
                if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = codec.getOutputBuffers();
                } else if (outIndex >= 0) {
                    // Codec-config buffers are not written, since each frame's ADTS header already
                    // gives profile, rate and channels.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        byte[] frame = new byte[info.size];
                        ByteBuffer outBuffer = outputBuffers[outIndex];
                        outBuffer.position(info.offset);
                        outBuffer.get(frame);
                        out.write(adtsHeader(frame.length + 7));
                        out.write(frame);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    // The loop ends only after the buffer carrying the end-of-stream flag has been
                    // drained and released.
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            codec.stop();
        } finally {
            codec.release();
        }
    }

    /** The 7-byte ADTS header of an AAC-LC mono 8 kHz frame of packetLength bytes (header included). */
    private static byte[] adtsHeader(int packetLength) {
        // The 13-bit length is split across three bytes: the top 2 bits, the middle 8 and the low
        // 3. For packetLength 107: byte 3 gets 107 >> 11 = 0, byte 4 gets 107 >> 3 = 13, and byte
        // 5 gets (3 << 5) + 0x1F = 127. Byte 2 here is (1 << 6) + (11 << 2) = 108.
        int profile = 2; // AAC LC
        int channels = 1;
        return new byte[]{
                (byte) 0xFF,
                (byte) 0xF1,
                (byte) (((profile - 1) << 6) + (ADTS_FREQ_INDEX_8000 << 2) + (channels >> 2)),
                (byte) (((channels & 3) << 6) + (packetLength >> 11)),
                (byte) ((packetLength & 0x7FF) >> 3),
                (byte) (((packetLength & 7) << 5) + 0x1F),
                (byte) 0xFC};
    }
}
