// Stand-in for the router library's Router (the library is not served by Maven Central): route
// paths are looked up in the map that the registered route tables fill, and the activity behind a
// path is started with a plain Intent.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.chenenyu.router.annotation.InjectParam;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Router {
    private static final String TAG = "Router";
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();

    private Router() {
    }

    /** Adds a module's paths; a later table overwrites a path that an earlier one holds. */
    public static synchronized void addRouteTable(RouteTable table) {
        table.handle(ROUTES);
    }

    public static IRouter build(String path) {
        return new Navigation(path);
    }

    /** Fills the @InjectParam fields of an activity (or a support fragment) from its extras. */
    public static void injectParams(Object target) {
        try {
            Class<?> injector = Class.forName(target.getClass().getName() + "$$Router$$ParamInjector");
            ((ParamInjector) injector.newInstance()).inject(target);
            return;
        } catch (ClassNotFoundException e) {
            // no generated injector: read the annotations
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Bundle extras = target instanceof Activity ? ((Activity) target).getIntent().getExtras()
                : target instanceof Fragment ? ((Fragment) target).getArguments() : null;
        if (extras == null) {
            return;
        }
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                InjectParam param = field.getAnnotation(InjectParam.class);
                Object value = param == null ? null : extras.get(param.key());
                if (value != null) {
                    try {
                        field.setAccessible(true);
                        field.set(target, value);
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        Log.w(TAG, "cannot inject " + field, e);
                    }
                }
            }
        }
    }

    static synchronized Class<?> find(String path) {
        return ROUTES.get(path);
    }

    private static final class Navigation implements IRouter {
        private final String path;
        private final Bundle extras = new Bundle();
        private int flags;
        private int requestCode = -1;

        Navigation(String path) {
            this.path = path;
        }

        @Override
        public IRouter with(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return this;
        }

        @Override
        public IRouter with(String key, Object value) {
            if (value == null || value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                extras.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("cannot pass " + value.getClass() + " as " + key);
            }
            return this;
        }

        @Override
        public IRouter requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        @Override
        public IRouter addFlags(int flags) {
            this.flags |= flags;
            return this;
        }

        @Override
        public void go(Context context) {
            Intent intent = intent(context);
            if (intent == null) {
                return;
            }
            if (context instanceof Activity && requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }

        @Override
        public void go(Fragment fragment) {
            Intent intent = intent(fragment.getContext());
            if (intent == null) {
                return;
            }
            if (requestCode >= 0) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
        }

        private Intent intent(Context context) {
            // Only an exact path in the route map finds a target in this stub, and a missing one
            // is only logged; the library also resolves paths through its matchers and
            // interceptors, and reports a missing route to the route callback as not found.
            Class<?> target = find(path);
            if (target == null || context == null) {
                Log.w(TAG, "no route to " + path);
                return null;
            }
            return new Intent(context, target).putExtras(extras).addFlags(flags);
        }
    }
}
