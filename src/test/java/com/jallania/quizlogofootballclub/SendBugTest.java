/*
 * Robolectric tests for the bug report screen. open builds the screen with window focus and points
 * the API client at a base URL, and send types a message and presses send. resultWithin drives the
 * main looper until the result text is non-empty or the time runs out. One test uses a local
 * RankingServer that records bug reports; the other uses a URL that cannot be reached.
 */
package com.jallania.quizlogofootballclub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import api.ApiClient;

import config.AppConstants;

import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rankingserver.RankingServer;

@RunWith(RobolectricTestRunner.class)
public class SendBugTest {
    SendBugActivity screen;

    /** Opens the screen (its entry not yet run) with the client pointed at baseUrl. */
    void open(String baseUrl) {
        screen = Robolectric.buildActivity(SendBugActivity.class).setup().windowFocusChanged(true).get();
        AppConstants.apiBaseUrl = baseUrl;
        // Clearing the cached client makes the next request build one with this base URL.
        ApiClient.instance = null;
    }

    void send(String message) {
        screen.messageField.setText(message);
        screen.sendButton.performClick();
    }

    /** Runs the main looper until the screen shows a result or the time is up. */
    String resultWithin(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Loops while the result text is empty, sleeping 20 ms between rounds so the background
        // request can finish.
        while (screen.resultText.length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        return screen.resultText.getText().toString();
    }

    @Test
    public void messageReachesTheServerButNotAnEarlyOrEmptyOne() throws Exception {
        RankingServer server = RankingServer.start(0, Path.of("stubs/players.csv"));
        try {
            open(server.baseUrl());
            screen.onWindowFocusChanged(true); // the entry replays
            // This message is sent during the replayed entry, so it is ignored.
            send("Trop tôt");
            shadowOf(getMainLooper()).idle();
            // Blank text sends nothing, so no result appears within 500 ms.
            send("   ");
            assertEquals("", resultWithin(500));
            send("Le logo 12 ne s'affiche pas");
            assertEquals(screen.getString(R.string.bug_envoye), resultWithin(5000));
            // Only the third message reached the server.
            assertEquals(List.of("Le logo 12 ne s'affiche pas"), server.bugReports);
            // A message that was sent clears the field.
            assertEquals("", screen.messageField.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerSaysItFailedAndKeepsTheMessage() throws Exception {
        open("http://127.0.0.1:9/");
        shadowOf(getMainLooper()).idle();
        send("Bug");
        assertEquals(screen.getString(R.string.bug_echec), resultWithin(5000));
        // A failed send keeps the message in the field so it can be sent again.
        assertEquals("Bug", screen.messageField.getText().toString());
    }
}
