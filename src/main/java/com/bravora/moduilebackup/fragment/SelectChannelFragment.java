/*
 * Shows a list of channels and reports the row the user taps. initData reads an ItemInfo list and
 * a starting selection from the arguments Bundle. initView sets the title and button texts and
 * attaches ItemRecyclerAdapter. The adapter and its holders read and write the fragment's mData
 * and mCurrentPosition directly. A tap in ItemViewHolder.onClickBg moves mCurrentPosition, brings
 * every item's check flag into line, redraws the list and passes the position to setResult
 * straight away.
 */
package com.bravora.moduilebackup.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频备份窗口_通道选择窗
 */
public class SelectChannelFragment extends PadBaseFragment{

    private static final String TAG = "SelectChannelFragment";

    /**
     * These are the argument keys. KEY_BUNDLE_DATA must hold an ArrayList of ItemInfo.
     * KEY_BUNDLE_CURRENT_POSITION is the row index that shows the check icon first.
     */
    public static final String KEY_BUNDLE_DATA = "key_bundle_data";
    public static final String KEY_BUNDLE_CURRENT_POSITION = "key_bundle_current_position";

    /**
     * These are handed to CommonItemDecoration as the divider colour and height. The same padding
     * dimen is passed twice.
     */
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;

    @BindView(R.id.backup_common_title_back_fl)
    FrameLayout mCommonTitleBackFl;
    @BindView(R.id.common_title_tv)
    TextView mCommonTitleBackTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R.id.select_tv)
    TextView mSelectTv;

    /**
     * Both fields are shared with the inner adapter. mCurrentPosition alone decides which row
     * shows the check icon, whatever the items' check flags say.
     */
    private List<ItemInfo> mData;
    private int mCurrentPosition;

    @Override
    public int getLayoutId() {
        return com.bravora.modulebackup.R.layout.video_backup_dialog_select_channel_layout;
    }

    @Override
    public void initView() {
        mCommonTitleBackFl.setVisibility(View.GONE);
        mCommonTitleBackTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_preview_switch_channel));

        cancelTv.setText(getSourceString(SrcStringManager.SRC_cancel));
        confirmTv.setText(getSourceString(SrcStringManager.SRC_completion));
        mSelectTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_preview_switch_channel));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Gives the adapter a non-null list when no data was set before this point.
        if (mData == null){
            mData = new ArrayList<>();
        }

        ItemRecyclerAdapter adapter = new ItemRecyclerAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new CommonItemDecoration(getContext(), COL_DIVIDER, DIMEN_DIVIDER_HEIGHT, DIMEN_PADDING_LEFT, DIMEN_PADDING_LEFT));
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null){
            // getParcelableArrayList gives null when the key is absent, and getItemCount then
            // reports zero rows. The position defaults to 0, so the first row is checked unless
            // the caller passes another index.
            mData = bundle.getParcelableArrayList(KEY_BUNDLE_DATA);
            mCurrentPosition = bundle.getInt(KEY_BUNDLE_CURRENT_POSITION, 0);
        }
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void onTop() {

    }

    public class ItemRecyclerAdapter extends RecyclerView.Adapter<ItemRecyclerAdapter.ItemViewHolder> {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(com.bravora.modulebackup.R.layout.video_backup_item_select_channel_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The icon comes from mCurrentPosition, not from itemInfo's flag. With
            // mCurrentPosition 2, row 2 is VISIBLE and every other row is GONE, so a recycled row
            // view never keeps an old icon.
            ItemInfo itemInfo = mData.get(position);
            holder.itemTitleTv.setText(itemInfo.getTitle());
            holder.itemCheckIv.setVisibility(position == mCurrentPosition ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            // Counts zero rows while mData is null, so the list can be drawn before any data is
            // set.
            return mData == null ? 0 : mData.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.item_title_tv)
            TextView itemTitleTv;
            @BindView(R.id.item_check_iv)
            ImageView itemCheckIv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.item_bg_ll)
            void onClickBg(View view){
                // getAdapterPosition returns -1 when the holder is not bound to a position. In
                // that case no item is checked and -1 is passed to setResult.
                mCurrentPosition = getAdapterPosition();
                // Each item's check flag is set to match the new selection, so the list's flags
                // agree with what is drawn.
                for (int i = 0; i < mData.size(); i++){
                    mData.get(i).setCheck(i == mCurrentPosition);
                }
                // A full refresh is used because the old row must hide its icon and the new row
                // must show it.
                notifyDataSetChanged();

                //  点击即提交选中结果
                setResult(mCurrentPosition);
            }
        }
    }

    /**
     * One selectable row: a title to display, an int value and a check flag. It is Parcelable so
     * an ArrayList of them can travel in the arguments Bundle.
     */
    public static class ItemInfo implements Parcelable{
        private String title;
        private int value;

        private boolean mCheck;

        public ItemInfo(){

        }

        /**
         * Reads in the same order writeToParcel writes: string, int, then byte. Changing the order
         * on one side only would corrupt every field after the change.
         */
        protected ItemInfo(Parcel in) {
            title = in.readString();
            value = in.readInt();
            // The flag is stored as one byte, 1 for true and 0 for false. Any non-zero byte reads
            // back as true.
            mCheck = in.readByte() != 0;
        }

        public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
            @Override
            public ItemInfo createFromParcel(Parcel in) {
                return new ItemInfo(in);
            }

            @Override
            public ItemInfo[] newArray(int size) {
                return new ItemInfo[size];
            }
        };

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

        public boolean isCheck() {
            return mCheck;
        }

        public void setCheck(boolean check) {
            mCheck = check;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(value);
            dest.writeByte((byte) (mCheck ? 1 : 0));
        }
    }
}
