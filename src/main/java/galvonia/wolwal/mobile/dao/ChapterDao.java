/*
 * Parses chapter XML into ItemInfo objects keyed by alias, then merges a second listing into those
 * same objects. loadChapters fills the map and must run first. checkChapters only updates entries
 * that are already present, so the map is the state both methods share. Each method reads its
 * stream once with a pull parser. On the first exception it logs and stops, and whatever was put
 * or updated so far stays in the map.
 */
package galvonia.wolwal.mobile.dao;

import android.util.Log;
import android.util.Xml;

import galvonia.wolwal.mobile.model.ItemInfo;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class ChapterDao
{
    public static void loadChapters(InputStream inputStream, HashMap chapterMap)
    {
        XmlPullParser xmlPParser = Xml.newPullParser();
        try
        {
            xmlPParser.setInput(inputStream, "utf-8");
            int eventType = xmlPParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                // This check runs on every event, so end tags and text events (whose name is null)
                // pass through. Only a chapter start tag does any work below.
                if ("chapter".equals(xmlPParser.getName()))
                {
                    switch (eventType)
                    {
                        case XmlPullParser.START_TAG:

                            ItemInfo chapter = new ItemInfo();
                            // Attributes map by position, not by name: id to code, code to name,
                            // alias to path, tab to url, online to version, value to size.
                            chapter.setCode(xmlPParser.getAttributeValue(null, "id"));
                            chapter.setName(xmlPParser.getAttributeValue(null, "code"));
                            chapter.setPath(xmlPParser.getAttributeValue(null, "alias"));
                            chapter.setUrl(xmlPParser.getAttributeValue(null, "tab"));
                            chapter.setVersion(xmlPParser.getAttributeValue(null, "online"));
                            chapter.setSize(xmlPParser.getAttributeValue(null, "value"));

                            // The key is the alias attribute. A later chapter with the same alias
                            // replaces the earlier one, and a missing alias gives a null key.
                            chapterMap.put(chapter.getPath(), chapter);

                            break;
                    }
                }
                eventType = xmlPParser.next();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("ChapterDao", "LoadChapterEntity" + e.toString());
        }
    }

    /*
     * Sets the url of each listed chapter that is not selected or whose version code is newer.
     */
    public static void checkChapters(InputStream inputStream, HashMap chapterMap)
    {
        XmlPullParser xmlPParser = Xml.newPullParser();
        try
        {
            xmlPParser.setInput(inputStream, "utf-8");
            int eventType = xmlPParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                if ("item".equals(xmlPParser.getName()))
                {
                    switch (eventType)
                    {
                        case XmlPullParser.START_TAG:
                            String alias = xmlPParser.getAttributeValue(null, "alias");
                            String versionCode = xmlPParser.getAttributeValue(null, "version-code");
                            String status = xmlPParser.getAttributeValue(null, "url");
                            // Items whose alias was not loaded by loadChapters are skipped.
                            ItemInfo chapter = (ItemInfo) chapterMap.get(alias);
                            if (chapter == null)
                            {
                                break;
                            }
                            // An unselected chapter takes the url attribute as its status without
                            // any version check.
                            if (!chapter.isSelected())
                            {
                                chapter.setStatus(status);
                                break;
                            }
                            // A selected chapter is updated only when its progress is below the
                            // listed version code: progress 3 with version-code 5 sets the status,
                            // but 5 with 5 does not. A missing or non-numeric version-code throws
                            // here and ends the scan for all following items.
                            if (chapter.getProgress() < Integer.parseInt(versionCode))
                            {
                                chapter.setStatus(status);
                            }
                            break;
                    }
                }
                eventType = xmlPParser.next();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("ChapterDao", "CheckChapterEntity" + e.toString());
        }
    }

}
