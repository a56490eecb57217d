// Stand-in for the ad middleware's callback: told whether a rewarded video was watched to the end.
package a.b.c;

public interface MiddleADCallBack {
    void ADreward(boolean isReward);
}
