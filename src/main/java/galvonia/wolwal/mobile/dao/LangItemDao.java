/*
 * Reads language lists from XML in two shapes: a map from each lang element's lang attribute to
 * its value attribute, or a list of LangInfo objects built from the same elements. Each method
 * scans the stream once and acts only on lang start tags. Each logs and stops at the first
 * exception.
 */
package galvonia.wolwal.mobile.dao;

import android.util.Log;
import android.util.Xml;

import galvonia.wolwal.mobile.model.LangInfo;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class LangItemDao
{
    public static void loadLangMap(InputStream inputStream, HashMap langEntities)
    {
        XmlPullParser xmlPParser = Xml.newPullParser();
        try
        {
            xmlPParser.setInput(inputStream, "utf-8");
            int eventType = xmlPParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                // This check runs on every event. Names are null for text events, so the
                // literal-first equals handles them.
                if ("lang".equals(xmlPParser.getName()))
                {
                    switch (eventType)
                    {
                        case XmlPullParser.START_TAG:

                            // A repeated lang attribute replaces the earlier value, and absent
                            // attributes give a null key or value in the map.
                            langEntities.put(xmlPParser.getAttributeValue(null, "lang"),
                                xmlPParser.getAttributeValue(null, "value"));

                            break;
                    }
                }
                eventType = xmlPParser.next();
            }
        }
        catch (Exception e)
        {
            // Entries put before an error remain in the map.
            Log.e("ConfigDao", "LoadLangItemMap" + e.toString());
        }
    }

    /**
     * Adds one LangInfo per lang element in document order: id to key, lang to value, value to
     * label, ol_tts to hint, ol_translate to note. On error the entries added so far remain.
     */
    public static void loadLangEntities(InputStream inputStream, List langEntities)
    {
        XmlPullParser xmlPParser = Xml.newPullParser();
        try
        {
            xmlPParser.setInput(inputStream, "utf-8");
            int eventType = xmlPParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                // Only start tags of lang elements build an entity; all other names and events
                // fall through to next.
                if ("lang".equals(xmlPParser.getName()))
                {
                    switch (eventType)
                    {
                        case XmlPullParser.START_TAG:

                            String lang = xmlPParser.getAttributeValue(null, "lang");

                            LangInfo entity = new LangInfo();
                            entity.setKey(xmlPParser.getAttributeValue(null, "id"));
                            entity.setValue(lang);
                            entity.setLabel(xmlPParser.getAttributeValue(null, "value"));
                            entity.setHint(xmlPParser.getAttributeValue(null, "ol_tts"));
                            entity.setNote(xmlPParser.getAttributeValue(null, "ol_translate"));

                            langEntities.add(entity);

                            break;
                    }
                }
                eventType = xmlPParser.next();
            }
        }
        catch (Exception e)
        {
            Log.e("ConfigDao", "LoadConfigEntity" + e.toString());
        }
    }

}
