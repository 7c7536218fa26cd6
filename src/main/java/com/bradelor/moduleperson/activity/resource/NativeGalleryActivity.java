/*
 * Shows a list of local photos and recordings as full-screen pages in a ViewPager, starting at the
 * given index. The list arrives as a serializable extra and backs both the adapter and the title,
 * which reads position plus one over the count. A page for a recording gets a play button that
 * opens NativePlayActivity with the file's path.
 */
package com.bradelor.moduleperson.activity.resource;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bradelor.moduleperson.utils.LocalResourceHelper;

import java.io.File;
import java.util.List;

/**
 * The photos and recordings handed over (INTENT_FILE_LIST), full screen from INTENT_FILE_INDEX on;
 * a swipe shows the next, a tap on a recording plays it.
 */
@Route("com.bradelor.moduleperson.activity.resource.NativeGalleryActivity")
public class NativeGalleryActivity extends BaseActivity {

    private List<LocalResourceInfo> mFiles;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_native_gallery);
        bindBack();
        // The list extra must be present, because getCount and showTitle call size() on it without
        // a check.
        mFiles = (List<LocalResourceInfo>) getIntent().getSerializableExtra("INTENT_FILE_LIST");
        ViewPager viewPager = findViewById(R.id.gallery_vp);
        viewPager.setAdapter(new GalleryAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        int index = getIntent().getIntExtra("INTENT_FILE_INDEX", 0);
        // With index 0 the pager is already on that page and fires no onPageSelected, so the title
        // is set directly afterwards.
        viewPager.setCurrentItem(index);
        showTitle(index);
    }

    private void showTitle(int position) {
        // Position 2 of five files shows 3/5.
        setThemeTitle((position + 1) + "/" + mFiles.size());
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mFiles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, because instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String path = mFiles.get(position).getFilePath();
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.person_item_gallery, container, false);
            Glide.with(NativeGalleryActivity.this).load(new File(path)).into((ImageView) page.findViewById(R.id.item_image_iv));
            // Only files that LocalResourceHelper.isVideo accepts show the play button; for photos
            // the button keeps the visibility set in the layout.
            if (LocalResourceHelper.isVideo(path)) {
                View playIv = page.findViewById(R.id.item_play_iv);
                playIv.setVisibility(View.VISIBLE);
                playIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("com.bradelor.moduleperson.activity.resource.NativePlayActivity")
                                .with(NativePlayActivity.INTENT_FILE_PATH, path).go(NativeGalleryActivity.this);
                    }
                });
            }
            // The page was inflated without attaching it, so it has to be added here; destroyItem
            // removes the same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
