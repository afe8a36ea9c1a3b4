package com.jallania.quizlogofootballclub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import config.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheSplashWhichCounts321ASecondApartThenFinishes() throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent splash = shadowOf(menu).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), splash.getComponent().getClassName());

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, splash).setup().get();
        List<String> shown = new ArrayList<>();
        List<Long> at = new ArrayList<>();
        long end = System.currentTimeMillis() + 8000;
        while (!loading.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            String text = loading.loadingText.getText().toString();
            if (shown.isEmpty() || !text.equals(shown.get(shown.size() - 1))) {
                shown.add(text);
                at.add(System.currentTimeMillis());
            }
            Thread.sleep(10);
        }
        at.add(System.currentTimeMillis());
        assertTrue(loading.isFinishing());
        assertEquals(List.of("3", "2", "1"), shown);
        // "2" and "1" each stay about a second (3 is the layout's text, shown from the start).
        assertTrue(at.get(2) - at.get(1) > 800 && at.get(3) - at.get(2) > 800);
    }

    @Test
    public void menuNotesPlayServicesAndShowsTheSplashOnlyOnItsFirstCreate() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferences prefs = AppConstants.prefs();
        assertFalse(prefs.getBoolean("googleplayavailable", true));
        shadowOf(first.get()).getNextStartedActivity();

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(first.get().getPackageManager()).installPackage(gms);
        first.recreate();
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        assertFalse(prefs.getBoolean("googleplayavailable", true));

        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(prefs.getBoolean("googleplayavailable", false));
    }
}
