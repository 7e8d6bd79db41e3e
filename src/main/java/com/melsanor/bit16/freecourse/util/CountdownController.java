/*
 * Keeps one shared one-minute countdown on a PlayTimeTracker and relays its ticks and finish to a
 * single CountdownListener. In this class only cancel() starts the tracker.
 */
package com.melsanor.bit16.freecourse.util;

import com.melsanor.bit16.freecourse.ui.videoplayer.PlayTimeTracker;

public class CountdownController implements PlayTimeTracker.TickListener {

    private final int totalMillis = 60*1000;    //总共1分钟
    private PlayTimeTracker timer;
    private static CountdownController instance;
    public interface CountdownListener{
        void onTick(int seconds);
        void onFinish();
        void onCancel();
    }
    private CountdownListener listener;

    private CountdownController(){
        timer = new PlayTimeTracker();
        timer.setMaxMillis(totalMillis);
        timer.setListener(this);
    }

    public static CountdownController getInstance(){
        // Created lazily on the first call; every caller then shares the same tracker and the same
        // listener slot.
        if (instance==null){
            instance=new CountdownController();
        }
        return instance;
    }

    /**
     * Starts the minute over; stopAndGetElapsed first clears the time a finished run kept.
     */
    public void cancel(){
        timer.stopAndGetElapsed();
        timer.start();
        if(listener!=null){
            listener.onCancel();
        }
    }

    public void setListener(CountdownListener listener){
        // Replaces any earlier listener; with null, ticks, finish and cancel go unreported.
        this.listener=listener;
    }


    @Override
    public void onTick(long millis) {
        if(this.listener!=null){
            // Turns tracker millis into whole seconds left by integer division: 15,500 gives
            // (60,000 − 15,500) / 1000 = 44.
            this.listener.onTick((int) ((totalMillis-millis)/1000));
        }
    }

    @Override
    public void onFinish() {
        if(this.listener!=null){
            this.listener.onFinish();
        }
    }


}
