package com.bradelor.moduleperson.activity.help;

import android.os.Bundle;

import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;

/**
 * A help article of the ODM help configuration: the one handed over (INTENT_HELP_INFO), or for a
 * page opened without one, the entry its getHelpName() names.
 */
@Route("com.bradelor.moduleperson.activity.help.HelpPageActivity")
public class HelpPageActivity extends ReasonsHelpV2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra(INTENT_HELP_INFO)) {
            for (JAHelp.HelpsBean help : JAODMManager.mJAODMManager.getJaHelp().getHelps()) {
                if (help.getName().equals(getHelpName())) {
                    getIntent().putExtra(INTENT_HELP_INFO, help);
                }
            }
        }
        super.onCreate(savedInstanceState);
    }

    protected String getHelpName() {
        return null;
    }
}
