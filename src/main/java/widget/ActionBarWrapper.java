package widget;

import android.view.View;

/**
 * An action bar's view and the callback of its menu.
 */
public class ActionBarWrapper {
    public Object menuCallback;
    public View view;
}
