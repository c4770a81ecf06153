/*
 * Tests scoreCheck through a helper that launches it with an intent, checks that it starts
 * MenuActivity and finishes, and reads back the stored high score. The steps in
 * keepsOnlyAHigherScore share one preferences file, so each step sees the score left by the one
 * before.
 */
package com.elvivan.linegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class scoreCheckTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Runs scoreCheck on the intent, checks that it opens the menu and finishes, and returns the high score. */
    private int check(Intent intent) {
        scoreCheck check = Robolectric.buildActivity(scoreCheck.class, intent).setup().get();
        assertEquals(MenuActivity.class.getName(),
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
        // Reads the file and key MenuActivity shows, defaulting to 0.
        return app.getSharedPreferences("myPrefsFile", Context.MODE_PRIVATE).getInt("prefHighScore", 0);
    }

    private int check(int passedScore) {
        return check(new Intent(app, scoreCheck.class).putExtra("passedScore", passedScore));
    }

    @Test
    public void keepsOnlyAHigherScore() {
        assertEquals(23725, check(23725));
        // 131 is lower, so the stored 23725 stays.
        assertEquals(23725, check(131));
        // With no passedScore extra the stored score also stays.
        assertEquals(23725, check(new Intent(app, scoreCheck.class)));
        // Only a higher score such as 394471 replaces it.
        assertEquals(394471, check(394471));
    }
}
