// Stand-in for the Youdao SDK (com.youdao.sdk.ydtranslate.Translate): the answer to a text
// lookup, read from the server's JSON (see com/youdao/PROTOCOL.md). Serializable, since the app
// passes it in an Intent, and plain fields, since the app logs it with Gson.
package com.youdao.sdk.ydtranslate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Translate implements Serializable {

    private int errorCode = -1;
    private String query;
    private ArrayList<String> translations = new ArrayList<>();
    private ArrayList<String> explains = new ArrayList<>();
    private String ukPhonetic;
    private String usPhonetic;
    private String ukSpeakUrl;
    private String usSpeakUrl;
    private ArrayList<WebExplain> webExplains = new ArrayList<>();
    private String moreUrl;

    /**
     * Reads errorCode, query, translation, basic{uk-phonetic, us-phonetic, uk-speech, us-speech,
     * explains}, web[{key, value}] and webdict.url. An unreadable answer keeps errorCode -1.
     */
    public Translate(String json) {
        try {
            JSONObject object = new JSONObject(json);
            errorCode = object.optInt("errorCode", -1);
            query = object.optString("query", null);
            addStrings(translations, object.optJSONArray("translation"));
            JSONObject basic = object.optJSONObject("basic");
            if (basic != null) {
                ukPhonetic = basic.optString("uk-phonetic", null);
                usPhonetic = basic.optString("us-phonetic", null);
                ukSpeakUrl = basic.optString("uk-speech", null);
                usSpeakUrl = basic.optString("us-speech", null);
                addStrings(explains, basic.optJSONArray("explains"));
            }
            JSONArray web = object.optJSONArray("web");
            if (web != null) {
                for (int i = 0; i < web.length(); i++) {
                    JSONObject item = web.getJSONObject(i);
                    List<String> means = new ArrayList<>();
                    addStrings(means, item.optJSONArray("value"));
                    webExplains.add(new WebExplain(item.optString("key"), means));
                }
            }
            JSONObject webdict = object.optJSONObject("webdict");
            if (webdict != null) {
                moreUrl = webdict.optString("url", null);
            }
        } catch (JSONException e) {
            Log.w("translate parse", e);
        }
    }

    private static void addStrings(List<String> list, JSONArray array) throws JSONException {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        }
    }

    /** 0 on success, else the server's errorCode (-1 when the answer could not be read). */
    public int getErrorCode() {
        return errorCode;
    }

    public String getQuery() {
        return query;
    }

    public List<String> getTranslations() {
        return translations;
    }

    public List<String> getExplains() {
        return explains;
    }

    public String getUkPhonetic() {
        return ukPhonetic;
    }

    public String getUsPhonetic() {
        return usPhonetic;
    }

    public List<WebExplain> getWebExplains() {
        return webExplains;
    }

    public String getUKSpeakUrl() {
        return ukSpeakUrl;
    }

    public String getUSSpeakUrl() {
        return usSpeakUrl;
    }

    /**
     * Opens the answer's "more" page (webdict.url) in a viewer; does nothing when there is none.
     */
    public void openMore(Context context) {
        if (TextUtils.isEmpty(moreUrl)) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreUrl)));
    }
}
