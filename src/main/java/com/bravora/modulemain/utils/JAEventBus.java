package com.bravora.modulemain.utils;

import com.squareup.otto.Bus;

/**
 * The app's event bus (Otto), shared by the screens that post and subscribe.
 */
public class JAEventBus {

    private static final Bus sBus = new Bus();

    public static Bus getInstance() {
        return sBus;
    }
}
