/*
 * Robolectric tests that drive LineGameView frame by frame: touch sends a down or up event at one
 * fixed point, and frame draws once into an off-screen bitmap through a Canvas that records the
 * alpha of each text and line. The tests treat each frame call as one game step. They count frames
 * until "game over" appears, check the score that a later tap hands to scoreCheck, and check the
 * fade alphas of the game-over screen.
 */
package com.elvivan.linegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineGameViewTest {
    private LineGameActivity game;
    private LineGameView view;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(LineGameActivity.class).setup().get();
        // The cast needs the activity's content view to be the LineGameView itself.
        view = (LineGameView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void touch(int action) {
        // Every event lands at (50, 50), with down time and event time 0 and no meta state; only
        // the action changes.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, 50, 0));
    }

    /** Draws one frame; returns each text drawn, and "line" for the last line, with its alpha. */
    private Map<String, Integer> frame() {
        Map<String, Integer> drawn = new HashMap<>();
        // The bitmap takes the view's laid-out size, so setup() must have run a layout pass, since
        // createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // A text drawn twice keeps only the alpha of its last draw; the super call still
                // draws for real.
                drawn.put(text, paint.getAlpha());
                super.drawText(text, x, y, paint);
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                drawn.put("line", paint.getAlpha());
                super.drawLine(startX, startY, stopX, stopY, paint);
            }
        });
        return drawn;
    }

    /** Lets go and taps, which after game over hands the score to scoreCheck. */
    private int tapForScore() {
        touch(MotionEvent.ACTION_UP);
        touch(MotionEvent.ACTION_DOWN);
        // getNextStartedActivity removes the intent it returns, so a later call does not see the
        // same one.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(scoreCheck.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("passedScore", -1);
    }

    @Test
    public void heldLinePassesTheCornerEndOnTheEleventhFrame() {
        // The game activity runs without an action bar and in full screen.
        assertNull(game.getActionBar());
        assertTrue((game.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        touch(MotionEvent.ACTION_DOWN);
        for (int i = 1; i <= 10; i++) {
            assertFalse(frame().containsKey("game over"));
        }
        // No activity has started yet, so touching down alone starts nothing.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(frame().containsKey("game over"));
        // Eleven held frames at 35861 each give 394471.
        assertEquals(11 * 35861, tapForScore());
    }

    @Test
    public void releasedLineEndsWhenTheOrangeLineOvertakesIt() {
        touch(MotionEvent.ACTION_DOWN);
        for (int i = 1; i <= 5; i++) {
            frame();
        }
        // Five held frames, then release before frame 6.
        touch(MotionEvent.ACTION_UP);
        // Back down from 160: 4 frames above 150, 150 itself, 9 frames from 148 to 132, then the
        // base rate until the orange line, a step every 5 frames from 10, passes it on frame 74.
        for (int i = 6; i <= 73; i++) {
            assertFalse(frame().containsKey("game over"));
        }
        assertTrue(frame().containsKey("game over"));
        // The score is 9 frames at 35861, one at 131, 9 at 1821 and 55 at 131: 74 frames adding up
        // to 346474.
        assertEquals(9 * 35861 + 131 + 9 * 1821 + 55 * 131, tapForScore());
    }

    @Test
    public void gameOverScreenFadesTheGameOutAndTheWordsIn() {
        touch(MotionEvent.ACTION_DOWN);
        for (int i = 1; i <= 10; i++) {
            frame();
        }
        // j counts from the first game-over frame, where the words are drawn at alpha 0.
        for (int j = 0; j < 70; j++) {
            Map<String, Integer> drawn = frame();
            // The words fade in by 4 a frame and stay at 255 from j = 64; the score and the line
            // fade out by 6 a frame and reach 0 at j = 43.
            assertEquals(4 * j < 255 ? 4 * j : 255, (int) drawn.get("game over"));
            assertEquals(Math.max(255 - 6 * j, 0), (int) drawn.get("score"));
            assertEquals(Math.max(255 - 6 * j, 0), (int) drawn.get("line"));
        }
    }
}
