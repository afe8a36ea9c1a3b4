package app.quiz;

import com.jallania.quizlogofootballclub.ChangeFlagActivity;
import com.jallania.quizlogofootballclub.ChangeNameActivity;
import com.jallania.quizlogofootballclub.R;
import com.jallania.quizlogofootballclub.SendBugActivity;

/**
 * Options menu, run like the main menu: the entries slide in, one press plays the press animation
 * and its end opens the chosen screen. It shows no splash.
 */
public abstract class SettingsMenuBase extends MainMenuBase {
    public boolean premiumChecked;
    public boolean actionsEnabled;

    public SettingsMenuBase() {
        layoutId = R.layout.menu_options;
        buttonIds = new int[] {R.id.bouton_pseudo, R.id.bouton_drapeau, R.id.bouton_bug, R.id.bouton_infos};
        screens = new Class<?>[] {ChangeNameActivity.class, ChangeFlagActivity.class, SendBugActivity.class, InfoActivity.class};
    }

    @Override
    public void onFirstCreate() {
    }
}
