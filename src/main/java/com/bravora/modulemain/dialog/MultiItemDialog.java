/*
 * Shows a dialog with a title, a scrolling single-choice list and a confirm button, and reports
 * the confirmed item to a listener. onCreate sets the layout, binds the views and creates the list
 * adapter. Because of that, the data, selection and colour setters work only after the dialog has
 * been created. The adapter holds the selection state; confirm reads the selected item and index
 * from it, passes them along with the dialog's tag, and closes the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.MultiItemRecyclerAdapter;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class MultiItemDialog extends CommonDialog {

    @BindView(R2.id.recycler_view)
    public JARecyclerView mRecyclerView;
    @BindView(R2.id.select_channel_tv)
    public TextView mTitleTv;
    @BindView(R2.id.dialog_confirm_tv)
    public TextView mConfirmTv;

    @BindView(R2.id.select_line)
    public View mSelectLine;

    private OnMultiItemClickListener mOnMultiItemClickListener;

    private Context mContext;

    private MultiItemRecyclerAdapter mAdapter;

    /**
     * An id chosen by the caller and returned in the confirm callback, so one listener can tell
     * several dialogs apart. It is 0 when the one-argument constructor is used.
     */
    private int mTag;

    public MultiItemDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public MultiItemDialog(@NonNull Context context, int tag) {
        super(context);
        mContext = context;
        mTag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_select_channel_layout);
        // Binding must follow setContentView, because the views are found in the content just set.
        // It must precede init, which writes to those views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel_choose));
        mConfirmTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));

        mAdapter = new MultiItemRecyclerAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void scrollTo(int position) {
        // Depends on the LinearLayoutManager installed in init. An offset of 0 asks for the item
        // at the top edge, so position 5 would become the first visible row.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
        linearLayoutManager.setStackFromEnd(true);
    }

    public void setData(List<MultiItemData> list) {
        mAdapter.setData(list);
    }

    public void setPositionViaValue(int value) {
        // The adapter maps the value to an index, and the scroll uses whatever index the adapter
        // ends up with.
        mAdapter.setSelectIndexViaValue(value);
        scrollTo(mAdapter.getSelectIndex());
    }

    public void setPosition(int position) {
        // The selection is stored before scrolling so the chosen row is the one brought into view.
        mAdapter.setSelectIndex(position);
        scrollTo(position);
    }

    public void setSelectedBackgroundColor(int color) {
        mAdapter.setSelectedBackgroundColor(color);
    }

    public void setSelectedTextColor(int color) {
        mAdapter.setSelectedTextColor(color);
    }

    public void setUnselectedBackgroundColor(int color) {
        mAdapter.setUnselectedBackgroundColor(color);
    }

    public void setUnselectedTextColor(int color) {
        mAdapter.setUnselectedTextColor(color);
    }

    public void setMultiItemClickListener(OnMultiItemClickListener multiItemClickListener) {
        mOnMultiItemClickListener = multiItemClickListener;
    }

    @OnClick(R2.id.dialog_confirm_tv)
    void onConfirmClicked(View view) {
        // Nothing is reported when no listener is set or the adapter has no selected item, but the
        // dialog still closes in every case.
        if (mOnMultiItemClickListener != null) {
            MultiItemData data = mAdapter.getSelectedData();
            if (data != null) {
                mOnMultiItemClickListener.onMultiItemClicked(mTag, data, mAdapter.getSelectIndex());
            }
        }
        dismiss();
    }
}
