package app.quiz;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for country item clicks.
 *
 * <p>This class listens for item click events on the country list and updates the country code
 * based on the clicked item. It also triggers the display of the flag for the selected country.
 */
public final class CountryItemClickListener implements AdapterView.OnItemClickListener {
    public final CountrySelectionActivity activity;

    public CountryItemClickListener(final CountrySelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // countries was sorted in place before the adapter was built, so position matches the row
        // shown.
        JSONObject country = activity.countries.get(position);
        try {
            // An entry without country_code leaves the selection unchanged.
            activity.countryCode = country.getString("country_code");
            activity.showFlag();
        } catch (JSONException e) {
        }
    }
}
