/*
 * Turns placeholder tokens of the form {type|group|key|rank} in page text into display text or
 * link HTML, using a parameter map that loadParams builds from XML. That map must be filled first:
 * it maps each param id to a ChapterGroup whose extras map item ids to Entry objects, and "param"
 * tokens are looked up as group, then key. resolvePlaceholders returns plain text, while
 * fillContentLinks also records each token as a Record on the PageInfo and swaps in link HTML.
 */
package galvonia.wolwal.mobile.dao;

import android.util.Log;
import android.util.Xml;

import galvonia.wolwal.mobile.model.ChapterGroup;
import galvonia.wolwal.mobile.model.Entry;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.model.Record;
import galvonia.wolwal.mobile.util.ResourceHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class ParamDao {

    public static HashMap<String, ChapterGroup> paramMap = null;
    public static HashMap<String, ChapterGroup> linkMap = null;
    //获取
    public static String resolvePlaceholders(
            String raw,
            HashMap params) {
        try {
            String content = raw;
            // Placeholders look like {type|group|key|rank}
            Pattern p = Pattern.compile("\\{\\w+\\|\\w+\\|[^\\|]+\\|\\d+\\}");
            Matcher m = p.matcher(raw);
            StringBuffer sb = new StringBuffer();
            boolean result = m.find();
            while(result) {
                String key = m.group(0);
                // Stripping the braces and splitting on pipes yields the four fields the pattern
                // fixed; {param|color|red|2} gives param, color, red and 2.
                String[] array=key.substring(1, key.length()-1).split("\\|");
                //(1)build label
                String p1 = array[0];
                String p2 = array[1];
                String p3 = array[2];
                String altLabel = "";

                // The group named by the second field is fetched and the entry keyed by the third
                // supplies the body; a missing group or entry throws into the catch and the raw
                // text is returned. A type other than param or input is replaced by an empty
                // string.
                if(p1.equals("param")){
                    ChapterGroup group=(ChapterGroup)params.get(p2);
                    HashMap code=group.getExtras();
                    Entry entry =(Entry)code.get(p3);
                    altLabel=entry.getBody();
                }
                else if(p1.equals("input")){
                    altLabel=p3;
                }
                // appendReplacement reads '$' and '\' in the replacement as group references and
                // escapes, so such characters in an entry body alter the output or throw into the
                // fallback.
                m.appendReplacement(sb,altLabel);
                result = m.find();
            }

            // Copies the text after the last token, so a string with no tokens comes back
            // unchanged.
            m.appendTail(sb);
            content=sb.toString();
            return content;
        }catch(Exception ex) {
            // fall back to the raw text
        }
        return raw;
    }
    //转化页面
    public static void fillContentLinks(
            PageInfo pageInfo,
            HashMap params) {
        String line = "";
        try {
            line = pageInfo.getDetail();
            // The item list is replaced before parsing, so a PageInfo filled twice keeps only the
            // links of the last call.
            pageInfo.setItems(new ArrayList());
            //解析超链接
            // Placeholders look like {type|group|key|rank}
            Pattern p = Pattern.compile("\\{\\w+\\|\\w+\\|[^\\|]+\\|\\d+\\}");
            Matcher m = p.matcher(line);

            StringBuffer sb = new StringBuffer();
            boolean result = m.find();

            while(result) {
                Record info = new Record();
                String key = m.group(0);
                // The whole token, braces included, becomes the record key.
                info.setKey(key);
                String[] array=key.substring(1, key.length()-1).split("\\|");
                //(1)build label
                String p1 = array[0];
                String p2 = array[1];
                String p3 = array[2];
                String p4 = array[3];
                String altLabel = "";

                info.setCode(p1);
                info.setKind(p2);
                info.setAltLabel(p3);
                // The pattern guarantees digits, but a rank beyond int range still throws
                // NumberFormatException and sends the page to the catch.
                info.setRank(Integer.parseInt(p4));

                if(p1.equals("param")){
                    ChapterGroup group=(ChapterGroup)params.get(p2);
                    HashMap code=group.getExtras();
                    Entry entry =(Entry)code.get(p3);
                    altLabel=entry.getBody();
                }
                else if(p1.equals("input")){
                    altLabel=p3;
                }
                info.setAltKind(altLabel);
                //(2)build html link
                String html = ResourceHelper.buildLinkHtml(info);
                m.appendReplacement(sb,html);
                //(3)fill list
                pageInfo.getItems().add(info);
                result = m.find();
            }
            m.appendTail(sb);
            line=sb.toString();
            pageInfo.setFallbackName(line);
            // Links are sorted by alt label, which here holds the third token field, not by their
            // position in the text.
            Collections.sort(pageInfo.getItems(), new LinkComparator());
        }
        catch(Exception Ex) {
            Log.e("ParamDao", "PatternLinks:::" + Ex.toString());
            // On failure the fallback name gets the original detail text, and the item list keeps
            // the records added so far, unsorted.
            pageInfo.setFallbackName(line);
        }
    }

    /**
     * Reads param elements holding item children; each param becomes a ChapterGroup put into
     * params under its id when its end tag is reached, and a later param or item with the same id
     * replaces the earlier one. An item before any param has no map to go into and throws, which
     * is logged and stops parsing with earlier groups kept.
     */
    public static void loadParams(InputStream ins,HashMap params) {
        ChapterGroup group = null;
        HashMap codes=null;
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setInput(ins,"utf-8");
            int eventType = xmlPullParser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT) {
                // getName returns null for text and document events, which the equals checks below
                // tolerate.
                String name = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;

                    case XmlPullParser.START_TAG:
                        if("param".equals(name)) {
                            group = new ChapterGroup();
                            codes = new HashMap();
                            group.setName(xmlPullParser.getAttributeValue(null, "id"));
                            group.setUrl(xmlPullParser.getAttributeValue(null, "value"));
                        }
                        if("item".equals(name)) {
                            Entry entry = new Entry();
                            entry.setId(xmlPullParser.getAttributeValue(null, "id"));
                            entry.setTitle(xmlPullParser.getAttributeValue(null, "sort"));
                            // nextText leaves the parser on the item end tag and the next() at the
                            // bottom moves past it, so item end tags never reach the switch.
                            entry.setBody(xmlPullParser.nextText());
                            codes.put(entry.getId(), entry);
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        if("param".equals(name)) {
                            group.setExtras(codes);
                            params.put(group.getName(), group);
                        }

                        break;
                }
                eventType = xmlPullParser.next();
            }
        }
        catch(Exception ex) {
            Log.e("ParamDao", "LoadParamEntity:" + ex.toString());
        }
    }
}
