/*
 * Runs training mode. prepareRound collects every logo whose club_<n>_pays number equals
 * continent, and onRoundRestarted asks those logos one at a time in random order until none
 * remain, then opens the training results screen. Each question shows the club's flag and places
 * its name and two other club names on three buttons in a random order, recording the right button
 * in correctButtonId. The correct and wrong counts and the answer log are passed to the results
 * screen as intent extras.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.QuizConfig;
import app.quiz.QuizGameActivity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Random;

public class TrainingActivity extends QuizGameActivity {
    /**
     * Read once when the activity object is created, not on every question.
     */
    public final Integer totalLogos = QuizConfig.totalLogos;

    @Override
    public final void onRoundRestarted() {
        final int defaultButtonBg = R.drawable.mid_alpha_layout_shape;
        optionButton1.setBackgroundResource(defaultButtonBg);
        optionButton2.setBackgroundResource(defaultButtonBg);
        optionButton3.setBackgroundResource(defaultButtonBg);

        // End of round: launch results
        if (questionList.size() == 0) {
            gameRunning = false;
            Intent resultsIntent = new Intent(this, GameOverTrainingActivity.class);
            resultsIntent.putExtra("com.jallania.scoregood", correctCount);
            resultsIntent.putExtra("com.jallania.scorebad", wrongCount);
            resultsIntent.putExtra("jsonArray", answerLog.toString());
            // Returning here keeps the code below from picking from an empty list, where
            // nextInt(0) would throw.
            startActivityForResult(resultsIntent, 0);
            return;
        }

        // The counter includes the question about to be shown; for example, 5 left of 8 shows
        // "5/8".
        questionView.setText(questionList.size() + "/" + questionTotal);
        Random rng = new Random();

        // Pick a random logo for this round
        int idx = rng.nextInt(questionList.size());
        int currentLogo = questionList.get(idx);
        // Removing the picked logo means each one is asked only once per round.
        questionList.remove(idx);

        // Set question text
        String questionKey = "club_" + String.valueOf(currentLogo) + "_question";
        int resId = getResources().getIdentifier(questionKey, "string", getPackageName());
        if (resId != 0) {
            questionName = getResources().getString(resId);
        }

        // Set flag image
        correctAnswer = questionName;
        String flagKey = "club_" + String.valueOf(currentLogo) + "_flag";
        int flagResId = getResources().getIdentifier(flagKey, "string", getPackageName());
        if (flagResId != 0) {
            flagFile = getResources().getString(flagResId);
            // Drops the last four characters before the drawable lookup; for example, "abc.png"
            // becomes "abc".
            flagFile = flagFile.substring(0, flagFile.length() - 4);
            int imgRes = getResources().getIdentifier(getPackageName() + ":drawable/" + flagFile, null, null);
            flagImage.setImageResource(imgRes);
        }

        // Pick two random decoy logos
        int decoyId1 = rng.nextInt(totalLogos + 1);
        while (decoyId1 == currentLogo || decoyId1 == 0) {
            decoyId1 = rng.nextInt(totalLogos + 1);
        }
        int decoyId2 = rng.nextInt(totalLogos + 1);
        while (decoyId1 == decoyId2 || decoyId2 == currentLogo || decoyId2 == 0) {
            decoyId2 = rng.nextInt(totalLogos + 1);
        }

        String decoy1Key = "club_" + String.valueOf(decoyId1) + "_question";
        int dRes1 = getResources().getIdentifier(decoy1Key, "string", getPackageName());
        String decoy1Text = (dRes1 != 0) ? getResources().getString(dRes1) : "";

        String decoy2Key = "club_" + String.valueOf(decoyId2) + "_question";
        int dRes2 = getResources().getIdentifier(decoy2Key, "string", getPackageName());
        String decoy2Text = (dRes2 != 0) ? getResources().getString(dRes2) : "";

        Random shuffleRng = new Random();
        // A random permutation row decides which button gets the answer and which get the two
        // decoys.
        int shuffleIdx = shuffleRng.nextInt(permutations.length);
        int[] permutation = permutations[shuffleIdx];

        for (int slot = 0; slot < permutation.length; slot++) {
            String buttonText;
            boolean isCorrectSlot;

            if (slot == 0) {
                buttonText = correctAnswer;
                isCorrectSlot = true;
            } else if (slot == 1) {
                buttonText = decoy1Text;
                isCorrectSlot = false;
            } else if (slot == 2) {
                buttonText = decoy2Text;
                isCorrectSlot = false;
            } else {
                buttonText = "";
                isCorrectSlot = false;
            }

            // Button labels and correctButtonId are written only when the second decoy's name
            // resource was found.
            if (dRes2 != 0) {
                switch (permutation[slot]) {
                    case 1:
                        optionButton1.setText(buttonText);
                        if (isCorrectSlot) correctButtonId = optionButton1.getId();
                        break;
                    case 2:
                        optionButton2.setText(buttonText);
                        if (isCorrectSlot) correctButtonId = optionButton2.getId();
                        break;
                    case 3:
                        optionButton3.setText(buttonText);
                        if (isCorrectSlot) correctButtonId = optionButton3.getId();
                        break;
                }
            }
        }
    }

    @Override
    public final void prepareRound() {
        questionList = new ArrayList<>();
        for (int i = 1; i <= totalLogos; i++) {
            String paysKey = "club_" + String.valueOf(i) + "_pays";
            int paysId = getResources().getIdentifier(paysKey, "string", getPackageName());
            // getString throws if the key is missing (id 0), and parseInt throws on non-numeric
            // text. So every logo 1..totalLogos needs a numeric club_<n>_pays string.
            String paysStr = getResources().getString(paysId);
            if (Integer.parseInt(paysStr) == continent) {
                questionList.add(i);
            }
        }

        // questionTotal keeps the counter's denominator fixed while questionList shrinks; for
        // example, 8 matches shows "8/8" at first.
        questionTotal = questionList.size();
        questionView.setText(questionList.size() + "/" + questionList.size());
    }
}
