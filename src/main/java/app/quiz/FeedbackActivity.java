package app.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import api.ApiClient;

import com.jallania.quizlogofootballclub.R;

import net.ResultCallback;

/**
 * Bug report screen: once its entry animation ends, a non-empty message goes to the ranking
 * server and the screen says whether it arrived.
 */
public abstract class FeedbackActivity extends Activity implements Animation.AnimationListener, View.OnClickListener {
    public boolean ready;
    public EditText messageField;
    public Button sendButton;
    public TextView resultText;
    public Animation entryAnimation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.envoi_bug);

        messageField = (EditText) findViewById(R.id.message_bug);
        messageField.setBackgroundResource(R.drawable.rounded_edittext);
        sendButton = (Button) findViewById(R.id.bouton_envoyer);
        sendButton.setOnClickListener(this);
        resultText = (TextView) findViewById(R.id.resultat_envoi);
        entryAnimation = AnimationUtils.loadAnimation(this, R.anim.bar_text);
        entryAnimation.setAnimationListener(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Clicks wait for the entry each time the screen comes back.
        if (hasFocus) {
            ready = false;
            sendButton.startAnimation(entryAnimation);
        }
    }

    @Override
    public void onClick(View view) {
        String message = messageField.getText().toString().trim();
        if (ready && message.length() > 0) {
            resultText.setText("");
            if (ApiClient.instance == null) ApiClient.instance = new ApiClient(13);
            ApiClient.instance.provider.get().sendBug(message).enqueue(new ResultCallback(10, this));
        }
    }

    /**
     * Called by ResultCallback: a sent message is cleared, a failed one stays to be sent again.
     */
    public final void showSendResult(boolean sent) {
        resultText.setText(sent ? R.string.bug_envoye : R.string.bug_echec);
        if (sent) messageField.setText("");
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (animation.equals(entryAnimation)) {
            ready = true;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
