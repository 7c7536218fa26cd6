/*
 * Shows a hint dialog in one of two modes, chosen once in the constructor: an offline hint or an
 * unpair hint. onCreate sets the layout and binds the views. initView then picks the title and the
 * matching pair of string resources, and showText builds one TextView per string inside the
 * content container. The confirm button only dismisses the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class PirHintDialog extends CommonDialog {

    private static final String TAG = "PirHintDialog";

    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R2.id.content_ll)
    LinearLayout mContentLl;

    /**
     * After the constructor runs, this holds only TYPE_OFFLINE or TYPE_UNPAIR, and initView
     * switches on it.
     */
    private int mType;

    public static final int TYPE_OFFLINE = 0;
    public static final int TYPE_UNPAIR = 1;

    /**
     * showText displays these string resource ids in order, one line each, so the array length
     * sets how many lines appear.
     */
    private static final int[] OFFLINE_LIST = new int[]{SrcStringManager.SRC_devicelist_defense_offline_help_1, SrcStringManager.SRC_devicelist_defense_offline_help_2};
    private static final int[] UNPAIR_LIST = new int[]{SrcStringManager.SRC_devicelist_defense_add_to_code_help_1, SrcStringManager.SRC_devicelist_defense_add_to_code_help_2};

    public PirHintDialog(@NonNull Context context, int type) {
        super(context);
        // Any type other than TYPE_OFFLINE falls back to TYPE_UNPAIR, so passing 5 shows the
        // unpair hint.
        mType = type == TYPE_OFFLINE ? TYPE_OFFLINE : TYPE_UNPAIR;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_pir_hint_layout);

        // Binding must come before initView, because initView writes to mTitleTv, mConfirmBtn and
        // mContentLl, which stay null until bind runs.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        switch (mType) {
            case TYPE_OFFLINE:
                mTitleTv.setText(SrcStringManager.SRC_person_offline_help_title);
                showText(OFFLINE_LIST);
                break;
            case TYPE_UNPAIR:
                mTitleTv.setText(SrcStringManager.SRC_devicelist_defense_add_to_code);
                showText(UNPAIR_LIST);
                break;
            default:
                break;
        }
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
    }

    @OnClick(R2.id.confirm_btn)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * 展示文本内容
     *
     * @param texts 文本内容
     */
    private void showText(int[] texts) {
        // A null or empty list returns early and leaves whatever the container already holds.
        if (texts == null || texts.length == 0) {
            return;
        }
        // Clearing first means a repeated call replaces the lines instead of stacking a second
        // copy below the first.
        mContentLl.removeAllViews();
        for (int index = 0; index < texts.length; index++) {
            int text = texts[index];
            TextView textView = new TextView(getContext());
            textView.setTextColor(getContext().getResources().getColor(R.color.src_text_c12));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setText(text);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only lines after the first get a top margin of 13 converted by DisplayUtil.dip2px.
            // With two entries, the first sits flush at the top and the second is spaced below it.
            if (index != 0) {
                params.topMargin = (int) DisplayUtil.dip2px(getContext(), 13);
            }
            mContentLl.addView(textView, params);
        }
    }
}
