package com.pritatec.sdk;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start: launches the manifest's launcher activity as Android does, then hands each line of
 * the file named by -Dtexts to onTranslate as the game's text hook does, before and after 5 seconds
 * of the translation timer.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gu123");
        Class<? extends ImplBasePluginMainActivity> launcher = Class.forName(
                intent.getComponent().getClassName()).asSubclass(ImplBasePluginMainActivity.class);
        ImplBasePluginMainActivity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        List<String> texts = Files.readAllLines(Paths.get(System.getProperty("texts")));
        translate(activity, texts);
        Thread.sleep(5000);
        translate(activity, texts);
    }

    private static void translate(ImplBasePluginMainActivity activity, List<String> texts) {
        for (String text : texts) {
            System.out.println(text + " -> " + activity.onTranslate(text));
        }
    }
}
