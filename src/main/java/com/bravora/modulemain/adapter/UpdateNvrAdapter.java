/*
 * Shows the firmware-upgrade state of each device under an NVR as a list row with the device name,
 * a status icon and a status text. onBindViewHolder sets the icon and text from the status code
 * and also stores that code as the tag of the status TextView. onViewAttachedToWindow reads the
 * tag back to decide whether the icon should spin, so binding has to happen before the row is
 * attached. The list reference passed to the constructor or to update is shared with the caller,
 * not copied.
 */
package com.bravora.modulemain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * Description：主要是处理NVR升级界面显示的子设备状态的Adapter
 */
public class UpdateNvrAdapter extends RecyclerView.Adapter<UpdateNvrAdapter.ItemViewHolder> {

    private static final String TAG = "UpdateNvrAdapter";
    /**
     * Backing rows. Each row's status code is 1 while updating, 2 on success and 3 on failure; any
     * other value is shown as a plain failure icon with empty text.
     */
    private List<DeviceNvrUpdateInfo> mUpdateInfos;

    public UpdateNvrAdapter(List<DeviceNvrUpdateInfo> updateInfos){
        mUpdateInfos = updateInfos;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_nvr_item_layout,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        DeviceNvrUpdateInfo deviceNvrUpdateInfo = mUpdateInfos.get(position);
        holder.mNameTv.setText(deviceNvrUpdateInfo.getDeviceName());
        // The tag carries the status into onViewAttachedToWindow, which receives only the holder
        // and cannot look the row up itself.
        holder.mStatusTv.setTag(deviceNvrUpdateInfo.getStatus());
        switch (deviceNvrUpdateInfo.getStatus()){
            case 1:
                holder.mIv.setImageResource(R.mipmap.icon_loading_device);
                holder.mStatusTv.setText(SrcStringManager.SRC_devicelist_firmware_updating);
                break;
            case 2://更新成功
                holder.mIv.setImageResource(R.mipmap.icon_update_success);
                holder.mStatusTv.setText(SrcStringManager.SRC_devicelist_firmware_update_success);
                break;
            case 3://更新失败
                holder.mIv.setImageResource(R.mipmap.icon_login_no);
                holder.mStatusTv.setText(SrcStringManager.SRC_devicelist_firmware_update_failure);
                break;
            default:
                holder.mIv.setImageResource(R.mipmap.icon_login_no);
                holder.mStatusTv.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows instead of
        // failing.
        return mUpdateInfos == null? 0 : mUpdateInfos.size();
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A row that was never bound has no tag, and then the icon is left as it is.
        if (holder == null || holder.mStatusTv.getTag() == null){
            return;
        }
        // Only status 1 (updating) starts the spin, and every other code stops it, so finished or
        // failed rows show a still icon.
        switch ((int)holder.mStatusTv.getTag()){
            case 1://更新中
                animationOperation(holder.mIv,false);
                break;
            case 2://更新成功
                animationOperation(holder.mIv,true);
                break;
            case 3://更新失败
                animationOperation(holder.mIv,true);
                break;
            default:
                animationOperation(holder.mIv,true);
                break;
        }
    }

    /**
     * 动画操作
     * @param view ImageView
     */
    private void animationOperation(ImageView view,boolean isStop) {//动画处理
        // Any running animation is cleared first, so calling this again never stacks a second
        // rotation on the view. With isStop false, the icon turns 0 to 360 degrees around its own
        // centre once every 1500 ms and repeats until it is cleared.
        if (view != null){
            view.clearAnimation();
            if (!isStop) {
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1500);//持续时间
                rotate.setRepeatCount(Animation.INFINITE);//重复次数
                rotate.setFillAfter(true);
                view.startAnimation(rotate);
            }
        }
    }

    public void update(List<DeviceNvrUpdateInfo> updateInfos){
        // Replaces the list reference, not its contents, and then redraws every row because no
        // finer change is known.
        mUpdateInfos = updateInfos;
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.itme_update_nvr_device_iv)
        ImageView mIv;

        @BindView(R2.id.itme_update_nvr_device_name_tv)
        TextView mNameTv;

        @BindView(R2.id.itme_update_nvr_device_status_tv)
        TextView mStatusTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
