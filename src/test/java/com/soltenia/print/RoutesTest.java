/*
 * Checks every route in ARouter's activity group against the app. Each destination must be
 * declared to the package manager, be constructible with no arguments, and have a layout that
 * ButterKnife can bind. getActivityInfo throws for an undeclared activity and bind throws when a
 * required bound view is missing, so the loop needs no asserts.
 */
package com.soltenia.print;

import android.app.Application;
import android.content.ComponentName;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$activity;
import com.soltenia.print.base.BaseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

public class RoutesTest extends AppTest {

    /** Each route leads to a declared activity whose layout holds every view it binds. */
    @Test
    public void everyRouteOpensAScreenWithTheViewsItBinds() throws Exception {
        Map<String, RouteMeta> routes = new HashMap<>();
        new ARouter$$Group$$activity().loadInto(routes);
        Application app = RuntimeEnvironment.getApplication();
        // Inflating through the app theme lets theme attributes in the layouts resolve without a
        // running activity.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        for (RouteMeta route : routes.values()) {
            Class<?> type = route.getDestination();
            app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0);
            // The instance exists only to supply getLayoutId and to be the bind target; it is
            // never attached or created.
            BaseActivity<?> activity = (BaseActivity<?>) type.getDeclaredConstructor().newInstance();
            View layout = inflater.inflate(activity.getLayoutId(), null);
            ButterKnife.bind(activity, layout);
        }
    }
}
