/*
 * Registers this screen under its full class name as a router path, which the settings list's
 * terms row opens, and gives PadFragmentActivity a TermsServiceFragment to host as its content.
 */
package com.bradelor.moduleperson.activity.terms;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.TermsServiceFragment;
import com.bradelor.moduleperson.fragment.PadBaseFragment;

@Route("com.bradelor.moduleperson.activity.terms.TermsServiceActivity")
public class TermsServiceActivity extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new TermsServiceFragment();
    }
}
