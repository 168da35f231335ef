package app.fm.core;

import android.content.Context;

import com.tortemex.ecarxfm.sdkprovider.CarDriverMode;

/**
 * Stands in for the car platform's driving-mode service. The car here never drives: the mode is
 * never active, and starting the tracking reports that state once to the callback.
 */
public class MediaController implements CarDriverMode {
    private CarDriverCallback callback;

    public MediaController(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void start() {
        if (callback != null) callback.onDriverModeChanged();
    }

    @Override
    public void stop() {
    }

    @Override
    public void setCallback(CarDriverCallback callback) {
        this.callback = callback;
    }
}
