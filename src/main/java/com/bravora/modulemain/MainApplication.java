package com.bravora.modulemain;

import android.app.Application;
import android.util.Log;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.chenenyu.router.RouteTable;
import com.chenenyu.router.Router;

/**
 * The app: shares its context with the common library and registers each module's route table.
 */
public class MainApplication extends Application {
    private static final String[] ROUTE_TABLES = {
            "com.chenenyu.router.ModuleLoginRouteTable",
            "com.chenenyu.router.ModuleMainRouteTable",
            "com.chenenyu.router.ModuleDeviceRouteTable",
            "com.chenenyu.router.ModulePersonRouteTable",
            "com.chenenyu.router.ModuleBackupRouteTable",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHelper.getInstance().init(this);
        for (String table : ROUTE_TABLES) {
            try {
                Router.addRouteTable((RouteTable) Class.forName(table).newInstance());
            } catch (ReflectiveOperationException e) {
                // a module that is not in this build
                Log.w("MainApplication", "no route table " + table);
            }
        }
    }
}
