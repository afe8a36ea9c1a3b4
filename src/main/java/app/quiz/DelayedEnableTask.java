/*
 * Keeps a GameOverActivity2 from accepting clicks for a fixed delay. onPreExecute sets ten
 * seconds, doInBackground sleeps them away one by one, and each way out posts an
 * EnableClickRunnable that sets canClick.
 */
package app.quiz;

import android.os.AsyncTask;

public final class DelayedEnableTask extends AsyncTask<Void, Void, Object> {
	public final GameOverActivity2 activity;
    public int remaining;
    
    public DelayedEnableTask(GameOverActivity2 act){
    	super();
    	activity = act;
    	remaining = 0;
    }

    @Override
    public final Object doInBackground(Void... params) {
    	Object res = "";
    	try {
	        while(remaining > 0) {
	        	Thread.sleep(1000);
	        	remaining--;
	        }
	        res = "return object when task is finished";
    	} catch (InterruptedException ioe) {
        	// The activity's onDestroy calls cancel(true), which interrupts the sleep; a cancelled
        	// AsyncTask gets onCancelled instead of onPostExecute, so in that case this catch is
        	// what enables clicks.
        	activity.runOnUiThread(new EnableClickRunnable(DelayedEnableTask.this, 0));
            res = "The sleep operation failed";
        } catch (Exception e) {
            res = "The sleep operation failed";
        	activity.runOnUiThread(new EnableClickRunnable(DelayedEnableTask.this, 1));
    	} 
        return res;
    }

    @Override
    public final void onPostExecute(Object result) {
        // execution of result of Long time consuming operation
        activity.runOnUiThread(new EnableClickRunnable(DelayedEnableTask.this, 2));
    }

    @Override
    public final void onPreExecute() {
        // Things to be done before execution of long running operation.
    	super.onPreExecute();
        remaining = 10;
    }
}
