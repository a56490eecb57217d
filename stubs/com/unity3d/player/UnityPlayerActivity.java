// Stand-in for Unity's player activity: the Unity engine and renderer are not rebuilt here, so the
// launcher activity extends a plain android.app.Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
