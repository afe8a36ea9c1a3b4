/*
 * Runs on the UI thread for a DelayedEnableTask and sets its activity's canClick to true; every
 * type value, including unknown ones, does the same.
 */
package app.quiz;

public final class EnableClickRunnable implements Runnable {
	public final int type;
	public final DelayedEnableTask task;
	public EnableClickRunnable(DelayedEnableTask tache, int type) {
		this.type = type;
		this.task = tache;
	}

	@Override
	public final void run() {
		switch(type) {
		case 0: default:
			task.activity.canClick = true;
			break;
		case 1:
			task.activity.canClick = true;
			break;
		case 2:
			task.activity.canClick = true;
			break;
		}
	}
}
