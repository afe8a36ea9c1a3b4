package app.quiz;

import android.app.Activity;
import android.os.Bundle;

import com.jallania.quizlogofootballclub.R;

/**
 * Information screen: a short text about the game and the link to the privacy policy.
 */
public class InfoActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.informations);
        findViewById(R.id.lien_confidentialite).setOnClickListener(new ActionClickListener(1, this));
    }
}
