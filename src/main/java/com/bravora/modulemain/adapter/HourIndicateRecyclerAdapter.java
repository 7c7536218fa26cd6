/*
 * Holds 24 hourly on/off flags for a schedule and shows them as hour labels, six to a row width.
 * setData unpacks a bitmask into the flags and toIntegerValue packs them back, with bit i standing
 * for hour i. Taps toggle a flag only when the registered listener approves. The flag list is
 * shared with callers through getData and is changed in place by setData, changeItemTo and
 * approved taps.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.List;

public class HourIndicateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int COLUMN_COUNT = 6;
    private Context mContext;
    private List<Boolean> mData;
    private int mParentWidth;
    private OnHourItemChangeListener mOnHourItemChangeListener;
    /**
     * Refreshed only by toIntegerValue; until that runs it stays false.
     */
    private boolean mIsAllChecked;      //判断是否所有选项被选中

    public HourIndicateRecyclerAdapter(Context context){
        mContext = context;
        mData = new ArrayList<>();
        for (int i=0;i<24;i++){
            mData.add(false);
        }
    }

    @Override
    public HourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_pir_schedule_hour_layout,parent,false);
        // Width is set only when a row is created, so a width of 0 keeps the layout's own width;
        // e.g. a 720 px parent gives 120 px items.
        if (mParentWidth > 0){
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = mParentWidth/COLUMN_COUNT;
            itemView.setLayoutParams(layoutParams);
        }
        return new HourHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HourHolder hourHolder = (HourHolder) holder;
        hourHolder.hourTv.setText(position+"h");
        // Checked hours show the mark image and white text; others hide the mark and use the
        // secondary text colour.
        if (mData.get(position)) {      //已选中
            hourHolder.hourIv.setVisibility(View.VISIBLE);
            hourHolder.hourTv.setTextColor(mContext.getResources().getColor(R.color.common_utils_white));
        }else {
            hourHolder.hourIv.setVisibility(View.GONE);
            hourHolder.hourTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setParentWidth(int width) {
        mParentWidth = width;
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     * @param scheduleValue
     */
    public void setData(int scheduleValue){
        for (int i=0;i<24;i++){
            // Reads the low bit, then shifts right, so bit i becomes hour i; e.g. 5 (binary 101)
            // checks hours 0 and 2, and bits above 23 are ignored.
            int val = scheduleValue & 1;
            if (val > 0){
                mData.set(i,true);
            }else {
                mData.set(i,false);
            }
            scheduleValue = scheduleValue>>1;
        }
        notifyDataSetChanged();
    }

    public void setHourItemChangeListener(OnHourItemChangeListener hourItemChangeListener){
        mOnHourItemChangeListener = hourItemChangeListener;
    }

    public interface OnHourItemChangeListener {
        boolean onHourItemChanged(boolean isChecked,int hour);
    }

    /**
     * Returns the live list, not a copy, so caller edits change what the adapter shows on its next
     * bind.
     */
    public List<Boolean> getData(){
        return mData;
    }

    /**
     * 获取节点的值 0未选中 1选中
     * @param position
     * @return
     */
    public boolean getItemVal(int position){
        Boolean val = mData.get(position);
        if (val != null){
            return val;
        }
        return false;
    }

    /**
     * 将某项置为选中或者不选中
     * @param position
     */
    public void changeItemTo(int position,boolean isChecked) {
        // Out-of-range positions are ignored, and no notify is sent, so the row shows the new
        // state only after a later rebind.
        if (position >= 0 && position < mData.size()){
            mData.set(position,isChecked);
        }
    }

    /**
     * 是否所有的选项被选中
     * @return
     */
    public boolean isAllChecked(){
        return mIsAllChecked;
    }

    /**
     * 将列表的数据转换成指定的int值
     * @return
     */
    public int toIntegerValue(){
        // Walks from hour 23 down, setting the low bit and shifting left except after hour 0, so
        // hour i ends at bit i; e.g. hours 0 and 2 checked give 5, all 24 give 16777215, and any
        // unchecked hour clears mIsAllChecked.
        int val = 0;
        mIsAllChecked = true;
        for (int i=mData.size()-1;i>=0;i--){
            if (mData.get(i)){
                val = val | 1;
            }else {
                mIsAllChecked = false;
            }
            if (i != 0){
                val = val << 1;
            }
        }
        return val;
    }

    public class HourHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_hour_rl)
        RelativeLayout hourLl;
        @BindView(R.id.item_hour_tv)
        TextView hourTv;
        @BindView(R.id.item_hour_iv)
        ImageView hourIv;

        public HourHolder(View view) {
            super(view);

            ButterKnife.bind(this,view);
        }

        @OnClick(R.id.item_hour_rl)
        void onItemClicked(){
            // Position is -1 while a layout is pending, which the range check rejects.
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()){
                boolean isChecked = !mData.get(position);
                // With no listener, or when it returns false, the tap changes nothing; only an
                // approved toggle is stored and that single row redrawn.
                if (mOnHourItemChangeListener != null){
                    if (mOnHourItemChangeListener.onHourItemChanged(isChecked,position)){
                        mData.set(position, isChecked);
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }
}
