/*
 * Shows alarm messages in a RecyclerView, one row per message: snapshot, device name, alarm type
 * with channel, and time. A tapped row's position and message go to one listener. The adapter owns
 * the list: addAlertMsgList appends pages at either end, clear empties it, and getAlertMsgList
 * gives direct access for edits in place. getTypeNameRes maps an alarm type code to a string
 * resource and is static, so it can be called without an adapter.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bumptech.glide.Glide;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the alarm message list: the snapshot (when the message has one), the device, the
 * alarm's type and channel, and its time.
 */
public class MsgAlertRecycleAdapter extends RecyclerView.Adapter<MsgAlertRecycleAdapter.AlertMsgHolder> {

    private final Context mContext;
    private final List<AlertMessageInfo> mAlertMsgList = new ArrayList<>();
    /**
     * One formatter for the adapter, used only while binding rows; it prints a 24-hour time of day
     * such as 13:05:09, in the device's time zone and without the date.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private ItemClickListener mItemClickListener;

    public MsgAlertRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * The text of an alarm type ("" = every type).
     */
    public static int getTypeNameRes(String type) {
        // null gets the general alarm text, the same as any unknown code, while the empty code
        // means every type.
        if (type == null) {
            return SrcStringManager.SRC_alarmMessage;
        }
        switch (type) {
            case "":
                return SrcStringManager.SRC_alarmMessage_msgType_all;
            case "md":
                return SrcStringManager.SRC_alarmMessage_msgType_md;
            case "pir":
                return SrcStringManager.SRC_alarmMessage_msgType_pir;
            // Both low-battery codes share one text; noflow and ppackageexpired likewise share
            // one.
            case "bc_lowpower":
            case "bc_lowpower2":
                return SrcStringManager.SRC_person_alarm_Low_battery_alarm;
            case "lv":
                return SrcStringManager.SRC_play_video_loss;
            case "re":
                return SrcStringManager.SRC_devPlay_video_error;
            case "nd":
                return SrcStringManager.SRC_devSetting_hardDisk_cannotFind;
            case "de":
                return SrcStringManager.SRC_devSetting_hardDisk_error;
            case "db":
                return SrcStringManager.SRC_devSetting_hardDisk_insufficient;
            case "tf_error":
                return SrcStringManager.SRC_person_alarm_tf_abnormal;
            case "tf_not_exist":
                return SrcStringManager.SRC_person_alarm_not_exist;
            case "noflow":
            case "ppackageexpired":
                return SrcStringManager.SRC_devicesetting_4G_card_package_expired;
            default:
                return SrcStringManager.SRC_alarmMessage;
        }
    }

    /**
     * The shown messages themselves: callers may change the list and then notify.
     */
    public List<AlertMessageInfo> getAlertMsgList() {
        return mAlertMsgList;
    }

    public void clear() {
        mAlertMsgList.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows a page of messages above the shown ones (addHead) or below them.
     */
    public void addAlertMsgList(List<AlertMessageInfo> list, boolean addHead) {
        if (addHead) {
            // addAll at index 0 keeps the page's own order above the shown rows: shown [c, d] plus
            // page [a, b] gives [a, b, c, d].
            mAlertMsgList.addAll(0, list);
        } else {
            mAlertMsgList.addAll(list);
        }
        // After a head insert, every earlier row shifts down by the page size, so positions handed
        // out before now point at other messages.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public AlertMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlertMsgHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_message_alert, parent, false));
    }

    @Override
    public void onBindViewHolder(final AlertMsgHolder holder, int position) {
        final AlertMessageInfo info = mAlertMsgList.get(position);
        holder.nameTv.setText(info.getName());
        // Channels show one-based after two spaces: channel 0 reads "<type text>  <channel label>
        // 1".
        holder.typeTv.setText(mContext.getString(getTypeNameRes(info.getType())) + "  "
                + mContext.getString(SrcStringManager.SRC_channel) + " " + (info.getChannel() + 1));
        // The stored time is in seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic, e.g. 1000000000 becomes 1000000000000, which would overflow an int.
        holder.timeTv.setText(mTimeFormat.format(new Date(info.getTime() * 1000L)));
        if (TextUtils.isEmpty(info.getOssImageUrl())) {
            // A recycled row may still have a pending load or another message's picture; clearing
            // the view stops that picture from showing here.
            Glide.clear(holder.snapshotIv);
            holder.snapshotIv.setImageDrawable(null);
        } else {
            Glide.with(mContext).load(info.getOssImageUrl()).into(holder.snapshotIv);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The message is captured at bind time, but the position is read at tap time
                    // and may be NO_POSITION (-1).
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAlertMsgList.size();
    }

    static class AlertMsgHolder extends RecyclerView.ViewHolder {
        final ImageView snapshotIv;
        final TextView nameTv;
        final TextView typeTv;
        final TextView timeTv;

        AlertMsgHolder(View itemView) {
            super(itemView);
            snapshotIv = itemView.findViewById(R.id.item_alert_snapshot_iv);
            nameTv = itemView.findViewById(R.id.item_alert_name_tv);
            typeTv = itemView.findViewById(R.id.item_alert_type_tv);
            timeTv = itemView.findViewById(R.id.item_alert_time_tv);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, AlertMessageInfo alertMessageInfo);
    }
}
