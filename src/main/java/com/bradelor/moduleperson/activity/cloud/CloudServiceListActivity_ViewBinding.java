/*
 * Fills the four view fields of CloudServiceListActivity from its layout and clears them again:
 * the constructors look each view up by id and cast it to its type, and unbind() sets the fields
 * back to null so the activity no longer holds the views.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class CloudServiceListActivity_ViewBinding implements Unbinder {
    private CloudServiceListActivity target;

    @UiThread
    public CloudServiceListActivity_ViewBinding(CloudServiceListActivity target) {
        // With no source view given, the lookup runs over the window's decor view, which holds the
        // activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudServiceListActivity_ViewBinding(CloudServiceListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
        target.mListLl = Utils.findRequiredViewAsType(source, R.id.list_ln, "field 'mListLl'", LinearLayout.class);
        target.mPromLl = Utils.findRequiredViewAsType(source, R.id.prom_ln, "field 'mPromLl'", LinearLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudServiceListActivity target = this.target;
        // A second unbind() throws, since target is cleared by the first one; callers must unbind
        // at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mListLl = null;
        target.mPromLl = null;
        target.mEmptyTv = null;
    }
}
