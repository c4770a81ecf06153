/*
 * Robolectric tests of the menu. One resolves the package's launch intent and checks that it opens
 * MenuActivity with a high score of 0. The other stores a score under the file and key that
 * MenuActivity reads, clicks play and checks the intent that was started. Both read the widgets by
 * child position, so the high-score text must come first and the play button second.
 */
package com.elvivan.linegame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static LinearLayout menuOf(Activity menu) {
        return (LinearLayout) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Starts the app as a launcher does, from the manifest's MAIN/LAUNCHER activity. */
    @Test
    public void launcherOpensTheMenu() {
        // Going through the package manager tests the manifest's launcher entry, not just
        // MenuActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.elvivan.linegame");
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        Activity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
        // With no stored value the menu shows the default 0.
        assertEquals("high score 0", ((TextView) menuOf(menu).getChildAt(0)).getText().toString());
        assertEquals("play", ((TextView) menuOf(menu).getChildAt(1)).getText().toString());
    }

    @Test
    public void menuShowsTheStoredHighScoreAndPlayStartsAGame() {
        // commit writes synchronously, so the value is stored before the menu reads it in
        // onCreate.
        app.getSharedPreferences("myPrefsFile", Context.MODE_PRIVATE).edit()
                .putInt("prefHighScore", 394471).commit();
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("high score 394471", ((TextView) menuOf(menu).getChildAt(0)).getText().toString());
        // performClick runs the button's listener, and Robolectric records the started intent
        // instead of launching it.
        menuOf(menu).getChildAt(1).performClick();
        assertEquals(LineGameActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
