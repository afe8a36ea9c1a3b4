package app.callback;

import android.os.Bundle;

/**
 * A callback interface for receiving Bundle data.
 */
public interface BundleCallback {
    /**
     * Receives the Bundle exactly as the caller passes it.
     */
    void onBundleReceived(Bundle bundle);
}
