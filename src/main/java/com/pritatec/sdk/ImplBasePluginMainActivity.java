/*
 * Connects a native game library to Java-side services: it translates English game text into
 * Chinese, serves PNG images preloaded from assets, and forwards ad requests. attachBaseContext
 * hands the base context to mInit. onCreate then preloads the set_png assets and fills translated
 * from dictionary.txt, first from assets and then from app storage. Only after that does it call
 * super.onCreate, mRegister, the prefs injection and registerCallBack. onTranslate answers from
 * translated and queues unknown English fragments in waite_translate. A timer takes one queued
 * word every 2 seconds, translates it over the network and rewrites the storage dictionary.
 * onJniCall posts to a main-looper handler that runs callJava for ads.
 */
package com.pritatec.sdk;

import a.b.c.MiddleADCallBack;
import a.b.c.middleClass;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImplBasePluginMainActivity extends UnityPlayerActivity implements JniBridge {

    /**
     * Message code set by onJniCall and checked by the handler, so only these messages reach
     * callJava.
     */
    final static int HANDLER_MSG_CALLJAVA = 1000;

    public native void registerCallBack(Object jni);

    /**
     * Maps an asset file name with ".png" removed to its bytes. It is filled by preReadAtlas and
     * read by readpng, and stays null until preReadAtlas has created it.
     */
    public Map<String, byte[]> mAtlasData;

    private native void mRegister(Application application);

    private native void mInit(Context context);

    /**
     * Called from callJava only when a rewarded video reports isReward true, with the ad name
     * string as position.
     */
    public native void onACB(String position,boolean isReward);

    /**
     * Set at the start of onCreate. mywrite and the dictionary path depend on it, so neither works
     * before onCreate.
     */
    public Context context_this;
    /**
     * The timer tick runs only while the queue has more entries than this; it stays 0 in the shown
     * code.
     */
    public int index = 0;
    /**
     * Set for the length of one timer tick's work so a tick cannot start while the previous one is
     * still busy.
     */
    public boolean isTranslateRuning = false;
    /**
     * Text of the storage dictionary, one "word|translation" entry per line. The timer appends to
     * it and writes it back whole.
     */
    String dic_data ="";
    /**
     * Words awaiting translation, with value "1" marking pending. It is concurrent because save
     * adds entries on the caller's thread while the timer thread iterates and removes them.
     */
    ConcurrentHashMap<String, String> waite_translate = new ConcurrentHashMap<>();
    /**
     * Word-to-translation lookup used by save and filled by the timer. It is concurrent for the
     * same reason as the queue.
     */
    ConcurrentHashMap<String, String> translated = new ConcurrentHashMap<>();
    HashMap<String, String> wordgroup = new HashMap<>();

    /**
     * When false, onTranslate returns "" and timer ticks do nothing.
     */
    boolean istranslate = true;
    Timer timer;

    static {
        // Loads libgame.so before any native method of this class can be called.
        System.loadLibrary("game");
    }

    /**
     * Logs every frame of the current call stack, starting with this method's own frame.
     */
    public static void printCallStack() {
        StackTraceElement[] stackElements = new Throwable().getStackTrace();
        if (stackElements != null) {
            for (int i = 0; i < stackElements.length; i++) {
                Log.d("======>>>>", stackElements[i].toString());
            }
        }
    }
    /**
     * Writes the bytes to <filesDir>/<name>.png only when that file does not exist yet, so the
     * append mode always starts from an empty file. Failures are printed, not thrown.
     */
    public void mywrite(String name,byte[] bits) {
        File file = new File(context_this.getFilesDir() + "/" +name + ".png");
        if (file.exists()) {
            return;
        }
        OutputStream opt = null;
        try {

            opt = new FileOutputStream(file, true);
            opt.write(bits, 0 ,bits.length);
            opt.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (opt != null) {
                try {
                    opt.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns "" when there is no usable network, when the reflective call fails (result stays
     * ""), or when the response has no dst field. The method is looked up by name on a class
     * loaded at run time and called with source "auto" and target "zh".
     */
    public String translation(String text)
    {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            String result = "";
            try {
                Class<?> cls = ImplBasePluginMainActivity.class.getClassLoader().loadClass(
                        "com.baidu.translate.TransApi");
                Method getResult = cls.getDeclaredMethod("getTransResult",String.class,String.class, String.class);
                result = (String) getResult.invoke(cls, text, "auto", "zh");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // Takes the first "dst":"…" value non-greedily; a response containing
            // "src":"hello","dst":"你好" yields 你好.
            Pattern dst=Pattern.compile("dst\":\"(.*?)\"");

            Matcher m=dst.matcher(result);
            if (m.find()) {
                return m.group(1);
            }
            else {
                System.out.println(" 没有匹配到内容....");
            }
        }
        return "";
    }
    public void printmesg(String mesg)
    {
        // Toast.makeText needs a thread with a Looper, so this must be called from such a thread,
        // for example the main thread.
        Toast.makeText(getApplicationContext(), mesg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns the file's text with blank and whitespace-only lines dropped and "\n" after each
     * kept line. A missing file is an IOException, caught here, so it yields ""; only a failing
     * close propagates.
     */
    public static String reader(String path) throws IOException{
        BufferedReader read=null;
        String data="";
        try {
            FileReader reader=new FileReader(path);
            read=new BufferedReader(reader);
            String line;
            while ((line=read.readLine())!=null) {

                if (line.trim().isEmpty()) {
                    continue;
                }
                data+=line+"\n";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (read != null) {
                read.close();
            }
        }
        return data;
    }
    /**
     * Loads "key|value" lines into dic, trimming both parts; lines that do not split into exactly
     * two parts are skipped, so "abc|" (trailing empty dropped by split) is ignored. A value of ""
     * in quotes becomes a single space, and later keys overwrite earlier ones. It always returns
     * "".
     */
    public static String readerdata(String path,Map<String, String> dic) throws IOException{
        BufferedReader read=null;
        try {
            FileReader reader=new FileReader(path);
            read=new BufferedReader(reader);
            String line;
            while ((line=read.readLine())!=null) {

                String[] s = line.split("\\|");
                if (s.length == 2) {
                    String key = s[0].trim();
                    String value = s[1].trim();
                    if (value.equals("\"\"")) {
                        dic.put(key, " ");
                        continue;
                    } else {
                        dic.put(key, value);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (read != null) {
                read.close();
            }
        }
        return "";

    }
    /**
     * Same format as readerdata, but both parts pass through remove_special, which strips double
     * quotes. A quoted empty value therefore arrives here already empty. It returns all lines
     * concatenated without separators, or "" on any failure such as a missing asset.
     */
    public String getFromAssets(String fileName,Map<String, String> dictionary){
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    getResources().getAssets().open(fileName) );
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            String Result="";
            while((line = bufReader.readLine()) != null) {
                String[] s = line.split("\\|");
                if (s.length == 2) {
                    String key = remove_special(s[0].trim());
                    String value = remove_special(s[1].trim());
                    if (value.equals("\"\"")) {
                        dictionary.put(key, "");
                    }
                    else {
                        dictionary.put(key, value);
                    }

                }
                Result += line;
            }
            bufReader.close();
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * For each line with no '|', a key longer than one character is cleaned, lowercased and passed
     * to save, which queues it when it is English and not yet known.
     */
    public String wait_translate(String fileName,Map<String, String> dictionary){
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    getResources().getAssets().open(fileName) );
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            String Result="";
            while((line = bufReader.readLine()) != null) {
                String[] s = line.split("\\|");
                if (s.length == 1) {
                    String key = s[0].trim();
                    if (!key.equals("") && key.length() != 1) {
                        save(remove_special(key).toLowerCase());
                    }

                }
                Result += line;
            }
            bufReader.close();
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Recurses through asset directories. A non-empty listing is treated as a directory; anything
     * else is copied as a file after deleting the old target, in 400 KB chunks. Errors are
     * printed, and the copy stops for that entry.
     */
    public static void copyFilesFromAssets(Context context, String oldPath, String newPath) {
        try {
            //获取assets目录下的所有文件及目录名
            String fileNames[] = context.getAssets().list(oldPath);
            File file = new File(newPath);
            if (fileNames.length > 0) {//如果是目录
                if (!file.exists()) {
                    //如果文件夹不存在，则创建
                    file.mkdirs();
                }
                for (String fileName : fileNames) {
                    copyFilesFromAssets(context, oldPath +"/" + fileName,
                            newPath +"/" + fileName);
                }
            } else {//如果是文件
                file.delete();
                InputStream is = context.getAssets().open(oldPath);
                FileOutputStream fos = new FileOutputStream(new File(newPath));
                try {
                    byte[] buffer = new byte[400 *1024];
                    int byteCount=0;
                    while((byteCount = is.read(buffer))!=-1) {//循环从输入流读取 buffer字节
                        fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                    }
                    fos.flush();//刷新缓冲区
                } finally {
                    is.close();
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Stores the int 40 under the key "language" in the preferences named
     * "<package>.v2.playerprefs".
     */
    private void injectPrefsInt() {
        String prefix = this.getPackageName() + ".v2.playerprefs";
        String key = "language";
        int value = 40;
        InjectUtil.injectPrefsInt(this,prefix,key,value,true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the content view is set, which happens in super.onCreate, so it runs
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


				context_this  = this;



        // If listing set_png fails, the map is never created and readpng cannot look anything up.
        try {
            preReadAtlas();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String path = context_this.getFilesDir() + "/"+ "dictionary.txt";
        try {
            // Asset entries load first and storage entries second, so storage entries override
            // them. On first run the storage file is missing: reader prints the error and returns
            // "", and readerdata catches its own failure.
            getFromAssets("dictionary.txt",translated);
            dic_data = reader(path);
            readerdata(path, translated);
        } catch (IOException e) {
            e.printStackTrace();
        }



        // Runs only after the dictionary and images are loaded.
        super.onCreate(savedInstanceState);

        mRegister(getApplication());

        injectPrefsInt();

        registerCallBack(this);

        // java.util.Timer runs every tick on one background thread, starting at once and then 2000
        // ms after each run, so at most one word is translated per tick.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (index < waite_translate.size()) {
                    if (!isTranslateRuning) {
                        if (istranslate) {
                            isTranslateRuning = true;
                            // Handles only the first pending word found and then breaks, which
                            // also avoids iterating past its own removal.
                            for (String word : waite_translate.keySet()) {
                                if (waite_translate.get(word).equals("1")) {
                                    String dic_word = remove_special(word);
                                    // A word that is empty once cleaned is dropped without a
                                    // network call.
                                    if (dic_word.equals("")) {
                                        waite_translate.remove(word);
                                        break;
                                    }
                                    String data = translation(dic_word);
                                    // Removes every ASCII period from the translation.
                                    data = data.replace(".", "");
                                    if (!(data.equals(""))) {
                                        translated.put(dic_word, data);
                                        // Skips appending when the word appears anywhere in the
                                        // text, even inside a longer entry.
                                        if (!(dic_data.contains(dic_word))) {
                                            // The leading space is trimmed by readerdata on the
                                            // next load.
                                            dic_data += "\r\n "+dic_word + "|" + data;
                                        }
                                    }
                                    // A word that gets no translation is dropped too, so it does
                                    // not block the others; the game queues it again when shown.
                                    waite_translate.remove(word);
                                    break;
                                }
                            }


                            // Rewrites the whole file after every tick that reached this point,
                            // even when nothing was added. fd is only created when dic_data is
                            // non-empty, and the close is guarded by the same test.
                            BufferedWriter fd = null;
                            try {
                                if (!(dic_data.equals("")) ){
                                    fd = new BufferedWriter(
                                            new OutputStreamWriter(new FileOutputStream(path, false)));
                                    fd.write(dic_data);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (!(dic_data.equals("")) ){
                                        fd.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            isTranslateRuning = false;
                        }
                    }
                }
            }
        },0,2000);
    }

    @Override
    protected void onDestroy() {
        // Stops future ticks; a tick already running finishes.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Moves callJava onto the main thread, whatever thread calls this.
     */
    public void onJniCall(String uniq) {
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = uniq;
        handler.sendMessage(msg);
    }

	/**
	 * Returns null for a name not preloaded.
	 */
	public byte[] onReadPNG(String name) {
            return readpng(name);
        }

    /**
     * Sizes the buffer from available() and reads once. Names lose every ".png", so "icon.png" is
     * stored as "icon".
     */
    public void preReadAtlas() throws IOException {
        AssetManager mAssetManager = getAssets();
        String path="set_png";
        String[] names=mAssetManager.list(path);
        mAtlasData = new HashMap<>();
        for (String name:names) {
            InputStream mInputStream = getResources().getAssets().open(path+"/"+name);
            byte[] buffer=new byte[mInputStream.available()];
            mInputStream.read(buffer);
            mInputStream.close();
            mAtlasData.put(name.replace(".png",""),buffer);
        }

    }
    public byte[] readpng(String name)
    {
        if (mAtlasData.get(name)!=null) {
            return mAtlasData.get(name);
        }
        return null;
    }

    /**
     * Matches only when the whole string is ideographs U+4E00–U+9FA5, whitespace or the listed
     * full-width punctuation. "你好 ！" is true, "你好a" is false and "" is false.
     */
    public boolean isContainChinese(String str) {
        String regex = "[\\u3002\\uff1b\\uff0c\\uff1a\\u201c\\u201d\\uff08\\uff09\\u3001\\uff1f\\u300a\\u300b\\u4e00-\\u9fa5\\s！]{1,}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }
    /**
     * True when any run of two or more ASCII letters exists: "ok" is true, "a1" is false.
     */
    public boolean isContainEnglish(String str) {
        String regex = "[A-Za-z]{2,}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.find();
    }
    /**
     * True when the text should stay untranslated. Examples are a single punctuation mark,
     * Chinese-only text, number strings like "$1,250.00", "120 kph", "80km/h", "lv.12", "lvl 3"
     * and "3m 20s". Text containing "@", "fps" or a color, sprite or size tag also counts. Each
     * pattern is compiled anew on every call.
     */
    public boolean isNumberic(String str) {
        String regex = "\\p{P}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        if (m.matches()) {
            return true;
        }


        regex = "[\\u3002\\uff1b\\uff0c\\uff1a\\u201c\\u201d\\uff08\\uff09\\u3001\\uff1f\\u300a\\u300b\\u4e00-\\u9fa5\\s！]{1,}";
        p = Pattern.compile(regex);
        m = p.matcher(str);
        if (m.matches()) {
            return true;
        }

        regex = "[\\p{P} +\\u4e00-\\u9fa5]{1,}";
        p = Pattern.compile(regex);
        m = p.matcher(str);
        if (m.matches()) {
            return true;
        }
        regex = "[0-9.\\$:,]{1,}";
        p = Pattern.compile(regex);
        m = p.matcher(str);
        if (m.matches()) {
            return true;
        }
        regex = "[0-9 ]*kph";
        p = Pattern.compile(regex);
        m = p.matcher(str);
        if (m.matches()) {
            return true;
        }
        // Uses find, so a tag anywhere in the string counts.
        regex = "</color>\\\"|<color|<sprite|<size";
        p = Pattern.compile(regex);
        m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        regex = "[0-9]*km/h";
        p = Pattern.compile(regex);
        m = p.matcher(str);
        if (m.matches()) {
            return true;
        }

        regex = "lv.[0-9]*";
        p = Pattern.compile(regex);
        m = p.matcher(str);
        if (m.matches()) {
            return true;
        }
        regex = "[0-9mM]{1,}";
        p = Pattern.compile(regex);
        m = p.matcher(str);
        if (m.matches()) {
            return true;
        }
        String string ="@";
        Pattern p2 = Pattern.compile(string);
        Matcher m2 = p2.matcher(str);
        if (m2.find()) {
            return true;
        }
        string ="[0-9 \\+]{1,}";
        p2 = Pattern.compile(string);
        m2 = p2.matcher(str);
        if (m2.matches()) {
            return true;
        }

        /*fps*/
        string ="fps";
        p2 = Pattern.compile(string);
        m2 = p2.matcher(str);
        if (m2.find()) {
            return true;
        }
        string ="lvl [0-9]*";
        p2 = Pattern.compile(string);
        m2 = p2.matcher(str);
        if (m2.matches()) {
            return true;
        }

        string ="[0-9 ]*m [0 -9]*s";
        p2 = Pattern.compile(string);
        m2 = p2.matcher(str);
        if (m2.matches()) {
            return true;
        }

        return false;
    }
    /**
     * Strips line breaks (real and escaped), quotes, braces, pipes and backslashes, then unwraps
     * color tags. For example, "<color=#fff>play</color>" becomes "play"; sprite tags and leftover
     * opening color tags are removed.
     */
    public String remove_special(String string)
    {
        string = string.replaceAll("\n", "");
        string = string.replaceAll("\\r", "");
        string = string.replaceAll("\\\\r", "");
        string = string.replaceAll("\\\\n", "");
        string = string.replaceAll("\"", "");
        string = string.replaceAll("\\}", "");
        string = string.replaceAll("\\{", "");
        string = string.replaceAll("\\|", "");
        string = string.replaceAll("\\\\", "");

        string = string.replaceAll("\\<color\\=.*.?\\>(.*.?)</color>", "$1");

        string = string.replaceAll("\\<sprite name\\=.*?>", "");
        string = string.replaceAll("\\<color.*?>", "");
        
        return string;
    }
    /**
     * Non-English text comes back unchanged. Markup-bearing text returns its translation or ""
     * while queueing the unknown part. Plain text is looked up whole. If that fails, the text is
     * split at digit runs: known pieces are replaced and unknown English pieces are queued. For
     * example, with "level" known as 等级, "level 12 complete" becomes "等级 12 complete", and
     * "complete" is queued.
     */
    public String save(String string) {
        if (!isContainEnglish(string)) {
            return string;
        }
        if (isNumberic(string)) {


            // Enters only when ">" exists and ",<" follows it. For "<size=30>go,</size>" the text
            // between them is "go".
            if (!(string.indexOf(">") == -1||string.indexOf(",<") < string.indexOf(">"))) {
                String temp = string.substring(string.indexOf(">")+1,string.indexOf(",<"));
                if (isContainChinese(temp)) {
                    return "";
                }
                if (translated.containsKey(temp)) {
                    return string.replace(temp,translated.get(temp));
                }

                String dic_word = remove_special(temp);
                if (isNumberic(dic_word)) {
                    return "";
                }
                waite_translate.put(dic_word,"1");
                               return "";
            }

            else
            if (string.contains("<color=")) {
                String dic_word = remove_special(string);
                if (isNumberic(dic_word)) {
                    return "";
                }
                if (translated.containsKey(dic_word)) {
                    return  translated.get(dic_word);
                }
                waite_translate.put(dic_word,"1");
                return "";
            }
            else
            if (string.contains("<size=")) {

                String  dic_word = remove_special(string);
                String new_string =  dic_word.replaceAll("\\d+", "").trim();
                if (translated.containsKey(new_string)) {
                    return  dic_word.replace(new_string, translated.get(new_string));
                }
                return "";
            }
            return "";
        }
        string = remove_special(string.trim().replaceAll("\\\\r", ""));

        if (translated.containsKey(string)) {
            return translated.get(string);
        }

        String  dic_word = remove_special(string);
        // An all-digit string splits into no pieces.
        String[] pieces = dic_word.split("[0-9]{1,}");
        if (pieces.length > 0) {
            for (int i  = 0;i < pieces.length;i++) {
                pieces[i] = remove_special(pieces[i]).trim();
                if (translated.containsKey(pieces[i])) {
                    dic_word = dic_word.replace(pieces[i], translated.get(pieces[i]));
                    continue;
                }
                if (isContainEnglish( remove_special(pieces[i])) && !isNumberic( remove_special(pieces[i]))) {
                    waite_translate.put(pieces[i],"1");
                }
            }
            return dic_word;
        }
        return "";
    }

    /**
     * Lowercases the text and drops newlines. The first matching fixed phrase is replaced in place
     * and returned with the rest kept, so "package ends in 2h" becomes "礼包剩余时间 2h". Anything else
     * goes to save.
     */
    public String onTranslate(String string)
    {
        if (istranslate) {
            string = string.toLowerCase();
            string = string.replaceAll("\n", "");
            if (string.contains("package ends in")) {
                string = string.replace("package ends in", "礼包剩余时间");
                return string;
            }
            if (string.contains("daily missions refresh in")) {
                string = string.replace("daily missions refresh in", "每日任务刷新时间");
                return string;
            }
            if (string.contains("begin turn")) {
                string = string.replace("begin turn", "回合开始");
                return string;
            }
            if (string.contains("hit a wrong ball")) {
                string = string.replace("hit a wrong ball", "打错了球了");
                return string;
            }
            if (string.contains("potted the cue ball")) {
                string = string.replace("potted the cue ball", "把主球打的落花流水");
                return string;
            }

            return save(string);
        }
        return "";
    }
    /**
     * Bound to the main looper; any other message code is ignored.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                String uniq = (String) msg.obj;
                callJava(uniq);
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is attached before mInit receives it.
        super.attachBaseContext(newBase);
        mInit(newBase);
    }
	/**
	 * "videoeverything" shows a video ad and reports to onACB only when a reward is granted;
	 * "Interstitial" shows an interstitial. Any other name only reaches the log, which receives
	 * every name.
	 */
	protected void callJava(String msg)
    {
        switch (msg) {
            case "videoeverything":
                middleClass.getInstance().Video(true,new MiddleADCallBack() {
                    @Override
                    public void ADreward(boolean isReward) {
                        Log.d("======>>>>",  "position:" +msg);
                        if (isReward) {
                            Log.d("======>>>>",  "isReward:" +isReward);
                            onACB(msg,isReward);
                        }
                    }
                });
                break;
            case "Interstitial":
                middleClass.getInstance().InsertAD(false);
                break;
            default:break;
        }
        Log.d("MyAds", msg);
    }


    /**
     * Logs the text before and after sensitive words are replaced with "*".
     */
    public String sensitive(String string)
    {
        Logger.log(string);
        string = SensitiveFilterService.getInstance(this).replaceSensitiveWord(string,1,"*" );
        Logger.log( string );
        return string;
    }
}
