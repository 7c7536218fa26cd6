// Stand-in for the router library's RouteTable (the library is not served by Maven Central).
package com.chenenyu.router;

import java.util.Map;

/** A module's table of route paths; the app registers each one with {@link Router#addRouteTable}. */
public interface RouteTable {
    void handle(Map<String, Class<?>> routeMap);
}
