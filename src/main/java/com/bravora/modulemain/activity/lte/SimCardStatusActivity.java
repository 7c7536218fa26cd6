/*
 * A static help page: it sets its title and fills the one help text view from the string table,
 * with no intent data and no requests.
 */
package com.bravora.modulemain.activity.lte;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * What a 4G card's online states mean.
 */
@Route("com.bravora.modulemain.activity.lte.SimCardStatusActivity")
public class SimCardStatusActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_sim_card_status);
        bindFinish();
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_online_status));
        ((TextView) findViewById(R.id.sim_status_help_tv)).setText(SrcStringManager.SRC_devicesetting_4G_card_sim_status_help);
    }
}
