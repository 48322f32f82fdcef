/*
 * Builds a context whose configuration uses the language code saved under the "language"
 * preference, or the device's current locale when none is saved. The static wrap method reads that
 * preference, picks a Locale, writes it into the resources' configuration and wraps a context
 * created from it. The static fields keep the last chosen values for every caller.
 */
package com.yzq.zxinglibrary.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class MyContextWrapper extends ContextWrapper {
    public static String newLocale;
    public static Locale defaultLocale;

    public MyContextWrapper(Context base) {
        super(base);
    }

    @SuppressWarnings("deprecation")
    public static ContextWrapper wrap(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // A saved value replaces newLocale, but a missing one leaves any earlier value in place,
        // because the field is static.
        if (SharedPreferencesUtil.getContentByKey("language", context) != null) {
            newLocale = SharedPreferencesUtil.getContentByKey("language", context);
        }
        // From API 24 the locale list is set too, and LocaleList.setDefault makes it the
        // process-wide default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (newLocale == null) {
                defaultLocale = config.getLocales().get(0);
                config.setLocale(defaultLocale);
            } else {
                defaultLocale = new Locale(newLocale);
                config.setLocale(defaultLocale);
            }
            LocaleList localeList = new LocaleList(defaultLocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            context = context.createConfigurationContext(config);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (newLocale == null) {
                defaultLocale = Locale.getDefault();
                config.setLocale(defaultLocale);
            } else {
                defaultLocale = new Locale(newLocale);
                config.setLocale(defaultLocale);
            }
            config.setLocale(defaultLocale);
            context = context.createConfigurationContext(config);
        }
        // Below API 19 neither branch runs, so the given context is wrapped unchanged.
        return new ContextWrapper(context);
    }
}
