/*
 * Builds the start menu in code, with no layout file: a vertical LinearLayout whose first child
 * shows the high score stored in shared preferences and whose second is a play button that opens
 * LineGameActivity.
 */
package com.elvivan.linegame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.VERTICAL);

        //shows the high score that scoreCheck keeps
        int prefHighScore = getSharedPreferences("myPrefsFile", MODE_PRIVATE)
                .getInt("prefHighScore", 0);
        // The score is read only in onCreate, so a newer high score shows only when this activity
        // is created again; with nothing stored it shows 0.
        TextView highScoreText = new TextView(this);
        highScoreText.setText("high score " + prefHighScore);
        menu.addView(highScoreText);

        //starts a game
        Button playButton = new Button(this);
        playButton.setText("play");
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is not finished here, so it stays on the back stack under the game.
                Intent i = new Intent(MenuActivity.this, LineGameActivity.class);
                startActivity(i);
            }
        });
        menu.addView(playButton);
        setContentView(menu);
    }
}
