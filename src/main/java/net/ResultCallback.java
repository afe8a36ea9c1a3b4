package net;

import android.view.View;

import app.quiz.BaseQuizActivity;
import app.quiz.FeedbackActivity;
import app.quiz.GameOverActivity2;
import app.quiz.RankingAdapter;

import config.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers of the ranking server: kind 9 fills the ranking screen, kind 10 reports a bug report's
 * outcome, kind 11 shows the rank on the game-over screen.
 */
public final class ResultCallback implements Callback<String> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject answer = new JSONObject(response.body());
            switch (kind) {
                case 9:
                    BaseQuizActivity activity = (BaseQuizActivity) target;
                    activity.currentPage = answer.getInt("page");
                    activity.pageCount = answer.getInt("pages");
                    RankingAdapter adapter = new RankingAdapter();
                    adapter.items = answer.getJSONArray("players");
                    RankingAdapter.inflater = activity.getLayoutInflater();
                    activity.setListAdapter(adapter);
                    activity.showContent();
                    break;
                case 10:
                    ((FeedbackActivity) target).showSendResult(true);
                    break;
                default:
                    GameOverActivity2 gameOver = (GameOverActivity2) target;
                    AppConstants.prefs().edit()
                            .putInt("rank", answer.getInt("rank"))
                            .putInt("players_count", answer.getInt("players_count"))
                            .apply();
                    gameOver.progressBar.setVisibility(View.GONE);
                    GameOverActivity2.showRank(gameOver);
                    break;
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        switch (kind) {
            case 9:
                BaseQuizActivity activity = (BaseQuizActivity) target;
                activity.contentLayout.setVisibility(View.GONE);
                activity.progressLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;
            case 10:
                ((FeedbackActivity) target).showSendResult(false);
                break;
            default:
                GameOverActivity2 gameOver = (GameOverActivity2) target;
                gameOver.progressBar.setVisibility(View.GONE);
                GameOverActivity2.showRank(gameOver);
                break;
        }
    }
}
