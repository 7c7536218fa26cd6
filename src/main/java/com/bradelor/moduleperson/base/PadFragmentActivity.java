/*
 * Hosts one PadBaseFragment, made by the subclass, in the window's content area, with the screen's
 * intent extras as its arguments, and ties the screen's life to it. When the page's view is
 * destroyed while the screen is neither finishing nor being recreated, the screen finishes; back
 * presses go to the page first.
 */
package com.bradelor.moduleperson.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bradelor.moduleperson.fragment.PadBaseFragment;

/**
 * A phone screen that shows a tablet page (PadBaseFragment) full screen, with the screen's extras
 * as the page's arguments; the screen closes when the page does.
 */
public abstract class PadFragmentActivity extends BaseActivity {

    private PadBaseFragment mFragment;

    protected abstract PadBaseFragment createFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already restored the page, so it is reused
        // instead of a second copy being added over it.
        mFragment = (PadBaseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (mFragment == null) {
            mFragment = createFragment();
            mFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        }
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                if (f == mFragment && !isFinishing() && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
    }

    @Override
    public void onBackPressed() {
        // onBackPress returning true means the page consumed the back press; otherwise the screen
        // handles it as usual.
        if (!mFragment.onBackPress()) {
            super.onBackPressed();
        }
    }
}
