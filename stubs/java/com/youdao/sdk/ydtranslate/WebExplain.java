// Stand-in for the Youdao SDK (com.youdao.sdk.ydtranslate.WebExplain): one web phrase of a
// lookup ("web" entry: key and its meanings).
package com.youdao.sdk.ydtranslate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebExplain implements Serializable {

    private final String key;
    private final ArrayList<String> means;

    WebExplain(String key, List<String> means) {
        this.key = key;
        this.means = new ArrayList<>(means);
    }

    public String getKey() {
        return key;
    }

    public List<String> getMeans() {
        return means;
    }
}
