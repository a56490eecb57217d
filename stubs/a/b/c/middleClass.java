// Stand-in for the ad middleware: it shows no ad, logs each request, and reports a rewarded video
// as watched to the end.
package a.b.c;

import android.util.Log;

public class middleClass {
    private static final String TAG = "middleClass";
    private static final middleClass instance = new middleClass();

    public static middleClass getInstance() {
        return instance;
    }

    public void Video(boolean show, MiddleADCallBack callBack) {
        Log.d(TAG, "rewarded video requested");
        callBack.ADreward(true);
    }

    public void InsertAD(boolean show) {
        Log.d(TAG, "interstitial requested");
    }
}
