package com.bravora.commonutils.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Status bar colouring that works from Android 4.4 on: the system bar is made transparent and a
 * coloured view of its height is laid under it, with the content placed below.
 */
public class StatusBarCompatUtil {
    private static final String STATUS_BAR_VIEW_TAG = "common_utils_status_bar_view";

    /** Hides the system status bar (full-screen window); call before the content is set. */
    public static void setNoSystemStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Shows {@code color} under the status bar. */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int height = statusBarHeight(activity);
        removeStatusBarView(activity);
        View bar = new View(activity);
        bar.setTag(STATUS_BAR_VIEW_TAG);
        bar.setBackgroundColor(color);
        ((ViewGroup) window.getDecorView()).addView(bar,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.setPadding(0, height, 0, 0);
    }

    /** Removes the coloured view of {@link #setStatusBarColor}, if any. */
    public static void removeStatusBarView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View bar = decor.findViewWithTag(STATUS_BAR_VIEW_TAG);
        if (bar != null) {
            decor.removeView(bar);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.setPadding(0, 0, 0, 0);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
