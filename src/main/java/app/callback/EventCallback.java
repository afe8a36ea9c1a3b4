package app.callback;

import android.os.Bundle;

/**
 * A callback interface for handling named events with associated data.
 */
public interface EventCallback {
    /**
     * eventName names the event and params carries its data.
     */
    void onEvent(String eventName, Bundle params);
}
