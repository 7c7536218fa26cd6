/*
 * A dialog that offers a choice of list layouts. Tapping any option sends a local broadcast
 * carrying the matching TYPE_ constant and then closes the dialog. Receivers registered with
 * LocalBroadcastManager for DIALOG_ACTION read the int from the DIALOG_CONTENT extra. The
 * staggered option and its divider are hidden on creation, so only four options are visible.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

/**
 * 切换布局弹框
 */

public class SelectLayoutDialog extends CommonDialog {
    private static final String TAG = "SelectLayoutDialog";

    /**
     * Receivers must use this action to hear the choice, and read it under this extra key.
     */
    public static final String DIALOG_ACTION = "dialog_select_item";
    public static final String DIALOG_CONTENT = "dialog_content";
    
    /**
     * These are the int values sent in the DIALOG_CONTENT extra.
     */
    public static final int TYPE_CARD = 0x00;
    public static final int TYPE_LINEAR = 0x01;
    public static final int TYPE_GRID = 0x02;
    public static final int TYPE_STAGGERED = 0x03;
    public static final int TYPE_DEVELOPER = 0x04;

    @BindView(R2.id.dialog_staggered_tv)
    TextView dialogStaggeredTv;
    @BindView(R2.id.dialog_staggered_line_view)
    View lineStaggeredView;

    public SelectLayoutDialog(@NonNull Context context) {
        super(context);
    }

    public SelectLayoutDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_select_layout);
        ButterKnife.bind(this);

        // This runs after binding, because both fields are null before it. GONE also removes the
        // space these views take up.
        dialogStaggeredTv.setVisibility(View.GONE);
        lineStaggeredView.setVisibility(View.GONE);
    }

    @OnClick({R2.id.dialog_card_tv, R2.id.dialog_linear_tv, R2.id.dialog_staggered_tv, R2.id.dialog_grid_tv, R2.id.dialog_developer_tv})
    void onClickItem(View view){
        int i = view.getId();

        Intent broadcastIntent = new Intent(DIALOG_ACTION);
        Bundle bundle = new Bundle();

        // Card is the default, so the card branch needs no assignment. Any unlisted view id would
        // also produce TYPE_CARD.
        int type = TYPE_CARD;

        if(i == R.id.dialog_linear_tv){
            type = TYPE_LINEAR;
        }else if(i == R.id.dialog_staggered_tv){
            type = TYPE_STAGGERED;
        }else if(i == R.id.dialog_grid_tv){
            type = TYPE_GRID;
        }else if(i == R.id.dialog_card_tv){

        }else if(i == R.id.dialog_developer_tv){
            type = TYPE_DEVELOPER;
        }

        bundle.putInt(DIALOG_CONTENT, type);
        broadcastIntent.putExtras(bundle);
        
        // A local broadcast reaches only receivers registered in this app process through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
        
        // The dialog closes on every option tap, right after the broadcast is sent.
        dismiss();
    }
}
