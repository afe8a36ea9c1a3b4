/*
 * Builds each question of the main game. It picks an unused logo number, shows that club's flag,
 * and places the club's name and two other club names on three buttons in a random order. logoIds
 * holds the logo numbers not yet asked and is refilled with 1 to totalLogos once it is empty, so
 * each logo is asked once before any repeats. Names and flags come from string resources named
 * club_<n>_question and club_<n>_flag, looked up by name at run time. correctButtonId records
 * which button holds the right answer.
 */
package com.jallania.quizlogofootballclub;

import app.quiz.GameActivityBase;
import app.quiz.QuizConfig;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Random;

public class PlayActivity extends GameActivityBase {
    @Override
    public final void onGameReady() {
        // Read again on every question, so the refill range and the decoy range follow QuizConfig.
        totalLogos = QuizConfig.totalLogos;
        final int defaultButtonBg = R.drawable.mid_alpha_layout_shape;
        choiceButton1.setBackgroundResource(defaultButtonBg);
        choiceButton2.setBackgroundResource(defaultButtonBg);
        choiceButton3.setBackgroundResource(defaultButtonBg);

        // Refill once every logo has been used; for example, totalLogos 3 gives [1, 2, 3].
        if (logoIds.size() == 0) {
            logoIds = new ArrayList<>();
            for (int i = 1; i <= totalLogos; i++) {
                logoIds.add(i);
            }
        }

        Random rng = new Random();

        // Pick a random logo for correct answer
        int idx = rng.nextInt(logoIds.size());
        int logoId = logoIds.get(idx);
        // Removing the picked number keeps it from repeating until the list is refilled.
        logoIds.remove(idx);

        // Get club name for correct answer
        String questionKey = "club_" + String.valueOf(logoId) + "_question";
        int resId = getResources().getIdentifier(questionKey, "string", getPackageName());
        // If the resource is missing, answerText keeps the previous question's name.
        if (resId != 0) {
            answerText = getResources().getString(resId);
        }

        // Get flag for correct answer
        String flagKey = "club_" + String.valueOf(logoId) + "_flag";
        final int flagResId = getResources().getIdentifier(flagKey, "string", getPackageName());
        if (flagResId != 0) {
            String flagFilename = getResources().getString(flagResId);
            // Cuts off the last four characters so the rest can be looked up as a drawable name;
            // for example, "abc.png" becomes "abc". A string shorter than four characters makes
            // substring throw.
            flagFilename = flagFilename.substring(0, flagFilename.length() - 4);
            currentFlagFile = flagFilename;
            int imgRes = getResources().getIdentifier(getPackageName() + ":drawable/" + flagFilename, null, null);
            flagImage.setImageResource(imgRes);
        }

        // Pick two random decoy logos that differ from correct and from each other
        int decoyId1 = rng.nextInt(totalLogos + 1);
        while (decoyId1 == logoId || decoyId1 == 0) {
            decoyId1 = rng.nextInt(totalLogos + 1);
        }
        int decoyId2 = rng.nextInt(totalLogos + 1);
        while (decoyId1 == decoyId2 || decoyId2 == logoId || decoyId2 == 0) {
            decoyId2 = rng.nextInt(totalLogos + 1);
        }

        String decoy1Key = "club_" + String.valueOf(decoyId1) + "_question";
        int dRes1 = getResources().getIdentifier(decoy1Key, "string", getPackageName());
        // An id with no name resource gives an empty button label.
        String decoy1Text = (dRes1 != 0) ? getResources().getString(dRes1) : "";

        String decoy2Key = "club_" + String.valueOf(decoyId2) + "_question";
        int dRes2 = getResources().getIdentifier(decoy2Key, "string", getPackageName());
        String decoy2Text = (dRes2 != 0) ? getResources().getString(dRes2) : "";

        // Randomly assign correct answer to one of the 3 choice buttons
        Random shuffleRng = new Random();
        // Each permutation row maps answer slot 0..2 to button number 1..3. For example, the row
        // {2, 3, 1} puts the answer on button 2, decoy one on button 3 and decoy two on button 1.
        int shuffleIdx = shuffleRng.nextInt(permutations.length);
        int[] permutation = permutations[shuffleIdx];

        for (int slot = 0; slot < permutation.length; slot++) {
            String buttonText;
            boolean isCorrectSlot;

            if (slot == 0) {
                buttonText = answerText;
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
                        choiceButton1.setText(buttonText);
                        if (isCorrectSlot) correctButtonId = choiceButton1.getId();
                        break;
                    case 2:
                        choiceButton2.setText(buttonText);
                        if (isCorrectSlot) correctButtonId = choiceButton2.getId();
                        break;
                    case 3:
                        choiceButton3.setText(buttonText);
                        if (isCorrectSlot) correctButtonId = choiceButton3.getId();
                        break;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place for any inherited setup that
        // reads it.
        totalLogos = QuizConfig.totalLogos;
        super.onCreate(savedInstanceState);
    }
}
