/*
 * Robolectric tests that launch ImplBasePluginMainActivity with a shadow that records its onACB
 * calls. They then check translation, image loading and saving, ad dispatch, toasts, word masking
 * and the file helpers against the bundled assets. Each test gets a fresh activity from launch,
 * and the shared reward list is cleared first. The timer test waits for work the activity does by
 * itself, polling with a 10-second deadline.
 */
package com.pritatec.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImplBasePluginMainActivityTest.ShadowPluginActivity.class)
public class ImplBasePluginMainActivityTest {

    /** Watches the native onACB callback. */
    @Implements(ImplBasePluginMainActivity.class)
    public static class ShadowPluginActivity extends ShadowActivity {
        /**
         * Static, so it is shared across every activity and test; entries read as
         * "position:isReward", such as "videoeverything:true".
         */
        static final List<String> rewards = new ArrayList<>();

        @Implementation
        public void onACB(String position, boolean isReward) {
            rewards.add(position + ":" + isReward);
        }
    }

    private ImplBasePluginMainActivity activity;

    @Before
    public void launch() {
        ShadowPluginActivity.rewards.clear();
        // setup() drives the activity through create, start and resume before each test.
        activity = Robolectric.buildActivity(ImplBasePluginMainActivity.class).setup().get();
    }

    @Test
    public void launchLoadsAtlasDictionaryAndPlayerPrefs() {
        assertEquals(Set.of("red", "blue"), activity.mAtlasData.keySet());
        assertEquals("玩", activity.translated.get("play"));
        assertEquals("", activity.translated.get("empty"));
        // The default 0 passed to getInt makes the check fail if launch did not store 40.
        assertEquals(40, activity.getSharedPreferences("com.gu123.v2.playerprefs", Context.MODE_PRIVATE)
                .getInt("language", 0));
    }

    @Test
    public void onTranslateRules() {
        activity.isTranslateRuning = true;
        assertEquals("礼包剩余时间 3h", activity.onTranslate("Package ends in 3h"));
        assertEquals("玩", activity.onTranslate("Play\n"));
        assertEquals("玩", activity.onTranslate("<color=#fff>Play</color>"));
        // An unknown word comes back lowercased and is queued in waite_translate as the only key.
        assertEquals("等级 12 bonus", activity.onTranslate("Level 12 Bonus"));
        assertEquals(Set.of("bonus"), activity.waite_translate.keySet());
        assertEquals("12:30", activity.onTranslate("12:30"));
        // "120 kph" and "lv.5" give empty strings and are not queued, as the next key-set check
        // confirms.
        assertEquals("", activity.onTranslate("120 kph"));
        assertEquals("", activity.onTranslate("lv.5"));
        assertEquals(Set.of("bonus"), activity.waite_translate.keySet());
        assertEquals("", activity.onTranslate("Play,<color=red>5</color>"));
        // With istranslate cleared, even a known word gives an empty string.
        activity.istranslate = false;
        assertEquals("", activity.onTranslate("Play"));
    }

    @Test
    public void timerLearnsQueuedWordAndNextLaunchKnowsIt() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the test only waits for the queue to empty; the network is
        // restored before the next word.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onTranslate("Bonus");
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.waite_translate.isEmpty()) {
            assertTrue(System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
        shadowOf(cm).setActiveNetworkInfo(network);
        assertEquals("start game", activity.onTranslate("Start Game"));
        File saved = new File(activity.getFilesDir(), "dictionary.txt");
        deadline = System.currentTimeMillis() + 10000;
        // Polls until the "key|value" line is saved. The stub joins two known words without a
        // space, so "start game" becomes "开始游戏".
        while (!(saved.exists() && ImplBasePluginMainActivity.reader(saved.getPath()).contains("start game|开始游戏"))) {
            assertTrue(System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
        assertEquals("开始游戏", activity.onTranslate("Start Game"));
        // A second launch must load the saved file, which shows that the learned pair persists
        // across activities.
        ImplBasePluginMainActivity next = Robolectric.buildActivity(ImplBasePluginMainActivity.class).setup().get();
        assertEquals("开始游戏", next.translated.get("start game"));
    }

    @Test
    public void onReadPNGServesPreloadedArt() throws Exception {
        try (InputStream in = activity.getAssets().open("set_png/red.png")) {
            byte[] red = new byte[in.available()];
            in.read(red);
            assertArrayEquals(red, activity.onReadPNG("red"));
        }
        // A name with no preloaded art gives null.
        assertNull(activity.readpng("missing"));
    }

    @Test
    public void mywriteSavesArtOnce() throws Exception {
        activity.mywrite("art", new byte[] {1, 2});
        // The second write to the same name must not replace the first, so the file keeps {1, 2}.
        activity.mywrite("art", new byte[] {3});
        assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(new File(activity.getFilesDir(), "art.png").toPath()));
    }

    @Test
    public void adsRunOnMainLooper() {
        activity.onJniCall("videoeverything");
        // onJniCall only posts the ad request, so nothing is recorded until the main looper is
        // idled.
        assertTrue(ShadowPluginActivity.rewards.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("videoeverything:true"), ShadowPluginActivity.rewards);

        activity.onJniCall("Interstitial");
        shadowOf(Looper.getMainLooper()).idle();
        // The middleware only logs an interstitial and grants no reward, so the count stays at
        // one.
        assertTrue(ShadowLog.getLogsForTag("middleClass").stream()
                .anyMatch(log -> log.msg.contains("interstitial")));
        assertEquals(1, ShadowPluginActivity.rewards.size());
    }

    @Test
    public void printmesgShowsToast() {
        activity.printmesg("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sensitiveMasksListedWords() {
        // Expects the listed word masked with one asterisk per character while the rest of the
        // text is kept.
        assertEquals("你是*瓜", activity.sensitive("你是傻瓜"));
    }

    @Test
    public void waitTranslateQueuesUntranslatedLines() {
        activity.isTranslateRuning = true;
        // Queues the lines of dictionary.txt that have no entry in translated; with the bundled
        // data only "daily bonus" qualifies.
        activity.wait_translate("dictionary.txt", activity.translated);
        assertEquals(Set.of("daily bonus"), activity.waite_translate.keySet());
    }

    @Test
    public void fileHelpers() throws Exception {
        File file = new File(activity.getFilesDir(), "data.txt");
        // The input has a blank line, a whitespace-only line, a key with an empty-quote value, a
        // line with no separator, and a repeated key b. reader drops the two blank lines.
        // readerdata maps the empty quotes to one space, skips "c", and lets the later b|y win.
        Files.write(file.toPath(), "a|\"\"\n\n  \nb|x\nc\nb|y\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("a|\"\"\nb|x\nc\nb|y\n", ImplBasePluginMainActivity.reader(file.getPath()));
        HashMap<String, String> dic = new HashMap<>();
        ImplBasePluginMainActivity.readerdata(file.getPath(), dic);
        assertEquals(Map.of("a", " ", "b", "y"), dic);

        File copy = new File(activity.getFilesDir(), "copy");
        // Copies the files under the asset folder set_png into the target directory, checked by
        // comparing blue.png with readpng's bytes.
        ImplBasePluginMainActivity.copyFilesFromAssets(activity, "set_png", copy.getPath());
        assertArrayEquals(activity.readpng("blue"), Files.readAllBytes(new File(copy, "blue.png").toPath()));
    }

    @Test
    public void printCallStackPrintsItsCaller() {
        ImplBasePluginMainActivity.printCallStack();
        // Passes only if the logged stack names this test method, the frame that called
        // printCallStack.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("printCallStackPrintsItsCaller")));
    }
}
