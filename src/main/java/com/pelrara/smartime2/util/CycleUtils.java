/*
 * Helpers for display text and for a seven-position weekday pattern. formatJson and formatXml
 * pretty-print a string and fall back to the input when it cannot be parsed. toDayBits splits a
 * pattern such as "1010000" into one-character entries, weekdaysToText turns those entries into
 * localized weekday names, and joinBits joins them back into a single string.
 */
package com.pelrara.smartime2.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelrara.smartime2.R;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CycleUtils {

    /**
     * 获取十进制格式化模式
     */
    public static String formatDecimalPattern(int length){
        // formatDecimalPattern(2) gives "%.2f", which can be passed to String.format.
        String pattern = "%."+length+"f";
        return pattern;
    }

    /**
     * 格式化json字符串
     */
    public static String formatJson(String jsonStr) {
        // Empty or null input returns a fixed placeholder text instead of null.
        if (TextUtils.isEmpty(jsonStr)) {
            return "Empty/Null json content";
        }
        try {
            jsonStr = jsonStr.trim();
            // Only text starting with '{' or '[' is parsed and re-indented by 4 spaces. Any other
            // text, or JSON that fails to parse, comes back trimmed but otherwise unchanged.
            if (jsonStr.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonStr = jsonObject.toString(4);
            } else if (jsonStr.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                jsonStr = jsonArray.toString(4);
            }
        } catch (JSONException e) {
        }

        return jsonStr;
    }

    public static String formatXml(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return "Empty/Null xml content";
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            // A transformer with no stylesheet copies the input as it is, so its only effect is
            // the indentation requested below. The indent-amount key sets two spaces per level.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // Inserts a line break after the first '>' of the output. On a TransformerException
            // the untouched input is returned.
            xml = xmlOutput.getWriter().toString().replaceFirst(">", ">\n");
        } catch (TransformerException e) {
        }

        return xml;
    }

    /**
     * Each character becomes its own entry, so "101" gives ["1", "0", "1"], and the length is not
     * checked. Null or empty input gives seven "0" entries.
     */
    public static ArrayList<String> toDayBits(String bits) {
        ArrayList<String> result = new ArrayList<String>(7);
        if(!TextUtils.isEmpty(bits)){
            char[] chars = bits.toCharArray();
            for (int i=0; i<chars.length; i++) {
                result.add(String.valueOf(chars[i]));
            }
        }else{
            for (int i=0; i<7; i++) {
                result.add("0");
            }
        }
        return result;
    }

    /**
     * Index 0 is Monday through index 6 Sunday. Each "1" appends that day's name and a space, so
     * the result ends in a space. Entries past index 6 are ignored, and with no "1" at all the
     * only_once string is returned.
     */
    public static String weekdaysToText(Context context, ArrayList<String> data){
        String weekDays = "";
        String day = "";
        for(int i=0; i<data.size(); i++){
            day = data.get(i);
            if(i==0 && day.equals("1")){
                weekDays += context.getResources().getString(R.string.monday) + " ";
            }
            if(i==1 && day.equals("1")){
                weekDays += context.getResources().getString(R.string.tuesday) + " ";
            }
            if(i==2 && day.equals("1")){
                weekDays += context.getResources().getString(R.string.wednesday) + " ";
            }
            if(i==3 && day.equals("1")){
                weekDays += context.getResources().getString(R.string.thursday) + " ";
            }
            if(i==4 && day.equals("1")){
                weekDays += context.getResources().getString(R.string.friday) + " ";
            }
            if(i==5 && day.equals("1")){
                weekDays += context.getResources().getString(R.string.saturday) + " ";
            }
            if(i==6 && day.equals("1")){
                weekDays += context.getResources().getString(R.string.sunday) + " ";
            }
        }
        if(TextUtils.isEmpty(weekDays)){
            weekDays += context.getResources().getString(R.string.only_once);
        }
        return weekDays;
    }

    /**
     * Concatenates the entries in order, undoing toDayBits: ["1", "0", "1"] gives "101". A null or
     * empty list gives "".
     */
    public static String joinBits(ArrayList<String> days) {
        StringBuilder builder = new StringBuilder();
        if ((null != days) && (days.size() >0)) {
            Iterator iterator = days.iterator();
            while (iterator.hasNext()) {
                String day =  (String) iterator.next();
                builder.append(day);
            }
        }
        return builder.toString();
    }
}
