/*
 * Loads a word list into a set once per process and masks matches in text by scanning left to
 * right, trying at each position every substring up to the longest listed word. The single
 * instance is built on the first call to getInstance from that call's Context, and later contexts
 * are ignored. If the asset cannot be read, the set stays empty and text passes through unchanged.
 */
package com.pritatec.sdk;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * Masks the words listed in the asset sensitive_words.txt, one word a line.
 */
public class SensitiveFilterService {
    private static SensitiveFilterService instance;

    private final Set<String> words = new HashSet<>();
    /**
     * Length of the longest listed word, which bounds the substring window; it stays 0 when the
     * list is empty, so no substring is ever tried.
     */
    private int maxLength = 0;

    private SensitiveFilterService(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("sensitive_words.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    words.add(line);
                    maxLength = Math.max(maxLength, line.length());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized SensitiveFilterService getInstance(Context context) {
        if (instance == null) {
            instance = new SensitiveFilterService(context);
        }
        return instance;
    }

    /**
     * Replaces each character of every listed word found in txt with replaceChar. At a position,
     * matchType 1 takes the shortest listed word that matches and 2 the longest.
     */
    public String replaceSensitiveWord(String txt, int matchType, String replaceChar) {
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < txt.length()) {
            int length = 0;
            // The window is clipped at the end of txt; for example, with maxLength 3 at i=4 of a
            // 5-character text, only end=5 is tried.
            for (int end = i + 1; end <= Math.min(txt.length(), i + maxLength); end++) {
                if (words.contains(txt.substring(i, end))) {
                    length = end - i;
                    // Without the break the loop keeps scanning, so any matchType other than 1
                    // ends with the longest match.
                    if (matchType == 1) {
                        break;
                    }
                }
            }
            if (length == 0) {
                result.append(txt.charAt(i++));
                continue;
            }
            // One replaceChar per matched character, so the output keeps the input's length only
            // when replaceChar is a single character.
            for (int j = 0; j < length; j++) {
                result.append(replaceChar);
            }
            i += length;
        }
        return result.toString();
    }
}
