/*
 * Shows a list of channel items in a dialog; tapping a row highlights it and records its position,
 * and confirm passes the selected item, with the tag given to show(int), to a listener. The dialog
 * owns mData, and the inner adapter and its row holders read and recolour those items directly.
 * mCurrentPosition is written by row taps and setPosition and read on confirm. mData and mAdapter
 * are created in onCreate, so setData must be called after the dialog has been created.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class SelectChannelDialog extends CommonDialog {

    @BindView(R2.id.select_tv)
    public TextView mSelectTv;

    @BindView(R2.id.confirm_tv)
    public TextView mConfirmTv;

    @BindView(R2.id.select_line)
    public View mSelectLine;

    @BindView(R2.id.recycler_view)
    public JARecyclerView mRecyclerView;

    private List<ItemInfo> mData;
    private ItemRecyclerAdapter mAdapter;

    /**
     * Value chosen by the caller in show(int), returned unchanged to the listener.
     */
    private int mTag;

    /**
     * Text colour for rows that are not selected. It starts as src_text_c1 and takes effect only
     * on the next row tap.
     */
    private int unCheckItemColor;

    /**
     * Starts at 0, so confirming without a tap reports the first item when the list is not empty.
     */
    private int mCurrentPosition;

    private Context mContext;

    public SelectChannelDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_dialog_select_channel_layout);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R2.id.confirm_tv)
    void onClickConfirm(View v) {
        // The range check skips the call on an empty list, on -1, or on a position past the end;
        // the dialog still closes in every case. The position goes in as the listener's channel
        // argument.
        if (mOnItemChannelListener != null) {
            ItemInfo selectItem = null;
            if (mCurrentPosition > -1 && mCurrentPosition < mData.size()) {
                selectItem = mData.get(mCurrentPosition);
            }
            if (selectItem != null) {
                mOnItemChannelListener.onItemChannel(v, mTag, selectItem, mCurrentPosition);
            }
        }
        dismiss();
    }

    private void init() {
        mSelectTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel_choose));
        mConfirmTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        // mData is created here, so it does not exist until onCreate has run.
        mData = new ArrayList<>();
        mRecyclerView.setAdapter(mAdapter);
        unCheckItemColor = mContext.getResources().getColor(R.color.src_text_c1);
    }

    public void onScrollItem(int position) {
        // Scrolls so that position sits at the top with no offset, then lays the list out from its
        // end.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }

    public void setUnClickItemColor(int color) {
        this.unCheckItemColor = color;
    }

    /**
     * A null list is ignored. Otherwise the items are copied into mData by reference, so later
     * highlighting changes the caller's ItemInfo objects too.
     */
    public void setData(List<ItemInfo> itemInfos) {
        if (itemInfos != null) {
            mData.clear();
            mData.addAll(itemInfos);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the position used on confirm changes; row colours stay as they are until a row is
     * tapped.
     */
    public void setPosition(int position) {
        this.mCurrentPosition = position;
    }

    public void show(int tag) {
        // The tag is stored before show so that a later confirm reports it.
        mTag = tag;
        show();
    }

    public void setOnItemChannelListener(OnItemChannelListener onItemChannelListener) {
        this.mOnItemChannelListener = onItemChannelListener;
    }

    public OnItemChannelListener mOnItemChannelListener;

    public interface OnItemChannelListener {

        void onItemChannel(View v, int tag, ItemInfo itemInfo, int channel);
    }


    /**
     * Inner class: it reads the dialog's mData and mContext directly, with no list of its own.
     */
    public class ItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int mLastPosition = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_select_channel_layout, parent, false));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Each row is drawn from its ItemInfo colours, so highlighting works by changing the
            // items and rebinding.
            ItemInfo item = mData.get(position);

            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.itemBgLl.setBackgroundColor(item.getBackColor());

            itemHolder.itemTitleTv.setText(item.getTitle());
            itemHolder.itemTitleTv.setTextColor(item.getTitleColor());

        }

        @Override
        public int getItemCount() {
            // Guards against mData being null.
            return mData == null ? 0 : mData.size();
        }



        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R2.id.item_bg_ll)
            LinearLayout itemBgLl;

            @BindView(R2.id.item_title_tv)
            TextView itemTitleTv;

            @BindView(R2.id.item_line)
            View itemLine;

            public ItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @OnClick(R2.id.item_bg_ll)
            void onClickBg(View v) {
                // getAdapterPosition returns -1 when the holder is not bound to a position; then
                // no row matches, every row is unselected, and confirm reports nothing.
                mCurrentPosition = getAdapterPosition();
                // Every item is recoloured, not just the old and new selection: the tapped one
                // gets the src_c5 background and src_c1 text, all others get src_trans and
                // unCheckItemColor.
                for(int i = 0; i < mData.size(); i++){
                    ItemInfo item = mData.get(i);
                    if(i == mCurrentPosition){
                        item.setBackColor(mContext.getResources().getColor(R.color.src_c5));
                        item.setTitleColor(mContext.getResources().getColor(R.color.src_c1));
                    }else{
                        item.setBackColor(mContext.getResources().getColor(R.color.src_trans));
                        item.setTitleColor(unCheckItemColor);
                    }
                }
                // A full refresh rebinds every row with its new colours.
                notifyDataSetChanged();
            }
        }
    }


    /**
     * One row: its title, text and background colours, and a caller-defined value.
     */
    public static class ItemInfo {

        /**
         * 0 as an ARGB colour is fully transparent, so rows have no background until one is set;
         * titleColor starts at 0 in the same way.
         */
        private int backColor = 0;

        private int titleColor;

        private String title;

        private int value;

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getBackColor() {
            return backColor;
        }

        public void setBackColor(int backColor) {
            this.backColor = backColor;
        }
    }
}
