/*
 * Backs two kinds of list from one JSONArray, chosen by the type given at construction. Type 0
 * builds country rows with a name and a flag. Any other type builds numbered quiz-result rows with
 * the question, the right answer and its flag, and a struck-through wrong answer. Each kind
 * inflates its layout through its own static inflater, which callers must assign first; count,
 * item and id do not depend on type.
 */
package app.quiz;

import android.graphics.Paint;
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

public final class ResultAdapter extends BaseAdapter {
	public JSONArray items;
	/**
	 * Used only for type 0 rows; null until a caller assigns it.
	 */
	public static LayoutInflater countryInflater=null;
	/**
	 * Used for every type other than 0; ResultListActivity assigns it before setting the adapter.
	 */
	public static LayoutInflater questionInflater=null;
	
	public final int type;
	public ResultAdapter(int resultType) {
		super();
		type = resultType;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final int getCount() {
		
		// Every type counts the array length, or 0 when no array is set.
		switch(type) {
		case 0: default:
			if (items != null) return items.length();
			else return 0;
		case 1:
			if (items != null) return items.length();
			else return 0;
		}
	}

	@Override
	public final Object getItem(int position) {
		
		switch(type) {
		case 0: default:
			return position;
		case 1:
			return position;
		}
	}

	@Override
	public final long getItemId(int position) {

		switch(type) {
		case 0: default:
			return position;
		case 1:
			return position;
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		String country;
		View vi=convertView;
        JSONObject item;
        
        switch(type) {
        case 0:
        	if(convertView==null) 
    			vi = countryInflater.inflate(R.layout.select_country_item, parent, false);

            // A bad index or a non-object entry returns the view holding only what recycling left
            // in it.
            try { item = items.getJSONObject(position); } 
            catch (JSONException e) {e.getMessage(); return vi;}

            // pays =================
            try { 
            	TextView pays = (TextView)vi.findViewById(R.id.pays_country);
            	pays.setText(item.getString("country_name"));
            } 
            catch (JSONException e) {e.getMessage(); return vi;}
            
            
            // Flag
            try {
           		 	// country_flag is a file name whose last four characters are dropped, so
           		 	// de.png gives drawable de; a name shorter than four characters throws and is
           		 	// caught.
           		 	country = item.getString("country_flag");
	           		if (country != null && !country.trim().equals("")) {
	            		country = country.substring(0, country.length()-4);
	               		 // Recherche drawable pays
	                   		int id_drawable = QuizLogoFootballClubApplication.appContext.getResources().getIdentifier(country, "drawable", QuizLogoFootballClubApplication.appContext.getPackageName());
	                   		// An unknown drawable name gives id 0, and getDrawable throws into the
	                   		// general catch.
	                   		Drawable drawable_flag = ContextCompat.getDrawable(QuizLogoFootballClubApplication.appContext, id_drawable);
	                        
	                   		ImageView img_flag = (ImageView) vi.findViewById(R.id.flag_pays);
	                   		img_flag.setImageDrawable(drawable_flag);
	            	}
            } 
            catch (JSONException e) {e.getMessage();} 
            catch (Exception e) {e.getMessage();}
        	break;
        // Any type other than 0 lands here.
        default:
            if (convertView == null) vi = questionInflater.inflate(R.layout.result_item, parent, false);

             try {
                    item = items.getJSONObject(position);
                     
                    // numero question
                    TextView question_num = (TextView)vi.findViewById(R.id.question_number);
                    // Numbers rows from 1, so position 0 shows "1.".
                    question_num.setText(String.valueOf(position + 1) + ".");
                    
                    // question
                    TextView question = (TextView)vi.findViewById(R.id.question_result);
                    question.setText(item.getString("question"));
      
                    // goodanswer
                    TextView goodanswer = (TextView)vi.findViewById(R.id.goodanswer_result);
                    goodanswer.setText(item.getString("good_answer"));
                    
                    String good_answer = item.getString("good_answer");
                    // Image drapeau
                    String image = item.getString("flag");
                    ImageView good_answer_flag = (ImageView)vi.findViewById(R.id.good_answer_flag);
                    // The flag is found by its full name, package:drawable/name, which is why the
                    // type and package arguments are null.
                    int imageResource = QuizLogoFootballClubApplication.appContext.getResources().getIdentifier(QuizLogoFootballClubApplication.appContext.getPackageName() + ":drawable/" + image , null, null);
                    good_answer_flag.setImageResource(imageResource);
                    
                    // Mauvaise réponse
                    TextView mauvaise_reponse = (TextView)vi.findViewById(R.id.mauvaise_reponse);
                    // Clearing and hiding first means that a missing bad_answer throws with the
                    // line hidden, instead of showing a recycled row's text.
                    mauvaise_reponse.setText("");
                    mauvaise_reponse.setVisibility(View.GONE);
                    mauvaise_reponse.setText(item.getString("bad_answer"));
                    mauvaise_reponse.setVisibility(View.VISIBLE);
                    // ORs the strike-through bit into the current flags so other paint flags
                    // survive; repeating it on a recycled row changes nothing.
                    mauvaise_reponse.setPaintFlags(mauvaise_reponse.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    
             } 
             catch (JSONException e) {e.getMessage();}
        	
        }
        
       	// Returned even when filling stopped early.
       	return vi;
    }
}
