package com.bravora.modulemain.helper.display;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The buttons of the live view's function bars, one FunctionViewInfo per key, shared by every
 * list that shows it, and the adapters that draw those lists. A key and the key after it are the
 * portrait and the landscape button of one function (24/25 snapshot, 27/28 sound, 30/31 record,
 * 9/10 definition, 18/19 talk, 21/22 PTZ, 33/34 hang up, 36/37 microphone, 42/43 display mode,
 * 69/70 lamp); 0 and 3 are empty places.
 */
public class DisplayFunctionViewHelper {

    private static final int[] LANDSCAPE_KEYS = {3, 10, 19, 22, 25, 28, 31, 34, 37, 43, 70};

    private final Context mContext;
    private final SparseArray<FunctionViewInfo> mViews = new SparseArray<>();
    private final Set<FunctionAdapter> mAdapters = new HashSet<>();
    private boolean mEnable = true;

    public DisplayFunctionViewHelper(Context context) {
        mContext = context;
    }

    public static boolean isLandscapeFunction(int key) {
        for (int k : LANDSCAPE_KEYS) {
            if (k == key) {
                return true;
            }
        }
        return false;
    }

    /** The button of a key, made on first use. */
    public FunctionViewInfo getFunctionView(int key) {
        FunctionViewInfo info = mViews.get(key);
        if (info == null) {
            info = create(key);
            info.setEnable(mEnable || isNavigation(key));
            mViews.put(key, info);
        }
        return info;
    }

    /** Adds the key's button at the end of the list, unless it is there already. */
    public void bindView(int key, List<FunctionViewInfo> list, FunctionAdapter adapter) {
        bindView(key, list, -1, false, false, adapter);
    }

    public void bindView(int key, List<FunctionViewInfo> list, int position, boolean replace, FunctionAdapter adapter) {
        bindView(key, list, position, replace, false, adapter);
    }

    /**
     * Puts the key's button at a position of the list (-1: the end). With replace it takes the
     * place of the button there, else it is inserted; with twice it may stand in the list more
     * than once (the empty places), else a list that holds it keeps it where it is.
     */
    public void bindView(int key, List<FunctionViewInfo> list, int position, boolean replace, boolean twice,
                         FunctionAdapter adapter) {
        FunctionViewInfo info = getFunctionView(key);
        if (!twice && list.contains(info)) {
            return;
        }
        if (replace && !list.isEmpty()) {
            int index = position < 0 || position >= list.size() ? list.size() - 1 : position;
            list.set(index, info);
        } else if (position < 0 || position > list.size()) {
            list.add(info);
        } else {
            list.add(position, info);
        }
        bindAdapter2View(adapter, true);
    }

    public void unbindView(int key, List<FunctionViewInfo> list) {
        FunctionViewInfo info = mViews.get(key);
        if (info != null && list.remove(info)) {
            while (list.remove(info)) {
                // a button may stand in a list more than once
            }
            notifyAdapters();
        }
    }

    /** Lets the helper redraw the adapter on every change; with refresh it is redrawn now. */
    public void bindAdapter2View(FunctionAdapter adapter, boolean refresh) {
        if (adapter == null) {
            return;
        }
        mAdapters.add(adapter);
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Enables or disables every button but those that move to other videos (isNavigation). */
    public void setEnableStatus(boolean enable) {
        mEnable = enable;
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).setEnable(enable || isNavigation(mViews.keyAt(i)));
        }
        notifyAdapters();
    }

    /** Live/playback (63, 66), channel (72) and cloud (87) stay usable while the video fails. */
    private static boolean isNavigation(int key) {
        return key == 63 || key == 66 || key == 72 || key == 87;
    }

    public void setEnableStatus(FunctionViewInfo info) {
        setEnableStatus(info, true);
    }

    public void setEnableStatus(FunctionViewInfo info, boolean enable) {
        info.setEnable(enable);
        notifyAdapters();
    }

    public boolean isSetEnable() {
        return mEnable;
    }

    public void setImageResId(int key, boolean isPressed, int resId) {
        getFunctionView(key).setImageResId(isPressed, resId);
        notifyAdapters();
    }

    public void setContent(int key, boolean isPressed, String content) {
        getFunctionView(key).setContent(isPressed, content);
        notifyAdapters();
    }

    /** Presses or releases a button; with both, its landscape twin (key + 1) too. */
    public void setPressStatus(int key, boolean pressed, boolean both) {
        getFunctionView(key).setPressed(pressed);
        if (both) {
            getFunctionView(key + 1).setPressed(pressed);
        }
        notifyAdapters();
    }

    private void notifyAdapters() {
        for (FunctionAdapter adapter : mAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    private FunctionViewInfo create(int key) {
        switch (key) {
            case 6:
                return view(key, SrcStringManager.SRC_preview_aspect_ratio, 0, R.mipmap.main_function_aspect, 0);
            case 9:
            case 10:
                return view(key, SrcStringManager.SRC_preview_hd, SrcStringManager.SRC_preview_sd,
                        R.mipmap.main_function_hd, R.mipmap.main_function_sd);
            case 15:
                return view(key, SrcStringManager.SRC_preview_split, 0, R.mipmap.main_function_split, 0);
            case 18:
            case 19:
                return view(key, SrcStringManager.SRC_preview_talk, 0, R.mipmap.main_function_talk, 0);
            case 21:
            case 22:
                return view(key, SrcStringManager.SRC_preview_ptz, 0, R.mipmap.main_function_ptz, R.mipmap.main_function_ptz_pressed);
            case 24:
            case 25:
                return view(key, SrcStringManager.SRC_preview_snapshot, 0, R.mipmap.main_function_snapshot, 0);
            case 27:
            case 28:
                return view(key, SrcStringManager.SRC_preview_sound, 0, R.mipmap.main_function_sound_off, R.mipmap.main_function_sound_on);
            case 30:
            case 31:
                return view(key, SrcStringManager.SRC_preview_record, SrcStringManager.SRC_preview_stop_record,
                        R.mipmap.main_function_record, R.mipmap.main_function_record_pressed);
            case 33:
            case 34:
                return view(key, SrcStringManager.SRC_preview_hang_up, 0, R.mipmap.main_function_hang_up, 0);
            case 36:
            case 37:
                return view(key, SrcStringManager.SRC_preview_microphone, 0, R.mipmap.main_function_microphone,
                        R.mipmap.main_function_microphone_off);
            case 39:
                return view(key, SrcStringManager.SRC_preview_mount_ceiling, SrcStringManager.SRC_preview_mount_wall,
                        R.mipmap.main_function_mount_ceiling, R.mipmap.main_function_mount_wall);
            case 42:
            case 43:
                return view(key, SrcStringManager.SRC_preview_display_mode, 0, R.mipmap.main_icon_display_mode_1, 0);
            case 63:
                return view(key, SrcStringManager.SRC_preview_playback, 0, R.mipmap.main_function_playback, 0);
            case 66:
                return view(key, SrcStringManager.SRC_preview_live, 0, R.mipmap.main_function_live, 0);
            case 69:
            case 70:
                return view(key, SrcStringManager.SRC_play_lamp_control, 0, R.mipmap.main_function_lamp, 0);
            case 72:
                return view(key, SrcStringManager.SRC_channel, 0, R.mipmap.main_function_channel, 0);
            case 81:
                return view(key, SrcStringManager.SRC_deviceSetting_videoBackup_download, 0, R.mipmap.main_function_download, 0);
            case 84:
                return view(key, SrcStringManager.SRC_deviceSetting_videoBackup, 0, R.mipmap.main_function_backup, 0);
            case 87:
                return view(key, SrcStringManager.SRC_cloud_service, 0, R.mipmap.main_function_cloud, 0);
            default:
                return new FunctionViewInfo(key, "", "", 0, 0);
        }
    }

    private FunctionViewInfo view(int key, int text, int pressedText, int image, int pressedImage) {
        String content = mContext.getString(text);
        return new FunctionViewInfo(key, content, pressedText == 0 ? content : mContext.getString(pressedText),
                image, pressedImage == 0 ? image : pressedImage);
    }

    /** Draws a list of buttons; an empty place (no image) takes its room but shows nothing. */
    public static class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.Holder> {
        private List<FunctionViewInfo> mData;
        private final OnFunctionClickListener mListener;

        public FunctionAdapter(List<FunctionViewInfo> data, OnFunctionClickListener listener) {
            mData = data;
            mListener = listener;
        }

        /** Shows another list (e.g. the playback buttons in place of the live ones). */
        public void setData(List<FunctionViewInfo> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_display_function, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final FunctionViewInfo info = mData.get(position);
            boolean empty = info.getImageResId() == 0;
            holder.itemView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
            holder.itemView.setEnabled(info.isEnable());
            holder.itemView.setAlpha(info.isEnable() ? 1f : 0.3f);
            holder.itemView.setSelected(info.isPressed());
            if (!empty) {
                holder.icon.setImageResource(info.getImageResId());
            }
            holder.text.setText(info.getContent());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.isEnable() && mListener != null) {
                        mListener.onFunctionViewClicked(v, info, mData.indexOf(info));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView text;

            Holder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_function_iv);
                text = itemView.findViewById(R.id.item_function_tv);
            }
        }
    }

    public interface OnFunctionClickListener {
        boolean onFunctionViewClicked(View view, FunctionViewInfo info, int position);
    }
}
