/*
 * Registers the login module's six screens by adding one entry per activity to the caller's map,
 * each keyed by the same dotted path as its import; the six keys differ, so the order of the calls
 * inside handle does not matter.
 */
package com.chenenyu.router;

import com.dalvafen.modulelogin.activity.ProtocalActivity;
import com.dalvafen.modulelogin.activity.RegisterActivity;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.activity.ThirdLoginActivity;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.dalvafen.modulelogin.activity.VerifyCodeActivity;

import java.util.Map;

/**
 * Maps route paths of the login module to their activity classes.
 */
public class ModuleLoginRouteTable implements RouteTable {
    /**
     * As in the other tables, put overwrites any entry already stored under one of these keys.
     */
    @Override
    public void handle(Map<String, Class<?>> routeMap) {
        routeMap.put("com.dalvafen.modulelogin.activity.VerifyCodeActivity", VerifyCodeActivity.class);
        routeMap.put("com.dalvafen.modulelogin.activity.ProtocalActivity", ProtocalActivity.class);
        routeMap.put("com.dalvafen.modulelogin.activity.SplashActivity", SplashActivity.class);
        routeMap.put("com.dalvafen.modulelogin.activity.ThirdLoginActivity", ThirdLoginActivity.class);
        routeMap.put("com.dalvafen.modulelogin.activity.UserLoginActivity", UserLoginActivity.class);
        routeMap.put("com.dalvafen.modulelogin.activity.RegisterActivity", RegisterActivity.class);
    }
}
