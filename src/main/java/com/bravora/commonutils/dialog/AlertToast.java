/*
 * Wraps a Toast whose custom view is inflated once in the constructor and kept. The setters
 * therefore change the very views the toast shows, so the text can be updated while it is visible.
 * makeText builds a text-only instance.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.R;

/**
 * A toast in the middle of the screen with an optional picture above its text. The text may
 * also be changed while the toast is showing.
 */
public class AlertToast {

    private final Toast mToast;
    private final View mRootView;
    private final ImageView mImageIv;
    private final TextView mTextTv;

    public AlertToast(Context context) {
        // The Toast gets the application context so it holds no reference to an activity, while
        // the layout is inflated with the caller's context and its theme.
        mToast = new Toast(context.getApplicationContext());
        mRootView = LayoutInflater.from(context).inflate(R.layout.common_utils_toast_alert_layout, null);
        mImageIv = mRootView.findViewById(R.id.toast_image_iv);
        mTextTv = mRootView.findViewById(R.id.toast_text_tv);
        mToast.setView(mRootView);
        // Centred with no offset and short by default; makeText and setDuration can change the
        // length.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
    }

    /**
     * A text-only toast, like Toast.makeText.
     */
    public static AlertToast makeText(Context context, String text, int duration) {
        AlertToast toast = new AlertToast(context);
        // setImageText sets the toast's text, not the picture.
        toast.setImageText(text);
        toast.setDuration(duration);
        return toast;
    }

    public void setImageResource(int resId) {
        mImageIv.setImageResource(resId);
        // Nothing here hides the picture again once a resource has been set.
        mImageIv.setVisibility(View.VISIBLE);
    }

    public ImageView getImageView() {
        return mImageIv;
    }

    public void setImageText(String text) {
        mTextTv.setText(text);
    }

    public void setImageText(int resId) {
        mTextTv.setText(resId);
    }

    public void setTextColor(int color) {
        mTextTv.setTextColor(color);
    }

    public void setBackground(Drawable background) {
        mRootView.setBackground(background);
    }

    public void setDuration(int duration) {
        mToast.setDuration(duration);
    }

    public void show() {
        mToast.show();
    }
}
