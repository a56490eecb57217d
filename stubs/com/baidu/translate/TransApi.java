// Stand-in for the online translate API's client: no network. It answers in the API's JSON reply
// form, translating word by word from a small English-to-Chinese table; unknown words stay as they are.
package com.baidu.translate;

import java.util.HashMap;
import java.util.Map;

public class TransApi {
    private static final Map<String, String> WORDS = new HashMap<>();

    static {
        String[] pairs = {"start", "开始", "game", "游戏", "win", "胜利", "lose", "失败", "coins", "金币",
                "shop", "商店", "ball", "球", "table", "球桌", "daily", "每日", "bonus", "奖励"};
        for (int i = 0; i < pairs.length; i += 2) {
            WORDS.put(pairs[i], pairs[i + 1]);
        }
    }

    public static String getTransResult(String query, String from, String to) {
        StringBuilder dst = new StringBuilder();
        boolean lastKnown = true;
        for (String word : query.trim().split("\\s+")) {
            String known = WORDS.get(word.toLowerCase());
            if (dst.length() > 0 && (known == null || !lastKnown)) {
                dst.append(' ');
            }
            dst.append(known != null ? known : word);
            lastKnown = known != null;
        }
        return "{\"from\":\"en\",\"to\":\"" + to + "\",\"trans_result\":[{\"src\":\"" + query
                + "\",\"dst\":\"" + dst + "\"}]}";
    }
}
