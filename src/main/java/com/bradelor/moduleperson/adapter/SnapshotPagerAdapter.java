/*
 * Supplies a ViewPager with one full-size ImageView per alarm message and loads the message's
 * snapshot URL into it with Glide. The message list is held by reference, so getCount reads its
 * size at the time of each call.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.util.List;

/**
 * The pages of the alarm snapshots' gallery, one picture each.
 */
public class SnapshotPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<AlertMessageInfo> mMessages;

    public SnapshotPagerAdapter(Context context, List<AlertMessageInfo> messages) {
        mContext = context;
        mMessages = messages;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so matching is plain
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_CENTER scales the whole picture into the page and keeps its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mContext).load(mMessages.get(position).getOssImageUrl()).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes a page the pager no longer keeps; if the user returns to it, instantiateItem
        // builds a new view and loads the picture again.
        container.removeView((View) object);
    }
}
