/*
 * Lets the player pick a country and edit their name. onCreate builds country JSON objects from
 * numbered string resources, sorts them by name, shows them through a ResultAdapter and selects
 * the stored country. A list tap, through CountryItemClickListener, sets countryCode and redraws
 * the flag with showFlag; confirming with a non-blank name saves code and name to preferences, and
 * either button plays slideAnimation, whose end closes the activity.
 */
package app.quiz;

import config.AppConstants;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallania.quizlogofootballclub.QuizLogoFootballClubApplication;
import com.jallania.quizlogofootballclub.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public abstract class CountrySelectionActivity extends Activity implements Animation.AnimationListener, View.OnClickListener {
    /**
     * Starts as the stored countrycode preference and changes on list taps; it is saved only on
     * confirm.
     */
    public String countryCode;
    public EditText nameField;
    public Button confirmButton;
    public Button cancelButton;
    public ArrayList<JSONObject> countries;
    public Animation slideAnimation;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirmer) {
            // A blank or whitespace-only name leaves the screen open and saves nothing.
            if (this.nameField.getText().toString().trim().length() > 0) {
                // The name is saved untrimmed, although the check above trims it.
                AppConstants.prefs().edit().putString("countrycode", this.countryCode).putString("nom", this.nameField.getText().toString()).apply();
                this.confirmButton.startAnimation(this.slideAnimation);
            }
        } else if (id == R.id.annuler) {
            this.cancelButton.startAnimation(this.slideAnimation);
        }

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Both buttons share slideAnimation, so either one ends the activity once it finishes.
        if (animation.equals(this.slideAnimation)) {
            this.finish();
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.country_selection);
        this.nameField = (EditText)this.findViewById(R.id.name_field);
        this.confirmButton = (Button)this.findViewById(R.id.confirmer);
        this.cancelButton = (Button)this.findViewById(R.id.annuler);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom);
        this.slideAnimation.setAnimationListener(this);
        this.nameField.setBackgroundResource(R.drawable.rounded_edittext);
        String playerName = AppConstants.getPlayerName();
        this.nameField.setText(playerName);
        TextView otherPlayerName = (TextView)this.findViewById(R.id.other_player_name);
        otherPlayerName.setText(playerName);
        // Read before the list is built so the flag shows at once; an empty value falls back to
        // the locale in showFlag.
        this.countryCode = AppConstants.prefs().getString("countrycode", "");
        this.showFlag();
        ListView countriesList = (ListView)this.findViewById(R.id.countriesList);
        this.countries = new ArrayList<>();
        int index = 0;

        // Index runs from 0 through QuizConfig.totalLogos inclusive; an entry is added only when
        // its code, question and flag strings all exist, so gaps in the numbering are skipped. For
        // example, if country_3_question is missing, country 3 is left out.
        while(index <= QuizConfig.totalLogos) {
            JSONObject country = new JSONObject();

            try {
                String codeKey = "country_" + String.valueOf(index) + "_code";
                int id = this.getResources().getIdentifier(codeKey, "string", this.getPackageName());
                if (id != 0) {
                    country.put("country_code", this.getResources().getString(id));
                    String questionKey = "country_" + String.valueOf(index) + "_question";
                    id = this.getResources().getIdentifier(questionKey, "string", this.getPackageName());
                    if (id != 0) {
                        country.put("country_name", this.getResources().getString(id));
                        String flagKey = "country_" + String.valueOf(index) + "_flag";
                        id = this.getResources().getIdentifier(flagKey, "string", this.getPackageName());
                        if (id != 0) {
                            country.put("country_flag", this.getResources().getString(id));
                            this.countries.add(country);
                        }
                    }
                }
            } catch (JSONException e) {
                e.getMessage();
            }

            ++index;
        }

        Collections.sort(this.countries, new SortingComparator(0));
        JSONArray countryArray = new JSONArray(this.countries);
        // The inflater is stored in a static field of ResultAdapter, shared by all its instances.
        ResultAdapter adapter = new ResultAdapter(0);
        adapter.items = countryArray;
        ResultAdapter.countryInflater = (LayoutInflater)this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        countriesList.setAdapter(adapter);
        String selectedCode = this.countryCode;
        // Marks the stored country in the list; the loop uses the same bound as above, so indexes
        // past the array's end throw JSONException, which is caught and skipped. With duplicate
        // codes the last match wins.
        if (selectedCode != null && !selectedCode.equals("")) {
            int i = 0;
            while(i <= QuizConfig.totalLogos) {
                try {
                    JSONObject item = countryArray.getJSONObject(i);
                    if (selectedCode.equals(item.getString("country_code"))) {
                        countriesList.setSelection(i);
                    }
                } catch (JSONException e) {
                }

                ++i;
            }
        }
        countriesList.setOnItemClickListener(new CountryItemClickListener(this));

    }

    /**
     * Same lookup as BaseQuizActivity.loadFlag but from countryCode: the code names a string
     * resource holding a flag file name whose last four characters are cut to name the drawable,
     * e.g. abc.png gives abc. An unknown code throws Resources.NotFoundException, which is caught,
     * leaving the previous flag.
     */
    public final void showFlag() {
        String code = this.countryCode;
        if (code == null) {
            code = Locale.getDefault().getCountry();
        } else if (code.trim().equals("")) {
            code = Locale.getDefault().getCountry();
        }

        try {
            Context appContext = QuizLogoFootballClubApplication.appContext;
            Resources resources = appContext.getResources();
            int nameId = appContext.getResources().getIdentifier(code, "string", appContext.getPackageName());
            String flagFile = resources.getString(nameId);

            if (flagFile != null && !flagFile.trim().equals("")) {
                String drawableName = flagFile.substring(0, flagFile.length() - 4);

                int drawableId = this.getResources().getIdentifier(drawableName, "drawable", this.getPackageName());

                Drawable flag = ContextCompat.getDrawable(QuizLogoFootballClubApplication.appContext, drawableId);

                ImageView flagView = (ImageView) this.findViewById(R.id.flag);
                flagView.setImageDrawable(flag);
            }
        } catch (Resources.NotFoundException e) {
        }

    }
}
