/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.video;

import com.app.jagles.StandInCameras;

/** The video side of a connection: connect state and the size of the frames it streams. */
public class GLVideoConnect {

    private static final GLVideoConnect ANY = new GLVideoConnect(null);

    private final String mKey;

    private GLVideoConnect(String key) {
        mKey = key;
    }

    public static GLVideoConnect getInstance() {
        return ANY;
    }

    /** The connection of one connect key. */
    public static GLVideoConnect getInstance(String key) {
        return new GLVideoConnect(key);
    }

    /** The last connect state of a key (the "ja_key_connect_state" codes), -1 when none. */
    public int getDeviceStatus(String key) {
        return StandInCameras.state(key);
    }

    /** Frame width of this key's video, 0 while it is not connected. */
    public int getFrameWidth() {
        return mKey != null && StandInCameras.isConnected(mKey) ? StandInCameras.FRAME_WIDTH : 0;
    }

    /** Frame height of this key's video, 0 while it is not connected. */
    public int getFrameHeight() {
        return mKey != null && StandInCameras.isConnected(mKey) ? StandInCameras.FRAME_HEIGHT : 0;
    }

    /** Told whether a command went out: code 0 sent, anything else failed. */
    public interface OnCommandResultListener {
        void onCommandResult(int type, int code, int index, String msg);
    }
}
