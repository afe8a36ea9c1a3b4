package com.jallania.quizlogofootballclub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiClient;
import config.AppConstants;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import rankingserver.RankingServer;

/**
 * Starts the app as the README says: the ranking stand-in on a free local port, the Application,
 * then the launcher MainActivity, and prints what the main menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        RankingServer server = RankingServer.start(0, Paths.get("stubs/players.csv"));
        try {
            AppConstants.apiBaseUrl = server.baseUrl();
            ApiClient.instance = null;
            MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Ranking server: " + AppConstants.apiBaseUrl);
            System.out.println("Splash opened: " + shadowOf(menu).getNextStartedActivity().getComponent().getShortClassName());
            System.out.println("Main menu:");
            print(menu.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
