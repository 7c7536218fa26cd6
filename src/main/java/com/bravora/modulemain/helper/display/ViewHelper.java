package com.bravora.modulemain.helper.display;

import android.content.Context;
import android.view.View;

/** Shows, hides and enables one panel or button of the live view. */
public class ViewHelper {
    private View mView;

    public ViewHelper(Context context, View view) {
        mView = view;
    }

    public void show() {
        mView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mView.setVisibility(View.INVISIBLE);
    }

    public void gone() {
        mView.setVisibility(View.GONE);
    }

    public boolean isVisible() {
        return mView.getVisibility() == View.VISIBLE;
    }

    /** Removes the panel, then runs the action once the removal is laid out. */
    public void goneOnUIAndPost(Runnable action) {
        gone();
        mView.post(action);
    }

    public void setEnable(boolean enable) {
        mView.setEnabled(enable);
        mView.setAlpha(enable ? 1f : 0.3f);
    }

    public void setPressed(boolean pressed) {
        mView.setSelected(pressed);
    }
}
