/*
 * Fills leaderboard rows from a JSONArray of player objects. Each row reads rank, name and score
 * as text, plus a country key that leads through a string resource to a flag drawable. A row whose
 * object has a current key is shown in bold. Rows are recycled through convertView, so every field
 * is set or reset on each call, and any JSON or lookup failure leaves the row partly filled.
 */
package app.quiz;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallania.quizlogofootballclub.QuizLogoFootballClubApplication;
import com.jallania.quizlogofootballclub.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public final class RankingAdapter extends BaseAdapter {
	public JSONArray items;	
	/**
	 * Static and never set here; it must be assigned before the list asks for its first new row,
	 * or inflate throws.
	 */
	public static LayoutInflater inflater=null;
	public int count;
	
	///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final int getCount() {
		// A null array shows an empty list.
		if (items != null) return items.length();
		else return 0;
	}

	/**
	 * Rows are identified by position only; no JSON object is handed out.
	 */
	@Override
	public final Object getItem(int position) { return position; }

	@Override
	public final long getItemId(int position) { return position; }

	///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
    	String country;
		View vi = convertView;
        JSONObject item;
        
        // A recycled row is reused as it is, so the steps below overwrite its earlier content.
        if (vi == null) vi = inflater.inflate(R.layout.ranking_item, parent, false);

        try {
         item = items.getJSONObject(position);
         
         // isCurrent
         boolean isCurrent = item.has("current"); 
             
         // rank =================
         TextView rank = (TextView)vi.findViewById(R.id.rank);
         rank.setText(item.getString("rank"));
         // Typeface is reset to normal as well as set to bold; otherwise a recycled row that
         // showed the current player would keep its bold text.
         if (isCurrent) rank.setTypeface(null, Typeface.BOLD);
         else rank.setTypeface(null, Typeface.NORMAL);
         
         // playername ===========
         TextView playername = (TextView)vi.findViewById(R.id.playername);
         playername.setText(item.getString("name"));
         if (isCurrent) playername.setTypeface(null, Typeface.BOLD);
         else playername.setTypeface(null, Typeface.NORMAL);
         
         // score
         TextView score = (TextView)vi.findViewById(R.id.score);
         score.setText(item.getString("score"));
         if (isCurrent) score.setTypeface(null, Typeface.BOLD);
         else score.setTypeface(null, Typeface.NORMAL);
         
         // Flag
         // Cleared first: a missing country key, or a name with no matching string resource,
         // throws below and leaves the row without a flag, not with the recycled view's last one.
         ((ImageView) vi.findViewById(R.id.country_flag)).setImageDrawable(null);
         try {
        	 // Two lookups are needed: the country value names a string resource, and that string
        	 // holds the flag file name whose base name is the drawable.
        	 country = item.getString("country");
        	 // Recherche clé string du pays
        	 int id_string_pays = QuizLogoFootballClubApplication.appContext.getResources().getIdentifier(country, "string", QuizLogoFootballClubApplication.appContext.getPackageName());
        	 String file_img_pays = QuizLogoFootballClubApplication.appContext.getResources().getString(id_string_pays);
        	 
        	 if (file_img_pays != null && !file_img_pays.trim().equals("")) {
        		 // Drops the last four characters, taken as a file extension, e.g. "fr.png"
        		 // becomes "fr". A name shorter than four characters throws and leaves no flag.
        		 file_img_pays = file_img_pays.substring(0, file_img_pays.length()-4);
        		 // Recherche drawable pays
            	 int id_drawable = QuizLogoFootballClubApplication.appContext.getResources().getIdentifier(file_img_pays, "drawable", QuizLogoFootballClubApplication.appContext.getPackageName());
            	 
            	 // An unknown drawable name gives id 0, and getDrawable then throws into the
            	 // catch, so the row keeps no flag.
            	 Drawable drawable = ContextCompat.getDrawable(QuizLogoFootballClubApplication.appContext, id_drawable);
                 
            	 ImageView country_img = (ImageView) vi.findViewById(R.id.country_flag);
            	 country_img.setImageDrawable(drawable);
        	 }
        	 
         } 
         catch (Exception e) {e.getMessage();}



        } 
        catch (JSONException e) {e.getMessage();}
              
        // A missing rank, name or score stops the filling at that field, but the row is still
        // returned.
        return vi;
    }

}
