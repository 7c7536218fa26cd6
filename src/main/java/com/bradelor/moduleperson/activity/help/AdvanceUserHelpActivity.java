package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.base.BaseActivity;

/**
 * Only the route table names this screen; the first commit gives it no content.
 */
@Route("com.bradelor.moduleperson.activity.help.AdvanceUserHelpActivity")
public class AdvanceUserHelpActivity extends BaseActivity {
}
