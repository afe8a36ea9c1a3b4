package com.jallania.quizlogofootballclub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiClient;
import app.quiz.*;
import com.google.firebase.analytics.FirebaseAnalytics;
import config.AppConstants;
import items.SortableItem;
import java.util.*;
import m1.I0_2;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import recycler.LayoutRecord;
import session.QuizContext;

/** Issues 3 and 4: comparator, click listener, start-up, values the screens share. */
@RunWith(RobolectricTestRunner.class)
public class AppWiringTest {
    final Activity ctx = Robolectric.buildActivity(Activity.class).get();

    @Before
    public void offline() { // after the Application has set its placeholder URL
        AppConstants.apiBaseUrl = "http://127.0.0.1:9/";
        ApiClient.instance = null;
    }

    static <T> List<T> sorted(int kind, T... xs) {
        List<T> l = new ArrayList<>(Arrays.asList(xs));
        l.sort(new SortingComparator(kind));
        return l;
    }

    LayoutRecord rec(boolean inList, boolean immediate, int velocity, int distance) {
        LayoutRecord r = new LayoutRecord();
        r.recyclerView = inList ? new RecyclerView(ctx) : null;
        r.immediate = immediate;
        r.velocity = velocity;
        r.distance = distance;
        return r;
    }

    @Test
    public void sortsEachKind() throws Exception {
        JSONObject a = new JSONObject().put("country_name", "a"), b = new JSONObject().put("country_name", "b"),
                bigC = new JSONObject().put("country_name", "C");
        assertEquals(List.of(a, b, bigC), sorted(0, bigC, b, a));
        assertEquals(List.of(-1L, 2L, 3L), sorted(1, 3L, -1L, 2L));
        View v0 = new View(ctx), v1 = new View(ctx), v2 = new View(ctx);
        v1.setTop(1);
        v2.setTop(2);
        assertEquals(List.of(v0, v1, v2), sorted(2, v2, v0, v1));
        v1.setZ(1);
        v2.setZ(2);
        assertEquals(List.of(v2, v1, v0), sorted(5, v0, v2, v1));
        SortableItem i0 = new SortableItem(), i1 = new SortableItem();
        i1.order = 1;
        assertEquals(List.of(i0, i1), sorted(3, i1, i0));
        LayoutRecord outside = rec(false, true, 9, 0), late = rec(true, false, 9, 0), fast = rec(true, true, 3, 9),
                near = rec(true, true, 1, 2), far = rec(true, true, 1, 5);
        assertEquals(List.of(fast, near, far, late, outside), sorted(4, outside, far, late, near, fast));
    }

    @Test
    public void shareFromRankingOpensChooserAndLogsShare() {
        var a = Robolectric.buildActivity(ClassementActivity.class).setup().get();
        var events = FirebaseAnalytics.getInstance(a).a.events;
        events.clear();
        a.findViewById(R.id.share_app_holder).performClick();
        var chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.jallania.quizlogofootballclub"));
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(1, events.size());
        var e = events.get(0);
        assertEquals("share App_Link System_Chooser_Opened",
                e.name + " " + e.params.getString("content_type") + " " + e.params.getString("method"));
    }

    @Test
    public void actionsCollapseToolbarOrCloseScreen() { // 1, the link, is MenuTest's
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View v = new View(screen);
        Toolbar bar = new Toolbar(screen);
        MenuItem search = bar.getMenu().add("x").setActionView(new View(screen))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        assertTrue(search.expandActionView() && bar.hasExpandedActionView());
        new ActionClickListener(2, bar).onClick(v);
        assertFalse(bar.hasExpandedActionView());

        QuizContext quiz = new QuizContext();
        quiz.activity = screen;
        new ActionClickListener(7, quiz).onClick(v);
        assertEquals(2, quiz.state);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startsAdsOnceAndLoadsInterstitialForTheAdUnit() {
        AppConstants.interstitial = null; // AdInitializer's update still waits on the main looper
        shadowOf(getMainLooper()).idle();
        assertEquals(AppConstants.adUnitId, AppConstants.interstitial.adUnitId);
        I0_2 ads = I0_2.c(); // one per process: back to "never started"
        ads.c = ads.d = false;
        ads.f = null;
        var app = (QuizLogoFootballClubApplication) ctx.getApplication();
        app.initSdks();
        assertTrue(ads.d);
        ads.f = null;
        app.initSdks();
        assertNull(ads.f); // not set up again
    }

    @Test
    public void playerIdIsDrawnOnceAndKept() { // getHighscore: GameOverActivityTest
        int id = AppConstants.getPlayerId();
        assertTrue(id > 0);
        assertEquals(id, AppConstants.getPlayerId());
    }
}
