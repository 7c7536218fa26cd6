package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;

@Route("com.bradelor.moduleperson.activity.help.CloudFunctionHelp")
public class CloudFunctionHelp extends HelpPageActivity {

    @Override
    protected String getHelpName() {
        return "cloud_details";
    }
}
