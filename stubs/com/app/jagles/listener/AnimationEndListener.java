/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.listener;

/** Told when a display animation that asked for it has ended; gets the animation's type. */
public interface AnimationEndListener {
    void OnAnimationEnd(int type);
}
