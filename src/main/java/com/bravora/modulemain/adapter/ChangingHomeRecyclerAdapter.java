/*
 * Shows a list that mixes title rows and content rows for switching homes, with each row's kind
 * read from its item's type. setData replaces the list and refreshes all rows, and updateItem
 * refreshes one row found by equality. getItemViewType, onCreateViewHolder and onBindViewHolder
 * branch on the same item type, so each holder is cast to the kind created for that position.
 * Content rows show a success, failure or loading icon, and the loading icon spins only at one
 * progress value. Title rows show a logo picked by home type and the title on the change button,
 * whose taps reach the registered listener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.ChangingHomeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ChangingHomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ChangingHomeRecyclerAdapter";

    /**
     * Item type values matched in both the view-type switch and the bind switch.
     */
    public static final int TYPE_ITEM_TITLE = 1;
    public static final int TYPE_ITEM_CONTEN = 2;

    private Context mContext;
    private List<Animation> mAnimations;
    private List<ChangingHomeItemInfo> mData;
    private OnItemClickListener mListener;

    public ChangingHomeRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        mAnimations = new ArrayList<>();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * A null list keeps the current items but still refreshes every row; the given list is held
     * directly, so later changes to it show on the next refresh.
     */
    public void setData(List<ChangingHomeItemInfo> data) {
        if (data != null) {
            this.mData = data;
            mAnimations.clear();
            for (int index = 0; index < mData.size(); index++) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.main_item_loading);
                animation.setInterpolator(new LinearInterpolator());
                mAnimations.add(animation);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Uses the item's equals, so it refreshes only the first matching row; an item not in the list
     * is ignored.
     */
    public void updateItem(ChangingHomeItemInfo info) {
        int pos = mData.indexOf(info);
        if (pos >= 0) {
            notifyItemChanged(pos);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM_TITLE:
                holder = new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_home_title_layout, parent, false));
                break;

            case TYPE_ITEM_CONTEN:
                holder = new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_home_content_layout, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChangingHomeItemInfo info = mData.get(position);
        switch (info.getItemType()) {
            case TYPE_ITEM_TITLE:
                handleTitleHolder((TitleViewHolder) holder, info);
                break;

            case TYPE_ITEM_CONTEN:
                handleContent((ContentViewHolder) holder, info, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_item_title_logo_iv)
        ImageView itemLogoIv;
        @BindView(R.id.home_item_title_logo_bg_iv)
        ImageView itemLogoBgIv;
        @BindView(R.id.home_item_title_change_btn)
        Button itemChangeBtn;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.home_item_title_change_btn)
        void onClickChange(View view) {
            // getAdapterPosition is negative while the row has no adapter position, for example
            // during removal, so the click is dropped then.
            int pos = getAdapterPosition();
            if (pos >= 0 && mListener != null) {
                mListener.onItemClick(view, mData.get(pos), pos);
            }
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.home_item_progress_iv)
        ImageView itemProgressIv;
        /**
         * Each holder has its own animation, which handleContent starts and clears as the holder
         * is rebound.
         */
        Animation animation;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            animation = AnimationUtils.loadAnimation(mContext, R.anim.main_item_loading);
            animation.setInterpolator(new LinearInterpolator());
        }

        @OnClick(R.id.home_item_bg_ll)
        void onClickBg(View view) {

        }
    }

    private void handleTitleHolder(TitleViewHolder holder, ChangingHomeItemInfo info) {
        int logo = R.mipmap.icon_switch_outhome;
        // home type 1 is the "switch in" home
        if (info.getHomeType() == 1) {
            logo = R.mipmap.icon_switch_income;
        } else {
            logo = R.mipmap.icon_switch_outhome;
        }
        holder.itemLogoIv.setImageResource(logo);

        holder.itemChangeBtn.setText(info.getTitle());
    }

    /**
     * Example: an item with procedure Success gets the success icon tinted with src_c1, Fail gets
     * the failed icon untinted, and any other procedure keeps the loading icon.
     */
    private void handleContent(ContentViewHolder holder, ChangingHomeItemInfo info, int pos) {
        holder.itemNameTv.setText(info.getTitle());

        int progress = R.mipmap.icon_loading_device;
        switch (info.getProcedure()) {
            case Success:
                progress = R.mipmap.icon_load_success;
                break;
            case Fail:
                progress = R.mipmap.icon_loading_falied;
                break;
            default:
                break;
        }
        holder.itemProgressIv.setImageResource(progress);

        if (info.getProcedure() == ChangingHomeItemInfo.Procedure.Success) {
            holder.itemProgressIv.setColorFilter(mContext.getResources().getColor(R.color.src_c1));
        } else {
            // Clearing the tint matters because holders are reused: a row that last showed a
            // success item would otherwise keep the tint.
            holder.itemProgressIv.clearColorFilter();
        }

        // Only a loading icon at progress 50 starts spinning; any other case clears a leftover
        // animation from the holder's earlier item, so a spinning row rebound to a Success item
        // stops.
        if (progress == R.mipmap.icon_loading_device && info.getProgress() == 50) {
            holder.itemProgressIv.startAnimation(holder.animation);
        } else if (holder.itemProgressIv.getAnimation() != null) {
            holder.itemProgressIv.clearAnimation();
        }

    }

    /**
     * Receives taps on a title row's change button, together with the row's item and adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ChangingHomeItemInfo info, int position);
    }
}
