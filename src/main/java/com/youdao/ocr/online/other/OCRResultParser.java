/*
 * Parses the JSON text held by an OCRResult into its error code, page metadata and a tree of
 * regions, lines and words, each carrying a four-corner bounding box. parseResult reads the outer
 * object, re-parses the text under "Result" as a second object, then walks regions, lines and
 * words in turn; every level passes its "boundingBox" string to parseBoundingBox. Regions are
 * appended to the result's existing list. Any exception ends parsing and is only logged, so a
 * result can be left partly filled.
 */
package com.youdao.ocr.online.other;

import android.graphics.Point;
import android.util.Log;

import com.youdao.ocr.online.Line;
import com.youdao.ocr.online.OCRResult;
import com.youdao.ocr.online.Rect_Line;
import com.youdao.ocr.online.Region;
import com.youdao.ocr.online.Word;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OCRResultParser {

    public static void parseResult(OCRResult result, String lanType) {
        try {
            JSONObject object = new JSONObject(result.getJson());
            // A missing errorCode gives "", which parseInt rejects; the exception is caught below,
            // so no other field gets set.
            result.setErrorCode(Integer.parseInt(object.optString("errorCode")));
            String ret = object.optString("Result");
            JSONObject jsonObject = new JSONObject(ret);
            result.setLanguage(lanType);
            result.setOrientation(jsonObject.optString("orientation"));
            // Set only when present, so otherwise the result keeps whatever angle it already had.
            if (jsonObject.has("textAngle")) {
                result.setTextAngle(jsonObject.getInt("textAngle"));
            }


            result.setExif(jsonObject.optString("exif"));
            result.setScene(jsonObject.optString("scene"));

            // getJSONArray throws when "regions" is absent; the catch then leaves the region list
            // untouched.
            JSONArray regionsArray = jsonObject.getJSONArray("regions");
            for (int i = 0; i < regionsArray.length(); ++i) {
                JSONObject regionObj = regionsArray.getJSONObject(i);
                Region region = new Region();
                parseRegion(region, regionObj);
                // A region is added only after all its lines have parsed, but regions added before
                // a failure stay in the list.
                result.getRegions().add(region);
            }
        } catch (Exception e) {
            Log.w("ocr parse", e);
        }
    }

    private static void parseRegion(Region region, JSONObject jsonObject) throws JSONException {
        region.setBoundingBox(parseBoundingBox(jsonObject.getString("boundingBox")));
        // isNull is true both for a missing key and for a JSON null, and in either case the region
        // keeps an empty line list.
        if (!jsonObject.isNull("lines")){
            JSONArray lineArray = jsonObject.getJSONArray("lines");
            for (int i = 0; i < lineArray.length(); ++i) {
                JSONObject lineObj = lineArray.getJSONObject(i);
                Line line = parseLine(lineObj);
                region.getLines().add(line);
            }
        }

    }

    private static Line parseLine(JSONObject jsonObject) throws JSONException {
        Line line = new Line();
        line.setBoundingBox(parseBoundingBox(jsonObject.getString("boundingBox")));
        // Unlike "lines", "words" is required: if it is absent, the exception aborts the whole
        // parse.
        JSONArray wordsArray = jsonObject.getJSONArray("words");
        for (int i = 0; i < wordsArray.length(); ++i) {
            JSONObject wordObj = wordsArray.getJSONObject(i);
            Word word = parseWord(wordObj);
            line.getWords().add(word);
        }
        return line;
    }

    private static Word parseWord(JSONObject jsonObject) throws JSONException {
        Word word = new Word();
        String boundingBox = jsonObject.getString("boundingBox");
        word.setText(jsonObject.getString("word"));
        word.setBoundingBox(parseBoundingBox(boundingBox));
        return word;
    }

    /**
     * Reads up to eight comma-separated integers as x,y pairs for left-top, right-top,
     * right-bottom and left-bottom, in that order; missing trailing values become 0. For example
     * "10,20,30,20,30,40,10,40" gives (10,20), (30,20), (30,40), (10,40), and "5,6" gives (5,6)
     * and then three (0,0) corners. Blank or non-numeric parts, including spaces, throw
     * NumberFormatException.
     */
    private static Rect_Line parseBoundingBox(String boundingBoxStr) {
        Rect_Line box = new Rect_Line();
        String[] points = boundingBoxStr.split(",");
        if (points != null && points.length > 0) {
            int x1 = Integer.parseInt(points[0]);
            int y1 = points.length > 1 ? Integer.parseInt(points[1]) : 0;
            int x2 = points.length > 2 ? Integer.parseInt(points[2]) : 0;
            int y2 = points.length > 3 ? Integer.parseInt(points[3]) : 0;
            int x3 = points.length > 4 ? Integer.parseInt(points[4]) : 0;
            int y3 = points.length > 5 ? Integer.parseInt(points[5]) : 0;
            int x4 = points.length > 6 ? Integer.parseInt(points[6]) : 0;
            int y4 = points.length > 7 ? Integer.parseInt(points[7]) : 0;
            Point p1 = new Point(x1, y1);
            Point p2 = new Point(x2, y2);
            Point p3 = new Point(x3, y3);
            Point p4 = new Point(x4, y4);
            box.setLeftTop(p1);
            box.setRightTop(p2);
            box.setRightBottom(p3);
            box.setLeftBottom(p4);
        }
        return box;
    }

}
