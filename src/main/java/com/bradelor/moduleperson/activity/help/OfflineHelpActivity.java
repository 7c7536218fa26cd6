/*
 * Picks the ODM help entry devicelist_Offline_help_view, shown when the screen opens without an
 * article.
 */
package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;

@Route("com.bradelor.moduleperson.activity.help.OfflineHelpActivity")
public class OfflineHelpActivity extends HelpPageActivity {

    @Override
    protected String getHelpName() {
        return "devicelist_Offline_help_view";
    }
}
