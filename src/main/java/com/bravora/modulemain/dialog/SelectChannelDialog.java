/*
 * A dialog that lists channel titles in a RecyclerView, highlights the row the user taps and
 * reports the selected item to a listener on confirm. onCreate runs on first show or create: it
 * sets the layout, binds the views and then init creates mData and the adapter. setData,
 * onScrollItem and setUnClickItemColor therefore only work as intended after that point. A row tap
 * writes mCurrentPosition and recolors every ItemInfo in mData, and the adapter redraws the rows
 * from those colors. Confirm sends the tag given to show(int) together with the item at
 * mCurrentPosition, and then always dismisses the dialog.
 */
package com.bravora.modulemain.dialog;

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

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class SelectChannelDialog extends CommonDialog {

    @BindView(R2.id.recycler_view)
    public JARecyclerView mRecyclerView;
    /** 频道选择 */
    @BindView(R2.id.select_channel_tv)
    public TextView mSelectTv;
    /** 确认 */
    @BindView(R2.id.dialog_confirm_tv)
    public TextView mConfirmTv;
    /** 分割线 */
    @BindView(R2.id.select_line)
    public View mSelectLine;

    private List<ItemInfo> mData;
    private Context mContext;
    private ItemRecyclerAdapter mAdapter;
    /**
     * This is the index of the selected row, and it starts at 0. If no row is tapped and
     * setPosition is not called, confirm reports the first item whenever data exists.
     */
    private int mCurrentPosition;
    /**
     * The checked color is set in the constructor, but init assigns unCheckItemColor again during
     * onCreate. A value passed to setUnClickItemColor before the dialog is created is therefore
     * overwritten.
     */
    private int mCheckItemColor,unCheckItemColor;
    /**
     * This value is stored by show(int) and passed back unchanged as the tag argument of
     * onItemChannel.
     */
    private int mTag;
    public OnItemChannelListener mOnItemChannelListener;

    public SelectChannelDialog(@NonNull Context context) {
        super(context);
        mContext = context;

        mCheckItemColor = mContext.getResources().getColor(R.color.src_c1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_select_channel_layout);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The listener is called only when it is set and 0 <= mCurrentPosition < mData.size(). For
     * example, with 3 items and a position of 3 or -1, no callback happens, but the dialog still
     * dismisses.
     */
    @OnClick(R2.id.dialog_confirm_tv)
    void onClickConfirm(View view){
        if(mOnItemChannelListener != null){
            ItemInfo itemInfo = null;
            if(mCurrentPosition>-1 && mCurrentPosition<mData.size()){
                itemInfo = mData.get(mCurrentPosition);
            }
            if(itemInfo != null){
                mOnItemChannelListener.onItemChannel(view, mTag, itemInfo, mCurrentPosition);
            }
        }
        dismiss();
    }

    /**
     * This must run after ButterKnife.bind, because it writes to the bound views. It creates mData
     * here, so setData called before onCreate would dereference a null list.
     */
    private void init(){
        mSelectTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel_choose));
        mConfirmTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        mData = new ArrayList<>();
        mRecyclerView.setAdapter(mAdapter);

        unCheckItemColor = mContext.getResources().getColor(R.color.src_text_c1);
    }

    /**
     * 定位滚动位置
     *
     * @param pos 选中的位置索引
     */
    public void onScrollItem(int pos){
        // The cast relies on the LinearLayoutManager installed in init. The call puts row pos at
        // the top edge, and stack-from-end then lays the content out from the bottom of the view.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(pos, 0);
        linearLayoutManager.setStackFromEnd(true);
    }

    /**
     * 设置未点击item的颜色
     * @param unCheckItemColor color
     */
    public void setUnClickItemColor(int unCheckItemColor){
        this.unCheckItemColor = unCheckItemColor;
    }

    /**
     * 设置点击item的颜色
     * @param checkItemColor color
     */
    public void setClickItemColor(int checkItemColor){
        this.mCheckItemColor = checkItemColor;
    }

    /**
     * A null list is ignored. The items are copied into mData, but the ItemInfo objects are shared
     * with the caller, and row taps change their colors.
     */
    public void setData(List<ItemInfo> data) {
        if(data != null){
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This only changes what confirm reports. It does not recolor any row, so the highlight can
     * differ from the selection until a row is tapped.
     */
    public void setPosition(int pos){
        mCurrentPosition = pos;
    }

    /**
     * The tag is stored before show() so that confirm can pass it back later.
     */
    public void show(int tag) {
        mTag = tag;
        show();
    }

    public void setOnItemChannelListener(OnItemChannelListener listener) {
        mOnItemChannelListener = listener;
    }

    public class ItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private int mLastPosition = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_select_channel_layout, parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row shows the colors stored in its ItemInfo. backColor and titleColor stay 0
            // unless the caller or a tap sets them.
            ItemInfo info = mData.get(position);

            ItemViewHolder vh = (ItemViewHolder) holder;
            vh.itemBgLl.setBackgroundColor(info.getBackColor());
            vh.itemTitleTv.setText(info.getTitle());
            vh.itemTitleTv.setTextColor(info.getTitleColor());
        }

        @Override
        public int getItemCount() {
            // mData is null until init runs, so the adapter reports no rows before then.
            return mData == null ? 0 : mData.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder{
            @BindView(R2.id.item_bg_ll)
            LinearLayout itemBgLl;
            @BindView(R2.id.item_title_tv)
            TextView itemTitleTv;
            @BindView(R2.id.item_line)
            View itemLine;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R2.id.item_bg_ll)
            void onClickBg(View v) {
                // getAdapterPosition can return -1 while the adapter is updating. In that case no
                // row matches below, every row gets the unchecked colors, and confirm sends
                // nothing.
                mCurrentPosition = getAdapterPosition();

                // Every item is rewritten so that exactly one row stays highlighted. For example,
                // tapping row 2 of 4 gives row 2 the src_c5 background and mCheckItemColor, while
                // rows 0, 1 and 3 get src_trans and unCheckItemColor.
                for (int i=0;i<mData.size();i++){
                    ItemInfo info = mData.get(i);
                    if(i == mCurrentPosition){
                        info.setBackColor(mContext.getResources().getColor(R.color.src_c5));
                        info.setTitleColor(mCheckItemColor);
                    }else {
                        info.setBackColor(mContext.getResources().getColor(R.color.src_trans));
                        info.setTitleColor(unCheckItemColor);
                    }
                }
                // The whole list is refreshed, because any row may have changed color.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * A row's data. The dialog reads only the title and the two colors, and value reaches the
     * listener through the ItemInfo it receives.
     */
    public static class ItemInfo{
        private String title;
        private int value;
        private int backColor = 0;
        private int titleColor;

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

    public interface OnItemChannelListener{

        /**
         * view is the confirm button that was clicked, tag is the value given to show(int), and
         * info and position identify the selected row.
         */
        void onItemChannel(View view, int tag, ItemInfo info, int position);
    }
}
