package com.bradelor.moduleperson.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.dalvafen.http.http.JAHttpManager;

/**
 * A page of a tablet screen's content pane, standing in for a phone screen: it inflates and binds
 * its layout, closes itself like an activity and hands its result to the fragment that opened it
 * (the target fragment).
 */
public abstract class PadBaseFragment extends Fragment {

    protected View mRootView;
    protected long mHttpTag;

    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * Called by the host when its pane goes back to its first page.
     */
    public abstract void onTop();

    /**
     * Called by the host on a back press; false leaves it to the host.
     */
    public abstract boolean onBackPress();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        dismissLoading();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Closes this page: back to the page under it, or out of the pane.
     */
    public void finish() {
        if (getFragmentManager() == null) {
            return;
        }
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void setResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    /**
     * The layout must contain common_title_back_fl; a tap on it closes the page.
     */
    public void bindBack() {
        mRootView.findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setThemeTitle(String title) {
        ((TextView) mRootView.findViewById(R.id.common_title_tv)).setText(title);
    }

    protected String getSourceString(int resId) {
        return getResources().getString(resId);
    }

    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    protected void hideInputMethod() {
        if (getActivity() != null && mRootView != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
        }
    }
}
