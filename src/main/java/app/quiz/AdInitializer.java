package app.quiz;

import B3.c_2;

import com.google.android.gms.internal.ads.Cb;
import com.jallania.quizlogofootballclub.QuizLogoFootballClubApplication;

import config.AppConstants;

import java.util.Set;

/**
 * Loads the interstitial into AppConstants when remote config reports an update.
 */
public final class AdInitializer implements c_2 {
    @Override
    public void b(Set<String> updatedKeys) {
        AppConstants.interstitial = Cb.a(QuizLogoFootballClubApplication.appContext, AppConstants.adUnitId);
    }
}
