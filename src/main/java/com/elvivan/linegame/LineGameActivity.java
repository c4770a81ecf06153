/*
 * Opens the game full screen with no title bar and shows a LineGameView on a light gray background
 * as the activity's whole content.
 */
package com.elvivan.linegame;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class LineGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LineGameView myView = new LineGameView(this);
        
        //fullscreen it
        requestWindowFeature(Window.FEATURE_NO_TITLE);      
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
       
        //sets the background color of the view to a light gray
        myView.setBackgroundColor(Color.rgb(180, 180, 180));
        // Comes after requestWindowFeature, since window features must be requested before any
        // content is set.
        setContentView(myView);
    }
}
