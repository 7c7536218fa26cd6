/*
 * Supplies a new PersonalInformationFragment each time PadFragmentActivity asks for one through
 * createFragment; the Route string is the name Router uses to open this screen.
 */
package com.bradelor.moduleperson.activity.information;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PersonalInformationFragment;
import com.bradelor.moduleperson.fragment.PadBaseFragment;

@Route("com.bradelor.moduleperson.activity.information.personInformationActivity")
public class PersonalInformationActivity extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new PersonalInformationFragment();
    }
}
