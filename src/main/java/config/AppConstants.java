package config;

import android.content.Context;
import android.content.SharedPreferences;

import B3.e;

import com.google.android.gms.internal.ads.Cb;
import com.jallania.quizlogofootballclub.QuizLogoFootballClubApplication;

import java.util.Random;

/**
 * Values the Application sets at start-up and the player data that every screen reads from the one
 * preferences file.
 */
public final class AppConstants {
    public static String PREFS_NAME;
    public static String linkUrl;
    public static String apiBaseUrl;
    public static String cipherKey;
    public static String cipherIv;
    public static String adUnitId;
    public static long lastAdTime;
    public static Cb interstitial;
    public static e remoteConfig;

    public static SharedPreferences prefs() {
        return QuizLogoFootballClubApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPlayerName() {
        return prefs().getString("nom", "");
    }

    public static int getHighscore() {
        return prefs().getInt("highscore", 0);
    }

    /**
     * The player's id on the ranking server, drawn once as a random positive number and kept.
     */
    public static int getPlayerId() {
        SharedPreferences prefs = prefs();
        int id = prefs.getInt("id", 0);
        if (id == 0) {
            id = 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
            prefs.edit().putInt("id", id).apply();
        }
        return id;
    }
}
