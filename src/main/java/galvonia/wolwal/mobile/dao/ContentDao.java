/*
 * Parses a content document into ItemGroup objects, each holding a list of PageInfo pages, and
 * appends them to the caller's list. Each page's value text is scanned for brace-delimited link
 * tokens. Each token becomes a Record and is replaced in the text by HTML from
 * ResourceHelper.buildLinkHtml. The rewritten text is stored as the page's fallback name, while
 * the raw text stays as its detail. linkMap supplies the replacement text for param tokens, and
 * any failure outside the per-page link step ends the parse with an exception for the caller.
 */
package galvonia.wolwal.mobile.dao;

import android.util.Log;
import android.util.Xml;

import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.model.ChapterGroup;
import galvonia.wolwal.mobile.model.Entry;
import galvonia.wolwal.mobile.model.ItemGroup;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.model.Record;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class ContentDao
{
    /*
     * Reads item groups with their contents; {action|key|label|rank} tokens in a content value become links.
     */
    public static void loadContents(InputStream inputStream, List itemGroupList, String path,
        HashMap linkMap)
    {

        XmlPullParser xmlPParser = Xml.newPullParser();
        try
        {
            xmlPParser.setInput(inputStream, "utf-8");
            int eventType = xmlPParser.getEventType();
            // These hold the current group, page and page list. They are set on start tags and
            // consumed on the matching end tags, so content elements must sit inside an item
            // element.
            ItemGroup parentItemGroup = null;
            PageInfo item = null;
            List itemDetails = null;
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                // The name is null for text events; the literal-first equals calls below handle
                // that.
                String name = xmlPParser.getName();
                switch (eventType)
                {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:
                        if ("item".equals(name))
                        {
                            parentItemGroup = new ItemGroup();
                            itemDetails = new ArrayList();
                            parentItemGroup.setGroupKey(xmlPParser.getAttributeValue(null, "id"));
                            parentItemGroup.setTitle(xmlPParser.getAttributeValue(null, "value"));

                        }
                        if ("content".equals(name))
                        {
                            item = new PageInfo();
                            item.setItems(new ArrayList());
                            item.setTitle(xmlPParser.getAttributeValue(null, "id"));

                            // audio_start goes to total and audio_end to loaded. end is parsed
                            // only when start is non-empty, and a missing or non-numeric value
                            // throws and ends the whole parse.
                            String start = xmlPParser.getAttributeValue(null, "audio_start");
                            String end = xmlPParser.getAttributeValue(null, "audio_end");
                            if (start != null && !start.equals(""))
                            {
                                item.setTotal(Integer.parseInt(start));
                                item.setLoaded(Integer.parseInt(end));
                            }
                            String strContent = xmlPParser.getAttributeValue(null, "value");
                            item.setDetail(strContent);
                            try
                            {

                                // Matches {word|word|text|digits}, where the third part may hold
                                // any characters except a pipe, for example {param|colors|red|2}.
                                Pattern pattern = Pattern.compile("\\{\\w+\\|\\w+\\|[^\\|]+\\|\\d+\\}");
                                Matcher matcher = pattern.matcher(strContent);
                                StringBuffer sb = new StringBuffer();
                                boolean containsPattern = matcher.find();
                                while (containsPattern)
                                {
                                    Record ir = new Record();
                                    String group = matcher.group(0);
                                    ir.setKey(group);

                                    // Strips the braces and splits on pipes: {param|colors|red|2}
                                    // gives code param, kind colors, alt label red and rank 2.
                                    String[] str = group.substring(1, group.length() - 1).split("\\|");
                                    ir.setCode(str[0]);
                                    ir.setKind(str[1]);
                                    ir.setAltLabel(str[2]);
                                    ir.setRank(Integer.parseInt(str[3]));

                                    String value = "";
                                    // A param token looks up the group named by the kind in
                                    // linkMap and takes the body of the entry named by the third
                                    // part. An input token uses the third part itself, and any
                                    // other code leaves an empty alt kind. A missing group or
                                    // entry throws, which sends the page to the inner catch.
                                    if (str[0].equals("param"))
                                    {
                                        ChapterGroup idlg = (ChapterGroup) linkMap.get(str[1]);
                                        value = ((Entry) idlg.getExtras().get(str[2])).getBody();
                                    }
                                    else if (str[0].equals("input"))
                                    {
                                        value = str[2];
                                    }

                                    ir.setAltKind(value);

                                    String link = ResourceHelper.buildLinkHtml(ir);

                                    // Copies the text before this token, then the link, into sb;
                                    // appendTail adds the text after the last token once the loop
                                    // ends.
                                    matcher.appendReplacement(sb, link);
                                    item.getItems().add(ir);

                                    containsPattern = matcher.find();
                                }
                                matcher.appendTail(sb);
                                item.setFallbackName(sb.toString());
                                // LinkComparator orders the page's records only after all tokens
                                // are collected.
                                Collections.sort(item.getItems(), new LinkComparator());
                            }
                            catch (Exception ex)
                            {
                                // On a link error the page keeps the unmodified value as its
                                // fallback name, together with any records added before the
                                // failure.
                                Log.e("ContentDao", "PatternLinks:::" + ex.toString());
                                item.setFallbackName(strContent);
                            }

                            // Every page records the path the caller passed, whatever the link
                            // outcome.
                            item.setSummary(path);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("item".equals(name))
                        {
                            // A group is added only on its closing tag, so only fully closed items
                            // reach the list.
                            parentItemGroup.setEntries(itemDetails);
                            itemGroupList.add(parentItemGroup);
                        }
                        if ("content".equals(name))
                        {
                            // A page joins the current item's list only when its content tag
                            // closes.
                            itemDetails.add(item);

                        }
                        break;
                }
                eventType = xmlPParser.next();
            }
        }
        catch (Exception e)
        {
            Log.e("ContentDao", "LoadContentEntity:::::" + e.toString());
            // The caller gets a new bare Exception rather than the parse error, which is only
            // logged. It is thrown as checked without a throws clause.
            throw sneakyThrow(new Exception());
        }
    }

    /*
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so a checked Throwable passes here without being
        // declared. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
