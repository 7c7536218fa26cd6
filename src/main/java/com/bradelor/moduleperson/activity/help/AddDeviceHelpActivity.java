/*
 * Picks the ODM help entry help_addDevice, shown when the screen opens without an article.
 */
package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;

@Route("com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity")
public class AddDeviceHelpActivity extends HelpPageActivity {

    @Override
    protected String getHelpName() {
        return "help_addDevice";
    }
}
