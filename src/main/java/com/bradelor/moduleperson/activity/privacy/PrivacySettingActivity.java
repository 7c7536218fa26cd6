/*
 * Lists the user agreement and the privacy policy in a settings list. Both rows carry the same
 * ProtocalActivity route, so onItemClick tells them apart by their title resource and sends the
 * page type under intent_protocal_type.
 */
package com.bradelor.moduleperson.activity.privacy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.SettingRecyclerAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Privacy: the user agreement and the privacy policy, shown by the login module's page.
 */
@Route("com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity")
public class PrivacySettingActivity extends BaseActivity implements SettingRecyclerAdapter.OnItemClickListener {

    private static final String ROUTE_PROTOCAL = "com.dalvafen.modulelogin.activity.ProtocalActivity";
    /**
     * Extra key for the page type; it has to equal the key the receiving page reads, since only
     * this string connects the two.
     */
    private static final String INTENT_PROTOCAL_TYPE = "intent_protocal_type";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_setting);
        bindBack();
        setThemeTitle(getSourceString(R.string.person_privacy));
        SettingRecyclerAdapter adapter = new SettingRecyclerAdapter(this);
        // Rows appear in the order they are added: the agreement first, the policy second.
        adapter.addItem(SrcStringManager.SRC_person_userPolicy, ROUTE_PROTOCAL);
        adapter.addItem(SrcStringManager.SRC_person_privacyPolicy, ROUTE_PROTOCAL);
        adapter.setOnItemClickListener(this);
        JARecyclerView recyclerView = findViewById(R.id.setting_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CommonItemDecoration(this, R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.padding_0));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Any title other than the user-agreement one maps to 1, so a third row added with this route
     * would open the privacy policy.
     */
    @Override
    public void onItemClick(int titleRes, String route) {
        // 0 the user agreement, 1 the privacy policy
        Router.build(route).with(INTENT_PROTOCAL_TYPE, titleRes == SrcStringManager.SRC_person_userPolicy ? 0 : 1).go(this);
    }
}
