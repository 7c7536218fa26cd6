/*
 * Picks the ODM help entry help_normal_problem, shown when the screen opens without an article.
 */
package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;

@Route("com.bradelor.moduleperson.activity.help.CommonProblemActivity")
public class CommonProblemActivity extends HelpPageActivity {

    @Override
    protected String getHelpName() {
        return "help_normal_problem";
    }
}
