/*
 * Routes a click to one action picked by the integer code given at construction, casting the
 * stored target to the type that code expects: a share chooser, opening a link, collapsing a
 * toolbar, an ActionBarWrapper case, or finishing a quiz.
 */
package app.quiz;

import config.AppConstants;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.jallania.quizlogofootballclub.R;

import widget.ActionBarWrapper;
import session.QuizContext;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch; target must match that branch's type, or the cast there throws
     * ClassCastException.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                BaseQuizActivity activity=(BaseQuizActivity) target;
                final String texte = activity.getString(R.string.lien_partage) + " : https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                intent.putExtra(Intent.EXTRA_TEXT, texte);
                // Request code 101 is the one BaseQuizActivity.onActivityResult checks before
                // logging a share.
                activity.startActivityForResult(Intent.createChooser(intent, "Partager l'application via..."), 101);
                return;
            case 1:
                final Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.linkUrl));
                ((InfoActivity)target).startActivity(intent2);
                return;
            case 2:
                ((Toolbar) target).collapseActionView();
                return;
            case 3:
                final ActionBarWrapper wrapper = (ActionBarWrapper) target;
                if (wrapper.menuCallback != null) {
                    wrapper.getClass();
                }
                return;
            default:
                // Every code outside 0 to 3 lands here: it sets the context state to 2, then
                // finishes that context's activity.
                QuizContext ctx=(QuizContext) target;
                ctx.state = 2;
                ctx.activity.finish();
                return;

        }
    }

    /**
     * Fixes the code at 3, so clicks take the wrapper branch.
     */
    public ActionClickListener(ActionBarWrapper wrapper) {
        this.action = 3;
        this.target = wrapper;
        wrapper.view.getContext();
    }

}
