// Stand-in for the router library's IRouter (the library is not served by Maven Central).
package com.chenenyu.router;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/** One navigation under way: extras, flags and request code, then {@code go}. */
public interface IRouter {
    IRouter with(Bundle bundle);

    IRouter with(String key, Object value);

    IRouter requestCode(int requestCode);

    IRouter addFlags(int flags);

    void go(Context context);

    void go(Fragment fragment);
}
