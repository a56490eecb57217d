package com.pritatec.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ImplBasePluginMainActivityTest {

    private static ImplBasePluginMainActivity launch() {
        return Robolectric.buildActivity(ImplBasePluginMainActivity.class).setup().get();
    }

    @Test
    public void launchLoadsAtlasDictionaryAndPlayerPrefs() {
        ImplBasePluginMainActivity activity = launch();
        assertEquals(Set.of("red", "blue"), activity.mAtlasData.keySet());
        assertEquals("玩", activity.translated.get("play"));
        assertEquals("", activity.translated.get("empty"));
        assertEquals(40, activity.getSharedPreferences("com.gu123.v2.playerprefs", Context.MODE_PRIVATE)
                .getInt("language", 0));
    }
}
