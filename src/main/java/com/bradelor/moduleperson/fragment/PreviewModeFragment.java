/*
 * Shows a list of strings passed in the fragment's arguments, marks one of them as selected, and
 * reports the tapped entry back as a result. initData reads the list and the selected index from
 * the arguments. initView sets the title and attaches a divided list whose adapter draws each row
 * with a check icon on the selected position. Tapping a row updates the shared index, redraws the
 * list, and sets an OK result carrying the chosen string; both back and the top action call
 * finish.
 */
package com.bradelor.moduleperson.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * pad 预览模式选择界面
 */
public class PreviewModeFragment extends PadBaseFragment {
    private final static String TAG = PreviewModeFragment.class.getSimpleName();
    private final static int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    /**
     * These are the argument and result keys: KEY_BUNDLE_DATA holds the string list,
     * KEY_BUNDLE_SELECTED holds its selected index, and KEY_BUNDLE_RESULT holds the chosen string
     * in the result intent.
     */
    public static final String KEY_BUNDLE_SELECTED = "key_bundle_selected";
    public static final String KEY_BUNDLE_DATA = "key_bundle_data";
    public static final String KEY_BUNDLE_RESULT = "key_bundle_result";
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.preMode_rcv)
    JARecyclerView mRecycleView;

    /**
     * Shared with the adapter and its view holders: mData supplies the row text and mSelectIndex
     * decides which row shows the check icon.
     */
    private List<String> mData;
    private int mSelectIndex;

    @Override
    public void onTop() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_preview_mode;
    }

    @Override
    public void initView() {
        //Back键
        bindBack();
        //标题栏
        mCommonTitleTv.setText(getSourceString(SrcStringManager.SRC_person_setting_previreMode));

        //列表
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.addItemDecoration(new CommonItemDecoration(getContext(), COL_DIVIDER, DIMEN_DIVIDER_HEIGHT, DIMEN_PADDING_LEFT, DIMEN_PADDING_LEFT));

        mRecycleView.setAdapter(new PreModeAdapter());
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments both fields keep their defaults: mData stays null, so the list is
            // empty, and mSelectIndex stays 0; a missing selected key also gives 0.
            mData = bundle.getStringArrayList(KEY_BUNDLE_DATA);
            mSelectIndex = bundle.getInt(KEY_BUNDLE_SELECTED, 0);
        }
    }

    @Override
    public boolean onBackPress() {
        finish();
        // Returning true reports the back press as handled once finish has been called.
        return true;
    }

    public class PreModeAdapter extends RecyclerView.Adapter<PreModeAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.person_activity_preview_mode_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.itemTitleTv.setText(mData.get(position));
            // Only the row whose position equals mSelectIndex shows the icon. For example, an
            // index of 2 in a five-item list checks the third row, and an index outside 0 to size
            // minus 1 checks no row.
            holder.itemCheckIv.setVisibility(position == mSelectIndex ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of throwing.
            return mData == null ? 0 : mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R2.id.item_title_tv)
            TextView itemTitleTv;
            @BindView(R2.id.item_check_iv)
            ImageView itemCheckIv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R2.id.item_bg_ll)
            void onClickBg(View view) {
                // Marks the tapped row as selected and redraws every row, so the previous check
                // icon disappears.
                mSelectIndex = getAdapterPosition();
                notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra(KEY_BUNDLE_RESULT, mData.get(mSelectIndex));
                // The result is set, but the fragment stays open until back or the top action
                // calls finish.
                setResult(Activity.RESULT_OK, intent);
            }

        }
    }
}
