/*
 * Runs a countdown off the UI thread for a LoadingActivity. Each second it posts a
 * CountdownRunnable that shows the remaining value, and once doInBackground returns it posts one
 * that finishes the activity.
 */
package app.quiz;

import android.os.AsyncTask;

import com.jallania.quizlogofootballclub.LoadingActivity;

public final class CountdownTask extends AsyncTask<Void, Void, Object> {
	public final LoadingActivity activity;
    public Integer countdown;
    
    public CountdownTask(LoadingActivity act){
    	super();
    	activity = act;
    	countdown = 3;
    }

    @Override
    public final Object doInBackground(Void... params) {
    	Object res = "";
    	try {
    		
	        // Starting at 3, each pass posts the current value, sleeps one second and then
	        // decrements, so 3, 2 and 1 are shown over about three seconds.
	        while(countdown > 0) {
	        	
	        	activity.runOnUiThread(new CountdownRunnable(CountdownTask.this, 0));
	        	Thread.sleep(1000);
	        	countdown = countdown - 1;
	        }
	        
	        res = "return object when task is finished";
    	 } catch (Exception e) {
             res = "The sleep operation failed";
    	 } 
        return res;
    }

    @Override
    public final void onPostExecute(Object result) {
        // execution of result of Long time consuming operation
    	// The activity is always finished here, even when the sleep failed.
        activity.runOnUiThread(new CountdownRunnable(CountdownTask.this, 1));
    }
}
