/*
 * Turns a BookInfo settings object into a small config XML document and reads it back. configToXml
 * writes five text elements in a fixed order under a config root, and saveConfig passes that
 * string to DesCipher.encryptToFile with the given path. loadConfig reads the same element names
 * from a stream into an existing BookInfo. It matches each element by name, so write order does
 * not matter when reading back, and unknown elements are ignored.
 */
package galvonia.wolwal.mobile.dao;

import android.util.Log;
import android.util.Xml;

import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.model.BookInfo;

import java.io.InputStream;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Field to tag mapping: nativeLanguage is parent-language, objectLanguage is obj-language; the
 * other fields carry their tags' names.
 */
public class ConfigDao
{
    /**
     * Builds the document in memory. If serialization fails part way, the text written up to the
     * failure is still returned, possibly empty, and no exception reaches the caller.
     */
    public static String configToXml(BookInfo entity)
    {
        StringWriter writer = new StringWriter();
        try
        {
            XmlSerializer xmlSerializer = XmlPullParserFactory.newInstance().newSerializer();
            xmlSerializer.setOutput(writer);
            // The XML header declares utf-8 and sets standalone to true.
            xmlSerializer.startDocument("utf-8", true);

            xmlSerializer.startTag(null, "config");

            xmlSerializer.startTag(null, "interface-language");
            xmlSerializer.text(entity.getInterfaceLanguage());
            xmlSerializer.endTag(null, "interface-language");

            xmlSerializer.startTag(null, "parent-language");
            xmlSerializer.text(entity.getNativeLanguage());
            xmlSerializer.endTag(null, "parent-language");
            
            xmlSerializer.startTag(null, "obj-language");
            xmlSerializer.text(entity.getObjectLanguage());
            xmlSerializer.endTag(null, "obj-language");

            xmlSerializer.startTag(null, "local-update-time");
            xmlSerializer.text(entity.getLocalUpdateTime());
            xmlSerializer.endTag(null, "local-update-time");
            
            xmlSerializer.startTag(null, "default-chapter");
            xmlSerializer.text(entity.getDefaultChapter());
            xmlSerializer.endTag(null, "default-chapter");

            xmlSerializer.endTag(null, "config");

            xmlSerializer.endDocument();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("ConfigDao", "configXml");
        }

        return writer.toString();
    }

    public static void loadConfig(InputStream inputStream, BookInfo entity)
    {
        XmlPullParser xmlPParser = Xml.newPullParser();
        try
        {
            xmlPParser.setInput(inputStream, "utf-8");
            int eventType = xmlPParser.getEventType();
            // Holds the name of the latest start tag and is only read within that same event.
            String current = "";
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                        current = xmlPParser.getName();
                        // A tag absent from the input leaves the matching BookInfo field
                        // unchanged.
                        if ("interface-language".equals(current))
                        {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the following next call moves past it.
                            entity.setInterfaceLanguage(xmlPParser.nextText());
                        }
                        if ("parent-language".equals(current))
                        {
                            entity.setNativeLanguage(xmlPParser.nextText());
                        }
                        if ("obj-language".equals(current))
                        {
                            entity.setObjectLanguage(xmlPParser.nextText());
                        }
                        if ("local-update-time".equals(current))
                        {
                            entity.setLocalUpdateTime(xmlPParser.nextText());
                        }
                        if ("default-chapter".equals(current))
                        {
                            entity.setDefaultChapter(xmlPParser.nextText());
                        }
                        break;
                }
                eventType = xmlPParser.next();
            }
        }
        catch (Exception e)
        {
            // The error is logged and swallowed, and any fields set before the failure keep their
            // new values.
            Log.e("ConfigDao", "LoadConfigEntity" + e.toString());
        }
    }

    public static void saveConfig(String configPath, BookInfo entity)
    {
        try
        {
            // configToXml returns normally on any exception, so this call still proceeds to
            // encryptToFile with whatever text it returned.
            String configXml = configToXml(entity);
            DesCipher.encryptToFile(configPath, configXml);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("ConfigDao", "SerializerConfigEntity");
        }
    }

}
