/*
 * Picks the ODM help entry help_generalDevice_preview, shown when the screen opens without an
 * article.
 */
package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;

@Route("com.bradelor.moduleperson.activity.help.CommonPreviewActivity")
public class CommonPreviewActivity extends HelpPageActivity {

    @Override
    protected String getHelpName() {
        return "help_generalDevice_preview";
    }
}
