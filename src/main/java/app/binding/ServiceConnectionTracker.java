package app.binding;

import common.ExemptServiceConnection;
import common.Preconditions;

import wrappers.PackageVerifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Process-wide registry of bound connections. A tracked connection is unbound through its map
 * entry, and a failed bind leaves no entry behind.
 */
public final class ServiceConnectionTracker {
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully
     * constructed tracker.
     */
    public static volatile ServiceConnectionTracker instance;

    public static final Object lock = new Object();

    /**
     * Maps each tracked connection to itself, so putIfAbsent and remove work without extra
     * locking.
     */
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    /**
     * Returns the shared instance of ServiceConnectionTracker, creating it on first use.
     *
     * @return The shared instance of ServiceConnectionTracker
     */
    public static ServiceConnectionTracker getInstance() {
        // Checked without the lock for the common case, then again under it so two racing callers
        // create only one tracker.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceConnectionTracker();
                }
            }
        }
        // Reads the volatile field once so the null check and the return see the same value.
        ServiceConnectionTracker tracker = instance;
        Preconditions.checkNotNull(tracker);
        return tracker;
    }

    /**
     * Binds to a service. Connections that are not exempt are tracked until they are unbound.
     *
     * @param context the Context to bind with
     * @param serviceConnectionIdentityHint text describing the connection, used in the duplicate
     *     binding message
     * @param intent intent identifying the service to connect to
     * @param serviceConnection connection to bind with
     * @param flags flags passed to bindService
     * @param executor executor for the callbacks on Android 10 and later, may be null
     * @return {@code true} if the service was bound, {@code false} otherwise
     */
    public final boolean bind(
            final Context context,
            final String serviceConnectionIdentityHint,
            final Intent intent,
            final ServiceConnection serviceConnection,
            final int flags,
            Executor executor) {
        final ComponentName component = intent.getComponent();
        // Only intents with an explicit component get the stopped-package test.
        if (component != null) {
            final String packageName = component.getPackageName();
            // An unknown package is not treated as stopped; the bind is still attempted.
            try {
                // Do not bind to a package that is in the stopped state.
                if ((PackageVerifier.get(context).getApplicationInfo(0, packageName).flags
                                & ApplicationInfo.FLAG_STOPPED)
                        != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        // Exempt services can be directly bound without tracking.
        if (serviceConnection instanceof ExemptServiceConnection) {
            // The executor overload of bindService exists only from Android 10 (Q). Below that, or
            // with no executor, the plain overload is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                return context.bindService(intent, flags, executor, serviceConnection);
            } else {
                return context.bindService(intent, serviceConnection, flags);
            }
        }

        // Starts false so an exception from bindService also reaches the finally block and drops
        // the entry.
        boolean didBind = false;
        try {
            final ServiceConnection previous =
                    connections.putIfAbsent(serviceConnection, serviceConnection);
            // previous differs from serviceConnection only when a different object is equal to it
            // by equals().
            if (previous != null && serviceConnection != previous) {
                String.format(
                        "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                        serviceConnection,
                        serviceConnectionIdentityHint,
                        intent.getAction());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                didBind = context.bindService(intent, flags, executor, serviceConnection);
            } else {
                didBind = context.bindService(intent, serviceConnection, flags);
            }
        } finally {
            // A failed or throwing bind drops the entry, so a later unbind takes the untracked
            // path.
            if (!didBind) {
                connections.remove(serviceConnection, serviceConnection);
            }
        }
        return didBind;
    }

    /**
     * Unbinds the given connection and stops tracking it. Errors thrown by unbindService are
     * ignored.
     *
     * @param context the Context which was used to bind the connection
     * @param serviceConnection connection to disconnect from
     */
    public final void unbind(
            final Context context, final ServiceConnection serviceConnection) {
        // Exempt services can be directly unbound without tracking.
        if (serviceConnection instanceof ExemptServiceConnection
                || !connections.containsKey(serviceConnection)) {
            // Exempt or untracked connections are unbound directly and the map is not touched.
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
            } catch (IllegalStateException | NoSuchElementException e) {
                return;
            }
            return;
        }
        try {
            // Unbinds the stored value, which is the object registered by bind.
            ServiceConnection bound = connections.get(serviceConnection);
            try {
                context.unbindService(bound);
            } catch (IllegalArgumentException e) {
            } catch (IllegalStateException | NoSuchElementException e) {
                return;
            }
        } finally {
            // Runs even when unbindService throws or the early return is taken, so the entry is
            // always dropped.
            connections.remove(serviceConnection);
        }
    }
}
