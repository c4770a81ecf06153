/*
 * Runs the game as a view that redraws itself, where each onDraw pass is one frame and ends with
 * invalidate so the next frame follows. Holding a finger down grows a green line along the top and
 * then down a corner, and releasing shrinks it; deeper tips score faster. An orange line creeps
 * along the same path on a frame timer. The game ends when the green tip passes the corner's end
 * or falls behind the orange line. After that, onDraw only fades the board out and "game over" in,
 * and the next tap hands the score to scoreCheck.
 */
package com.elvivan.linegame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.view.MotionEvent;
import android.view.View;

public class LineGameView extends View {
    private Paint scorePaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint backgroundLinePaint = new Paint();
    private Paint gameOverLinePaint = new Paint();
    private Paint scoreLinePaint = new Paint();
    private boolean isTouched = false;
    private boolean gameOver = false;
    /**
     * Set in onSizeChanged. Every x and nearly every y coordinate is a percentage of screenW; only
     * the "game over" text's y uses screenH.
     */
    private float screenW, screenH;
    private float textScale;
    private Context myContext;
    /**
     * touchCounter and gameOverLocation share one scale: up to 90 a line runs along the top to
     * that percent of width, and above 90 the excess runs down the corner, so y = 20 + value - 90.
     */
    private int touchCounter, score = 0, scoreIncrease = 1, gameOverLocation, gameOverTime = 5;
    private String scoreText;

    private Paint fadeInPaint = new Paint();
    private Paint fadeOutLinePaint = new Paint();
    private Paint fadeOutTextPaint = new Paint();
    private int fadeInAlpha, fadeOutLineAlpha, fadeOutTextAlpha;
                
    public LineGameView(Context context) {
        super(context);
        myContext = context;
        // Starting at 150 puts the tip at the lower tick, 80 percent of width down.
        touchCounter = 150;     
        // Equal to the lowest value touchCounter can sink to, so releasing cannot end the game
        // until the orange line advances.
        gameOverLocation = 10;
    } 

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        screenW = w;
        screenH = h;
        
        fadeOutLinePaint.setAntiAlias(true);
        fadeOutLinePaint.setColor(Color.rgb(255, 102, 0));
        fadeOutLinePaint.setStrokeWidth(6*screenW/100);
        
        // Density converts the text sizes below from density-independent units to pixels.
        textScale = myContext.getResources().getDisplayMetrics().density;
        fadeOutTextPaint.setAntiAlias(true);
        fadeOutTextPaint.setColor(Color.rgb(180, 0, 100));
        fadeOutTextPaint.setStyle(Style.STROKE);
        fadeOutTextPaint.setTextAlign(Align.CENTER);
        fadeOutTextPaint.setTextSize(70 * textScale); //number sets text size
                
        textScale = myContext.getResources().getDisplayMetrics().density;
        fadeInPaint.setAntiAlias(true);
        fadeInPaint.setColor(Color.rgb(180, 0, 100));
        fadeInPaint.setStyle(Style.STROKE);
        fadeInPaint.setTextAlign(Align.CENTER);
        fadeInPaint.setTextSize(90 * textScale); //number sets text size     
        
        fadeOutLineAlpha = 255;
        fadeOutTextAlpha = 255;
        fadeInAlpha = 0;           
    }
    //onDraw used to update animations in real time
    @Override
    protected void onDraw(Canvas canvas){
        
        //if game not over run this code
        if (!gameOver){
            // The live-play paints are rebuilt every frame from the current screenW.
            textScale = myContext.getResources().getDisplayMetrics().density;
            scorePaint.setAntiAlias(true);
            scorePaint.setColor(Color.rgb(180, 0, 100));
            scorePaint.setStyle(Style.STROKE);
            scorePaint.setTextAlign(Align.CENTER);
            scorePaint.setTextSize(70 * textScale); //number sets text size

            linePaint.setAntiAlias(true);
            linePaint.setColor(Color.rgb(131, 245, 44));
            linePaint.setStrokeWidth(6*screenW/100);

            backgroundLinePaint.setAntiAlias(true);
            backgroundLinePaint.setColor(Color.rgb(243, 243, 21));
            backgroundLinePaint.setStrokeWidth(6*screenW/100);

            gameOverLinePaint.setAntiAlias(true);
            gameOverLinePaint.setColor(Color.rgb(255, 102, 0));
            gameOverLinePaint.setStrokeWidth(6*screenW/100);
            
            scoreLinePaint.setAntiAlias(true);
            scoreLinePaint.setColor(Color.rgb(120, 255, 120));
            scoreLinePaint.setStrokeWidth(screenW/100);
            
            //line position is keyed to touchCounter variable
            if (isTouched){
                touchCounter += 2; //speed the line and score is described here
            } 
            else if (touchCounter > 10){
                // Both counters stay even because they start at 150 and step by 2, so a released
                // line stops at exactly 10.
                touchCounter -= 2; //speed the line and score is described here
            }
            
            //score updated
            scoreIncrease = 131;
            // Per frame: a tip strictly between 130 and 150 adds 1821, a tip above 150 adds 35861,
            // and anything else, including exactly 130 or 150, adds 131.
            if (touchCounter > 130 && touchCounter < 150){
                scoreIncrease = 1821;
            }

            if (touchCounter > 150){
                scoreIncrease = 35861;
            }
            score += scoreIncrease;
           
            // The y values use screenW, so the text sits at fixed fractions of the width, not the
            // height.
            canvas.drawText("score", 40*screenW/100, 50*screenW/100, scorePaint);
            scoreText = Integer.toString(score);
            canvas.drawText(scoreText, 40*screenW/100, 65*screenW/100, scorePaint);
            
            //if boosting but still behind the line cap, draw
            if ((10 < touchCounter) && (touchCounter <= 90)){
                //necessary background line
                canvas.drawLine(10*screenW/100, 20*screenW/100, 93*screenW/100,
                        20*screenW/100, backgroundLinePaint);
                //necessary background line behind the line corner
                canvas.drawLine(90*screenW/100, 23*screenW/100, 90*screenW/100, 
                        100*screenW/100, backgroundLinePaint);
                //green line
                canvas.drawLine(10*screenW/100, 20*screenW/100, 
                        touchCounter*screenW/100, 20*screenW/100, linePaint);
                
                //score increasing
                canvas.drawLine(87*screenW/100, 60*screenW/100, 93*screenW/100, 
                        60*screenW/100, scoreLinePaint);
                // The ticks at 60 and 80 percent down mark where the tip sits for touchCounter 130
                // and 150, through y = 20 + touchCounter - 90. They bound the 1821 band.
                canvas.drawLine(87*screenW/100, 80*screenW/100, 93*screenW/100, 
                        80*screenW/100, scoreLinePaint);
            }   
            //if boosting and past the line cap, draw the corner down
            if (90 < touchCounter && touchCounter <= 170){
                //necessary background line
                canvas.drawLine(10*screenW/100, 20*screenW/100, 93*screenW/100,
                        20*screenW/100, backgroundLinePaint);
                //necessary background line behind the line corner
                canvas.drawLine(90*screenW/100, 23*screenW/100, 90*screenW/100, 
                        100*screenW/100, backgroundLinePaint);
                //clearly green line
                canvas.drawLine(10*screenW/100, 20*screenW/100, 93*screenW/100, 
                        20*screenW/100, linePaint);
                //now corner
                canvas.drawLine(90*screenW/100, 21*screenW/100, 90*screenW/100, 
                        (20+touchCounter-90)*screenW/100, linePaint);
                
                //score increasing
                canvas.drawLine(87*screenW/100, 60*screenW/100, 93*screenW/100, 
                        60*screenW/100, scoreLinePaint);
                canvas.drawLine(87*screenW/100, 80*screenW/100, 93*screenW/100, 
                        80*screenW/100, scoreLinePaint);
            }
            
            
            //once touch counter reaches the maximum tc amount OR reaches the 
            //gameover line, the game is over
            if (touchCounter > 170 || touchCounter < gameOverLocation){
                // A released tip rests at 10, so it only loses once gameOverLocation reaches 11.
                // The check uses the location from before this frame's advance.
                gameOver = true;
            }
           
            // From 5, frames leave gameOverTime at 4, 3, 2, 1, 0. The next frame sees 0, advances
            // the location and reloads 5, and the test below drops it to 4 at once. So the orange
            // line grows one percent every five frames.
            if (gameOverTime < 1){
                ++gameOverLocation;
                gameOverTime = 5;
            }
            if (gameOverTime >= 1){
                --gameOverTime;
            }
            
            //if its behind gameover line cap, draw
            if (gameOverLocation <= 90){
                //draws what would otherwise be a background line
                canvas.drawLine(10*screenW/100, 20*screenW/100, 
                        gameOverLocation*screenW/100, 20*screenW/100, 
                        gameOverLinePaint);  
            }
            //if past the gameover line cap, draw the corner down
            if (90 < gameOverLocation && gameOverLocation <= 120){
                // The vertical part starts at 23 like the background corner. For 120 it ends at 50
                // percent down.
                canvas.drawLine(10*screenW/100, 20*screenW/100, 93*screenW/100,
                        20*screenW/100, gameOverLinePaint);
                canvas.drawLine(90*screenW/100, 23*screenW/100, 90*screenW/100, 
                        (20+gameOverLocation-90)*screenW/100, gameOverLinePaint);
            }
            //locks to prevent passing a certain point
            if (120 < gameOverLocation){
                // Drawn exactly as for 120. Each later advance to 122 is pulled back to 121, so
                // the tip must stay at 121 or above, at least 51 percent down.
                canvas.drawLine(10*screenW/100, 20*screenW/100, 93*screenW/100,
                        20*screenW/100, gameOverLinePaint);
                canvas.drawLine(90*screenW/100, 23*screenW/100, 90*screenW/100, 
                        50*screenW/100, gameOverLinePaint);
                //locks the overshoot at 121
                gameOverLocation = 121;
            }
        }
        
        //if the game is over run this code
        if (gameOver){
            // Alphas are stepped before drawing, so each game-over frame moves both fades one
            // step.
            fadeOutAnim();
            fadeInAnim();
            //draws fading lines
            canvas.drawLine(10*screenW/100, 20*screenW/100, 
                    93*screenW/100, 20*screenW/100, fadeOutLinePaint);
            canvas.drawLine(90*screenW/100, 23*screenW/100, 90*screenW/100, 
                    100*screenW/100, fadeOutLinePaint);
            //draws fading score text
            canvas.drawText("score", 40*screenW/100, 50*screenW/100, 
                    fadeOutTextPaint);
            // The final score stays fixed here because score is only added to while the game is
            // running.
            scoreText = Integer.toString(score);           
            canvas.drawText(scoreText, 40*screenW/100, 65*screenW/100, 
                    fadeOutTextPaint);
            
            //draws in "game over" text
            canvas.drawText("game over", 50*screenW/100, 50*screenH/100, fadeInPaint);
        }
        // Frames only advance when onDraw runs, so line speed, scoring and the orange timer all
        // follow the redraw rate.
        invalidate(); //requests another onDraw
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventaction = event.getAction(); 
        
        switch (eventaction) { 
        case MotionEvent.ACTION_DOWN:        
            // A touch during play only sets isTouched; onDraw reads it on the next frame.
            isTouched = true;
            // A tap after game over starts scoreCheck with the score and ends the finished game.
            if(gameOver) {
            	// The cast requires the hosting context to be an Activity; LineGameActivity passes
            	// itself.
            	Intent i = new Intent(myContext, scoreCheck.class);
            	i.putExtra("passedScore", score);
            	myContext.startActivity(i);
            	((Activity) myContext).finish();
            }
        break; 
         
        case MotionEvent.ACTION_UP:
            isTouched = false;
        break; 
        
        default:
        break;
        } 
        
        invalidate(); 
        // Returning true claims the gesture, so this view also receives the matching ACTION_UP.
        return true; 
    } 
    
    /**
     * Alpha is set at 0, 4, up to 252, then becomes 256 and is pinned to 255. The text is fully
     * shown after 64 frames.
     */
    public void fadeInAnim(){
        if (fadeInAlpha < 255){
            fadeInPaint.setAlpha(fadeInAlpha);
            fadeInAlpha += 4;
        }
        else {
            fadeInPaint.setAlpha(255);
        }
    }
    
    /**
     * Alpha is set at 255, 249, down to 3, then becomes -3, and from then on both paints are set
     * to 0. That takes 43 frames. Only the line alpha is tested; the text alpha moves in step with
     * it.
     */
    public void fadeOutAnim(){
        if (fadeOutLineAlpha > 0){
            fadeOutLinePaint.setAlpha(fadeOutLineAlpha);
            fadeOutTextPaint.setAlpha(fadeOutTextAlpha);
            fadeOutLineAlpha -= 6;
            fadeOutTextAlpha -= 6;
       }
        else {
            fadeOutLinePaint.setAlpha(0);
            fadeOutTextPaint.setAlpha(0);
        }
    }
}
