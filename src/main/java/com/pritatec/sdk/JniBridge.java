package com.pritatec.sdk;

/**
 * The callbacks the native side calls on the object handed to registerCallBack.
 */
public interface JniBridge {
    void onJniCall(String uniq);

    byte[] onReadPNG(String name);

    String onTranslate(String string);
}
