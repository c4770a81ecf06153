package com.elvivan.linegame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class scoreCheck extends Activity{
    /**
     * Left empty, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//get what the high score is and what the passed score was
		Intent intent = getIntent();
		// This key matches the extra set in LineGameView; the value is 0 if the extra is absent.
		int passedScore = intent.getIntExtra("passedScore", 0);
	
		SharedPreferences preferences = getSharedPreferences("myPrefsFile", MODE_PRIVATE); 
        int prefHighScore = preferences.getInt("prefHighScore", 0);
        
        //if the passed score is higher than the old high score, update
        if (passedScore > prefHighScore){
        	// Only a strictly higher score is stored, and commit writes it synchronously before
        	// moving on.
        	SharedPreferences.Editor editor = preferences.edit();
	        editor.putInt("prefHighScore", passedScore);
	        editor.commit();
        }
       
		// Runs whether or not the high score changed.
		Intent i = new Intent(this, MenuActivity.class);
		startActivity(i);
		// Done once the menu is open, so back from the menu doesn't return to this empty screen.
		finish();
	}
}
