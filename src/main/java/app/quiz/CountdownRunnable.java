/*
 * Updates or closes a LoadingActivity on the UI thread for CountdownTask: type 0 shows the task's
 * current countdown, any other type finishes the activity.
 */
package app.quiz;

public final class CountdownRunnable implements Runnable {
	public final int type;
	public final CountdownTask task;
	public CountdownRunnable(CountdownTask tache, int type) {
		this.type = type;
		this.task = tache;
	}

	@Override
	public final void run() {
		switch(type) {
		case 0:
			task.activity.loadingText.setText(String.valueOf(task.countdown));
			task.activity.loadingText.invalidate();
			break;
		default:
			task.activity.finish();
			break;
		}
	}
}
