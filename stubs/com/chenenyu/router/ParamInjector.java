// Stand-in for the router library's ParamInjector (the library is not served by Maven Central).
package com.chenenyu.router;

/** Generated X$$Router$$ParamInjector classes fill X's @InjectParam fields from its intent. */
public interface ParamInjector {
    void inject(Object obj);
}
