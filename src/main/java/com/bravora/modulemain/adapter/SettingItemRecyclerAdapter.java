/*
 * Binds a list of SettingItemInfo rows into one shared layout, showing or hiding each view by the
 * row's item type on every bind, because holders are reused across types. The static addItem
 * builders only create infos; the caller passes the list to setItemData and may insert or remove
 * rows with notifications. Each holder keeps the info it shows, so its edit watcher, switch and
 * row click write into and report that info. Type 1 edits go into the edit content, switch taps go
 * into the check state and then to the check listener, and other row taps go to the item listener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.SettingItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of a settings screen. Every row type shares one layout and shows the views its type
 * needs: 0 and 8 a section title, 1 a title with an edit box, 2 a title, content and arrow (or
 * check mark), 3 a title with a switch, 6 an empty gap, 10 a progress bar with two lines, 11 a
 * title with selectable text.
 */
public class SettingItemRecyclerAdapter extends RecyclerView.Adapter<SettingItemRecyclerAdapter.ItemHolder> {

    private Context mContext;
    private List<SettingItemInfo> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnCheckBoxChangeListener mCheckBoxChangeListener;

    public SettingItemRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Builds an info only; unlike the instance addItem below, it adds nothing to any adapter.
     */
    public static SettingItemInfo addItem(int type, String title, String content) {
        SettingItemInfo info = new SettingItemInfo();
        info.setItemType(type);
        info.setTitle(title);
        info.setContent(content);
        return info;
    }

    public static SettingItemInfo addItem(int type, String title, String content, String hint) {
        SettingItemInfo info = addItem(type, title, content);
        info.setHint(hint);
        return info;
    }

    /**
     * @param divider whether a divider line follows the row
     */
    public static SettingItemInfo addItem(boolean divider, int type, String title, String content) {
        SettingItemInfo info = addItem(type, title, content);
        info.setEnableDivider(divider);
        return info;
    }

    public void setItemData(List<SettingItemInfo> data) {
        // Keeps the caller's list itself, so later changes to it reach the adapter; null gives a
        // count of zero.
        mData = data;
        notifyDataSetChanged();
    }

    /** The live list: changes made through it show after a notify call. */
    public List<SettingItemInfo> getData() {
        return mData;
    }

    public void addItem(SettingItemInfo info, int position) {
        // Item-level notifications redraw just the changed row and shift the later positions that
        // the click handlers read.
        mData.add(position, info);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener listener) {
        mCheckBoxChangeListener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        SettingItemInfo info = mData.get(position);
        // Set before any view, because setting the edit text below runs the watcher, which writes
        // into mInfo.
        holder.mInfo = info;
        int type = info.getItemType();
        // Types 0 and 8 are section titles: the section background and the src_text_c3 title
        // colour.
        boolean section = type == 0 || type == 8;

        holder.itemView.setBackgroundResource(section || type == 6 ? R.color.main_setting_section_bg : R.color.common_utils_white);
        // Type 6 hides the whole row, leaving only the section-coloured background as a gap.
        holder.mRowLl.setVisibility(type == 6 ? View.GONE : View.VISIBLE);
        holder.mTitleTv.setText(info.getTitle());
        // A row whose info reports the unchecked status gets the same title colour as a section.
        holder.mTitleTv.setTextColor(mContext.getResources().getColor(section || info.isUnCheckStatus()
                ? R.color.src_text_c3 : R.color.src_text_c1));

        holder.mEdit.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        if (type == 1) {
            holder.mEdit.setHint(info.getHint());
            // A max length of 0 or less means no limit; the empty filter array also drops a limit
            // left by the holder's previous row.
            holder.mEdit.setFilters(info.getContentMaxLength() > 0
                    ? new InputFilter[]{new InputFilter.LengthFilter(info.getContentMaxLength())} : new InputFilter[0]);
            // Gravity 0 puts the text at the end; any other value is used with vertical centring
            // added.
            holder.mEdit.setGravity(info.getContentGravity() == 0 ? Gravity.END | Gravity.CENTER_VERTICAL
                    : info.getContentGravity() | Gravity.CENTER_VERTICAL);
            // This runs the watcher, which stores the shown text back into the info, so a null
            // edit content becomes an empty string.
            holder.mEdit.setText(info.getEditContent());
        }

        boolean showContent = type == 2 || type == 11;
        // Content shows only for types 2 and 11, and only when it is not empty.
        holder.mContentTv.setVisibility(showContent && !TextUtils.isEmpty(info.getContent()) ? View.VISIBLE : View.GONE);
        holder.mContentTv.setText(info.getContent());
        holder.mContentTv.setTextIsSelectable(type == 11);
        // contentColor holds a colour resource id that is passed to getColor; 0 picks src_text_c3.
        holder.mContentTv.setTextColor(mContext.getResources().getColor(info.getContentColor() != 0
                ? info.getContentColor() : R.color.src_text_c3));
        // A type 2 row with no content but a hint shows the hint in the content's place, in the
        // content colour.
        if (type == 2 && TextUtils.isEmpty(info.getContent()) && !TextUtils.isEmpty(info.getHint())) {
            holder.mContentTv.setVisibility(View.VISIBLE);
            holder.mContentTv.setText(info.getHint());
        }

        holder.mSuccessIv.setVisibility(type == 2 && info.isSuccessIcon() ? View.VISIBLE : View.GONE);
        // The arrow shows only when no success mark does, so the mark replaces it.
        holder.mNextIv.setVisibility(type == 2 && info.isNextIcon() && !info.isSuccessIcon() ? View.VISIBLE : View.GONE);
        // Reset to the default arrow when the info has none, so a reused view drops the previous
        // row's icon.
        if (info.getNextIconResId() != 0) {
            holder.mNextIv.setImageResource(info.getNextIconResId());
        } else {
            holder.mNextIv.setImageResource(R.drawable.main_shape_setting_arrow);
        }

        holder.mSwitch.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        // The switch reports through its click listener, not a change listener, so setting its
        // state here sends no callback.
        holder.mSwitch.setChecked(info.isCheckBoxEnable());

        holder.mProgressBar.setVisibility(type == 10 ? View.VISIBLE : View.GONE);
        // Progress and second title are set for every type but shown only for type 10.
        holder.mProgressBar.setProgress(info.getValueProgress());
        holder.mSecondTitleTv.setVisibility(type == 10 ? View.VISIBLE : View.GONE);
        holder.mSecondTitleTv.setText(info.getSecondTitle());
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SettingItemInfo info, int position);
    }

    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(View view, SettingItemInfo info, int position);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        View mRowLl;
        TextView mTitleTv;
        EditText mEdit;
        TextView mContentTv;
        ImageView mSuccessIv;
        ImageView mNextIv;
        CheckBox mSwitch;
        ProgressBar mProgressBar;
        TextView mSecondTitleTv;
        SettingItemInfo mInfo;

        ItemHolder(View itemView) {
            super(itemView);
            mRowLl = itemView.findViewById(R.id.item_setting_row_ll);
            mTitleTv = itemView.findViewById(R.id.item_setting_title_tv);
            mEdit = itemView.findViewById(R.id.item_setting_edit);
            mContentTv = itemView.findViewById(R.id.item_setting_content_tv);
            mSuccessIv = itemView.findViewById(R.id.item_setting_success_iv);
            mNextIv = itemView.findViewById(R.id.item_setting_next_iv);
            mSwitch = itemView.findViewById(R.id.item_setting_switch);
            mProgressBar = itemView.findViewById(R.id.item_setting_progress);
            mSecondTitleTv = itemView.findViewById(R.id.item_setting_second_title_tv);

            mEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only type 1 rows keep their text; for other types the hidden edit's text is
                    // ignored.
                    if (mInfo != null && mInfo.getItemType() == 1) {
                        mInfo.setEditContent(s.toString());
                    }
                }
            });
            mSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the row has left the list, so nothing is stored or
                    // reported.
                    int position = getAdapterPosition();
                    if (position < 0) {
                        return;
                    }
                    // By the time this runs the click has already flipped the check box, so
                    // isChecked gives the new state.
                    mInfo.setCheckBoxEnable(mSwitch.isChecked());
                    if (mCheckBoxChangeListener != null) {
                        mCheckBoxChangeListener.onCheckBoxChange(v, mInfo, position);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position < 0) {
                        return;
                    }
                    // On a switch row a tap anywhere clicks the switch, which flips it and runs
                    // the switch handler above; the item listener is not called.
                    if (mInfo.getItemType() == 3) {
                        mSwitch.performClick();
                    } else if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, mInfo, position);
                    }
                }
            });
        }
    }
}
