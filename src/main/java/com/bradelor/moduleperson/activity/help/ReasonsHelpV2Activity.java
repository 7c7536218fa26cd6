/*
 * Shows one help entry, passed in through the intent, as a scrolling list. onCreate sets the
 * layout and binds the views before initView runs. initView reads the serialized help bean, sets
 * the title from its name and hands its rows to HelpPageRecycleAdapter. A scroll listener pauses
 * Glide image loads while the list moves and resumes them once it settles.
 */
package com.bradelor.moduleperson.activity.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.HelpPageRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.utils.ResFormatUtil;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.weight.JARecyclerView;

@Route("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity")
public class ReasonsHelpV2Activity extends BaseActivity {

    /**
     * Key under which callers put the serialized JAHelp.HelpsBean; UsingHelpActivity02 sends its
     * entries under the same string.
     */
    public static final String INTENT_HELP_INFO = "INTENT_HELP_INFO";

    @BindView(R2.id.activity_reasons_help_recycle)
    JARecyclerView mHelpRecycleView;

    JAHelp.HelpsBean info;

    private HelpPageRecycleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_reason_help_v2);
        ButterKnife.bind(this);
        bindBack();
        initView();

    }

    private void initView() {
        // Without the extra, info stays null: the title is left unchanged and the adapter gets no
        // rows, so the page opens empty.
        info = (JAHelp.HelpsBean) getIntent().getSerializableExtra(INTENT_HELP_INFO);
        if (info != null) {
            setThemeTitle(ResFormatUtil.getResString(this, info.getName()));
        }
        mAdapter = new HelpPageRecycleAdapter(this);
        if (info != null) {
            mAdapter.setData(info.getRows(), info.getSeparatorStyle() == 1);//0 无分隔线 1 分隔线
        }
        mHelpRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mHelpRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Glide will not start requests for a destroyed activity, so a scroll event that
                // arrives after teardown is ignored.
                if (isDestroyed()) {
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(ReasonsHelpV2Activity.this).resumeRequests();
                } else {
                    Glide.with(ReasonsHelpV2Activity.this).pauseRequests();
                }
            }
        });
        mHelpRecycleView.setAdapter(mAdapter);
    }

}
