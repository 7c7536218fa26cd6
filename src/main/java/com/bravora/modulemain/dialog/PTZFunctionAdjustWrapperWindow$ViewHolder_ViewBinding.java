/*
 * Wires the holder's two image views to the inflated layout and sends their touch events to the
 * holder's onBtnTouch, and unbind undoes this. For each button the constructor looks up the
 * required view by id, casts it into the holder field and keeps the view in its own field so the
 * listener can be removed later. It then installs a touch listener that delegates to the target.
 * unbind works once: a second call finds target null and throws.
 */
package com.bravora.modulemain.dialog;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class PTZFunctionAdjustWrapperWindow$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holder that receives the bound views; unbind nulls it, which marks the binding as released.
     */
    private PTZFunctionAdjustWrapperWindow.ViewHolder target;
    private View view2131495055;
    private View view2131495056;

    @UiThread
    @SuppressLint("ClickableViewAccessibility")
    public PTZFunctionAdjustWrapperWindow$ViewHolder_ViewBinding(final PTZFunctionAdjustWrapperWindow.ViewHolder target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ptz_adjust_dec_iv, "field 'decIv' and method 'onBtnTouch'");
        target.decIv = Utils.castView(view, R.id.ptz_adjust_dec_iv, "field 'decIv'", ImageView.class);
        view2131495055 = view;
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event)
            {
                // Returns the holder's result, so the holder, and through it the window's
                // listener, decides whether the touch stream is consumed.
                return target.onBtnTouch(touchedView, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.ptz_adjust_sub_iv, "field 'subIv' and method 'onBtnTouch'");
        target.subIv = Utils.castView(view, R.id.ptz_adjust_sub_iv, "field 'subIv'", ImageView.class);
        view2131495056 = view;
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event)
            {
                return target.onBtnTouch(touchedView, event);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PTZFunctionAdjustWrapperWindow.ViewHolder target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already cleared
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.decIv = null;
        target.subIv = null;

        // Detaching the listeners stops the views from keeping the holder reachable through the
        // anonymous listeners.
        view2131495055.setOnTouchListener(null);
        view2131495055 = null;
        view2131495056.setOnTouchListener(null);
        view2131495056 = null;
    }
}
