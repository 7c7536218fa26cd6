/*
 * Supplies a new NativeResourcesFragment each time PadFragmentActivity asks for one through
 * createFragment; the Route string is the name Router uses to open this screen.
 */
package com.bradelor.moduleperson.activity.resource;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.NativeResourcesFragment;
import com.bradelor.moduleperson.fragment.PadBaseFragment;

@Route("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity")
public class NativeResourcesActivity02 extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new NativeResourcesFragment();
    }
}
