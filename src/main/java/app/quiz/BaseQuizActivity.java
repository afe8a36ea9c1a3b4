/*
 * Drives a paged ranking screen. onCreate wires the page buttons, the flag button and the share
 * row, shows the stored name and flag, then calls requestPage. requestPage switches to the
 * progress view and sends a ranking call for currentPage through the shared ApiClient, handing the
 * reply to a ResultCallback; showContent switches back to the content view. Tapping the flag plays
 * flagAnimation, whose end opens ChangeFlagActivity, and any activity result refreshes the name,
 * flag and ranking.
 */
package app.quiz;

import config.AppConstants;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jallania.quizlogofootballclub.ChangeFlagActivity;
import com.jallania.quizlogofootballclub.QuizLogoFootballClubApplication;
import com.jallania.quizlogofootballclub.R;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import androidx.core.content.ContextCompat;

import api.ApiClient;
import service.FeedbackService;
import net.ResultCallback;
import crypto.CipherHelper;

public abstract class BaseQuizActivity extends ListActivity implements View.OnClickListener,Animation.AnimationListener {

    /**
     * Replaced on each requestPage call; holds the login and encrypt entries.
     */
    public HashMap requestParams;
    public ImageView lastButton;
    public TextView nameView;
    public ImageView changeFlagButton;
    public Animation flagAnimation;
    public LinearLayout progressLayout;
    public LinearLayout contentLayout;
    public RelativeLayout errorLayout;
    public ImageView firstButton;
    /**
     * Upper bound for the next and last buttons; it starts at 0 and this class never assigns it.
     */
    public int pageCount;
    public ImageView previousButton;
    public ImageView nextButton;
    /**
     * Page to request; 0 means no page argument is sent.
     */
    public int currentPage;
    public FirebaseAnalytics analytics;
    /**
     * Set to 1 by the flag button so onAnimationEnd opens ChangeFlagActivity; this class never
     * resets it.
     */
    public int pendingAction;

    public final void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Maps the stored country code, or the default locale's country when it is missing or blank,
     * to a string resource holding a flag file name, then drops its last four characters to get
     * the drawable name, e.g. abc.png becomes abc.
     */
    public final void loadFlag() {
        String code = AppConstants.prefs().getString("countrycode", "");
        if (code == null) {
            code = Locale.getDefault().getCountry();
        } else if (code.trim().equals("")) {
            code = Locale.getDefault().getCountry();
        }
        // An unknown code makes getIdentifier return 0, so getString throws
        // Resources.NotFoundException; it is caught and the flag view keeps its previous image.
        try {
            Resources resources = QuizLogoFootballClubApplication.appContext.getResources();
            int id = resources.getIdentifier(code, "string", QuizLogoFootballClubApplication.appContext.getPackageName());
            String flagFileName = QuizLogoFootballClubApplication.appContext.getResources().getString(id);
            if (flagFileName != null && !flagFileName.trim().equals("")) {
                String fileNameWithoutExt = flagFileName.substring(0, flagFileName.length() - 4);
                int drawableId = this.getResources().getIdentifier(fileNameWithoutExt, "drawable", this.getPackageName());
                Drawable flag = ContextCompat.getDrawable(QuizLogoFootballClubApplication.appContext, drawableId);
                ImageView flagComponent = (ImageView) this.findViewById(R.id.flag);
                flagComponent.setImageDrawable(flag);
            }
        } catch (Resources.NotFoundException e) {
        }
    }

    public final void requestPage() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        this.requestParams = new HashMap(2);
        requestParams.put("login", "totoaremplacer");
        // The IV and key are the platform-default byte encodings of AppConstants values; the
        // cipher is AES in CBC mode with no padding.
        final CipherHelper cipherHelper = new CipherHelper(12, false);
        String encrypted;
        cipherHelper.ivSpec=new IvParameterSpec(AppConstants.cipherIv.getBytes());
        cipherHelper.keySpec=new SecretKeySpec(AppConstants.cipherKey.getBytes(),"AES");
        try {
            cipherHelper.cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException ex) {
            ex.getMessage();
        } catch (NoSuchPaddingException ex) {
            ex.getMessage();
        }

        // Any exception while encrypting or encoding is caught and the encrypt entry becomes the
        // literal text error, so the request still goes out.
        try {
            encrypted = CipherHelper.encode(cipherHelper.encrypt());
        } catch (Exception ex) {
            ex.getMessage();
            encrypted = "error";
        }
        requestParams.put("encrypt", encrypted);

        // Creates the shared ApiClient lazily with code 13 when none exists yet; later calls reuse
        // it.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient(13);
        }
        FeedbackService service = ApiClient.instance.provider.get();
        int id = AppConstants.getPlayerId();
        String code = AppConstants.prefs().getString("countrycode", "");
        String playerName = AppConstants.getPlayerName();
        // currentPage 0 becomes null, as on the first request from onCreate; e.g. pressing next on
        // page 2 with pageCount 5 sends page 3.
        Integer page=this.currentPage == 0?null:this.currentPage;
        service.fetchRanking(id, code, playerName,page).enqueue(new ResultCallback(9, this));
    }


    /**
     * Runs after any started activity returns, whatever its request code or result, refreshing
     * name, flag and ranking so the screen reflects the current stored name and country code.
     */
    @Override
    public final void onActivityResult(int code, int result, Intent data) {
        super.onActivityResult(code, result, data);
        nameView.setText(AppConstants.getPlayerName());
        loadFlag();
        requestPage();
        // Only the share chooser started with request code 101 logs the share event with
        // content_type and method parameters.
        if (code == 101) {
            Bundle params = new Bundle();
            params.putString("content_type", "App_Link");
            params.putString("method", "System_Chooser_Opened");
            k0_2 hub = this.analytics.a;
            hub.c(new e0_2(hub, null, "share", params, false));
        }

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Only the flag animation, once the flag button has set pendingAction, opens
        // ChangeFlagActivity with request code 1, showing the progress view meanwhile.
        if (animation.equals(this.flagAnimation) && this.pendingAction == 1) {
            this.contentLayout.setVisibility(View.GONE);
            this.progressLayout.setVisibility(View.VISIBLE);
            this.errorLayout.setVisibility(View.GONE);
            this.startActivityForResult(new Intent(this, ChangeFlagActivity.class), 1);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.first_page) {
            // First resets to page 1; previous and next clamp to 1 and pageCount but still send a
            // request, so a tap at an edge reloads the same page.
            this.currentPage = 1;
            this.requestPage();
        } else {
            if (id == R.id.previous_page) {
                if (this.currentPage > 1) {
                    this.currentPage = this.currentPage - 1;
                }
                this.requestPage();
            } else if (id == R.id.next_page) {
                if (this.currentPage < this.pageCount) {
                    this.currentPage = this.currentPage + 1;
                }
                this.requestPage();
            } else if (id == R.id.changeFlag) {
                // Only starts the animation here; the navigation happens in onAnimationEnd.
                this.changeFlagButton.startAnimation(this.flagAnimation);
                this.pendingAction = 1;
            } else if (id == R.id.last_page) {
                this.currentPage = this.pageCount;
                this.requestPage();
            } else if (id == R.id.again) {
                this.requestPage();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.quiz_base);

        this.analytics = FirebaseAnalytics.getInstance(this);
        flagAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom);
        flagAnimation.setAnimationListener(this);

        contentLayout = (LinearLayout)findViewById(R.id.content);
        progressLayout = (LinearLayout)findViewById(R.id.progress_content);
        errorLayout = (RelativeLayout)findViewById(R.id.error);
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar);
        Drawable progressDrawable = progressBar.getIndeterminateDrawable();

        // SRC_IN keeps the spinner's shape and replaces its colour with colorPrimary.
        progressDrawable.setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        Button retryButton = (Button)findViewById(R.id.again);
        firstButton = (ImageView)findViewById(R.id.first_page);
        previousButton = (ImageView)findViewById(R.id.previous_page);
        nextButton = (ImageView)findViewById(R.id.next_page);
        lastButton = (ImageView)findViewById(R.id.last_page);
        retryButton.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        lastButton.setOnClickListener(this);

        this.getListView();
        nameView = (TextView)findViewById(R.id.other_player_name);
        nameView.setText(AppConstants.getPlayerName());
        changeFlagButton = (ImageView)findViewById(R.id.changeFlag);

        changeFlagButton.setOnClickListener(this);

        LinearLayout shareAppLayout = (LinearLayout)findViewById(R.id.share_app_holder);
        // Code 0 makes the listener open the share chooser from this activity.
        shareAppLayout.setOnClickListener(new ActionClickListener(0,this));
        loadFlag();
        this.requestPage();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
    }

}
