/*
 * Application entry point that starts the ads SDK, sets up remote config and then fills the
 * app-wide values in AppConstants. onCreate calls initSdks, which stores the application context,
 * starts ads unless a flag shows startup already began, sets a one-hour minimum fetch interval,
 * requests a config fetch with a listener attached, and registers an AdInitializer for config
 * updates. The AppConstants strings are assigned only after all of this returns.
 */
package com.jallania.quizlogofootballclub;

import A2.g_2;

import B3.b_2;
import B3.e;
import B3.p_2;

import app.quiz.AdInitializer;

import config.AppConstants;

import a2.k_2;
import a2.n_2;
import a2.q_2;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.D9;
import com.google.android.gms.internal.ads.Y8;
import com.google.android.gms.internal.ads.Yn;
import com.google.android.gms.internal.ads.c9;
import com.google.android.gms.internal.ads.jc;

import java.util.concurrent.Executor;

import m1.G0_2;
import m1.H0_2;
import m1.I0_2;
import m1.s_2;

import q1.c;
import q1.j_2;

public class QuizLogoFootballClubApplication extends Application {
    public static Context appContext;

    /**
     * Calls the framework's Application.onCreate. The onCreate override below reaches
     * super.onCreate only through this method, so initSdks must call it first.
     */
    public final void initAppContext() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public final void initSdks() {
        initAppContext();

        I0_2 mobileAds = I0_2.c();
        // The ads SDK is started only once; the remote config setup below always runs
        initAds:
        {
            // If either flag is already set, control skips to the remote config setup. Otherwise
            // the first flag is set while holding the lock, so a later call skips.
            synchronized (mobileAds.a) {
                if (mobileAds.c) {
                    break initAds;
                }
                if (mobileAds.d) {
                    break initAds;
                }
                mobileAds.c = true;
            }
            synchronized (mobileAds.e) {
                try {
                    mobileAds.a(this);
                    mobileAds.f.O1(new Yn(1, mobileAds));
                    mobileAds.f.J1(new jc());
                    mobileAds.g.getClass();
                    mobileAds.g.getClass();
                } catch (RemoteException ex) {
                    j_2.j(5);
                }
                c9.a(this);
                boolean startedInBackground = false;
                // Startup runs on the background path when both settings allow it. Otherwise it
                // runs on the other executor or on the calling thread. startedInBackground keeps
                // the second branch from starting it a second time.
                if (((Boolean) D9.a.q()).booleanValue()) {
                    Y8 initFlag = c9.Vb;
                    s_2 flagStore = s_2.e;
                    if (((Boolean) flagStore.c.a(initFlag)).booleanValue()) {
                        j_2.c("Initializing on bg thread");
                        c.a.execute(new H0_2(mobileAds, 1));
                        startedInBackground = true;
                    }
                }
                if (!startedInBackground) {
                    if (((Boolean) D9.b.q()).booleanValue()) {
                        Y8 initFlag = c9.Vb;
                        s_2 flagStore = s_2.e;
                        if (((Boolean) flagStore.c.a(initFlag)).booleanValue()) {
                            c.b.execute(new H0_2(mobileAds, 0));
                        } else {
                            j_2.c("Initializing on calling thread");
                            mobileAds.b();
                        }
                    } else {
                        j_2.c("Initializing on calling thread");
                        mobileAds.b();
                    }
                }
                new G0_2(this);
                new G0_2(this);
                new G0_2(this);
            }
        }
        // The instance is stored in AppConstants first, because every following step reads it from
        // there.
        AppConstants.remoteConfig = ((p_2) g_2.c().b(p_2.class)).b("firebase");
        B3.j_2 settingsBuilder = new B3.j_2(0);
        // One hour in seconds. The check below throws at startup if this value is ever made
        // negative.
        long fetchIntervalSeconds = 3600L;
        if (fetchIntervalSeconds < 0) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + fetchIntervalSeconds + " is an invalid argument");
        }
        settingsBuilder.b = fetchIntervalSeconds;
        // Copies both settings into a new object, which is then applied on the config's own
        // executor.
        B3.j_2 settings = new B3.j_2();
        settings.a = settingsBuilder.a;
        settings.b = settingsBuilder.b;
        e remoteConfig = AppConstants.remoteConfig;
        Executor executor = remoteConfig.b;
        A2.b_2.d(new b_2(0, remoteConfig, settings), executor);
        q_2 fetchTask = AppConstants.remoteConfig.a();
        s2.e fetchListener = new s2.e(4);
        Q0.b_2 listenerExecutor = k_2.a;
        n_2 listenerEntry = new n_2(listenerExecutor, fetchListener);
        fetchTask.b.c(listenerEntry);
        fetchTask.p();
        e realtimeConfig = AppConstants.remoteConfig;
        AdInitializer updateListener = new AdInitializer();
        R1.e realtimeHandler = realtimeConfig.h;
        synchronized (realtimeHandler) {
            // The listener is added while holding the handler's lock, and the follow-up call runs
            // while still holding that lock.
            realtimeHandler.w.add(updateListener);
            realtimeHandler.h();
        }
    }

    @Override
    public final void onCreate() {
        initSdks();
        // Reassigned here, although initSdks already set it the same way.
        appContext = getApplicationContext();
        // These values are set only after initSdks returns, so any code that runs during that
        // setup sees their earlier values.
        AppConstants.linkUrl = "https://privacy.example/privacy-policy.html";
        AppConstants.apiBaseUrl = "https://api.example/api/quizlogofootballclub/";
        AppConstants.PREFS_NAME = "quizlogofootballclubPrefsFile";
        AppConstants.cipherKey = "PLACEHOLDER_KEY1";
        AppConstants.cipherIv = "PLACEHOLDER_KEY2";
        AppConstants.adUnitId = "YOUR_AD_UNIT_ID";
    }
}
