/*
 * Shows the cloud help topics as a tappable list and opens either a help page or the feedback
 * screen. onCreate binds the views, initView builds the adapter and list, and initList fills it
 * from the help data held by JAODMManager, keeping only entries whose name starts with "cloud".
 * The kept beans go into helpsBeans in the same order as the adapter rows, so a row click can look
 * up its bean by position and pass it to the help page through Router.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudInfoRecyclerAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route("com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity")
public class CloudIntroduceActivity extends BaseActivity implements CloudInfoRecyclerAdapter.onItemClickListener {
    private final static String TAG = "CloudIntroduceActivity";

    /**
     * Resource ids handed to CommonItemDecoration in initView to draw the list dividers.
     */
    private @ColorRes
    final static int COL_DIVIDER = R.color.src_line_c9;
    private @DimenRes final static int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private @DimenRes final static int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private @DimenRes final static int DIMEN_PADDING_NULL = R.dimen.padding_0;

    @BindView(R.id.common_title_tv) TextView mTitleTv;
    @BindView(R.id.cloudInfo_recyclerview) JARecyclerView mCloudInfoRecyclerView;

    private CloudInfoRecyclerAdapter mAdapter;
    /**
     * Help entries shown in the list, index for index with the adapter rows; stays null if no help
     * data existed when initList ran.
     */
    private List<JAHelp.HelpsBean> helpsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_introduce);
        // Binding must come before initView, which uses mCloudInfoRecyclerView, and initList must
        // follow initView because it fills the adapter created there.
        ButterKnife.bind(this);

        initView();
        initList();
    }

    private void initView(){
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_details);

        mAdapter = new CloudInfoRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);

        mCloudInfoRecyclerView.setAdapter(mAdapter);
        mCloudInfoRecyclerView.setLayoutManager(manager);
        mCloudInfoRecyclerView.addItemDecoration(new CommonItemDecoration(this, COL_DIVIDER, DIMEN_DIVIDER_HEIGHT, DIMEN_PADDING_LEFT, DIMEN_PADDING_NULL));
    }

    private void initList(){
        // Old rows are cleared first so a repeat call does not duplicate them; the notify at the
        // end runs even with no help data, leaving the list empty.
        mAdapter.clearItemList();
        if(JAODMManager.mJAODMManager.getJaHelp() != null){
            helpsBeans = new ArrayList<>();
            for(JAHelp.HelpsBean bean : JAODMManager.mJAODMManager.getJaHelp().getHelps()){
                // Only the "cloud" prefix passes, e.g. "cloud_record" is listed while "device_add"
                // is skipped; the kept name is also looked up as a string resource name for the
                // row title.
                if(bean.getName().startsWith("cloud")){
                    helpsBeans.add(bean);
                    mAdapter.addHelpItem(getSourceString(getTitleStrResId(bean.getName())));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns 0 for an empty name; otherwise getIdentifier searches this package's string
     * resources and itself yields 0 when no string has that name.
     */
    private int getTitleStrResId(String titleStrName){
        if(!TextUtils.isEmpty(titleStrName))
            return getResources().getIdentifier(titleStrName, "string", getPackageName());
        return 0;
    }

    @Override
    public void onItemClick(View view, CloudInfoRecyclerAdapter.HelpItemInfo item, int position) {
        // Indexing helpsBeans by adapter position works because beans and rows were added together
        // in one loop, in the same order.
        JAHelp.HelpsBean bean = helpsBeans.get(position);

        Router.build("com.bradelor.moduleperson.activity.help.HelpPageActivity")
                .with("INTENT_HELP_INFO", bean)
                .go(CloudIntroduceActivity.this);
    }

    @OnClick(R.id.feedback_btn) void onClickFeedbakcBtn(View v) {
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudFeedbackActivity").go(CloudIntroduceActivity.this);
    }
}
