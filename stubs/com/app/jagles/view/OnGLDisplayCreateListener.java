/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.view;

import javax.microedition.khronos.opengles.GL10;

/** Told when the display's surface is ready, with the display handle and its size. */
public interface OnGLDisplayCreateListener {
    void onGLDisplayCreateCallBack(GL10 gl, long displayHandle, int width, int height);
}
