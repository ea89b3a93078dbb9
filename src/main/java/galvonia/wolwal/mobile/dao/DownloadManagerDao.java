/*
 * Reads a download listing and appends a BookDetail for each item element with alias trip found
 * after the first lang start tag. Items before any lang tag are ignored. Parsing stops at the
 * first exception, and the entities added so far stay in the list.
 */
package galvonia.wolwal.mobile.dao;

import android.util.Log;
import android.util.Xml;

import galvonia.wolwal.mobile.model.BookDetail;

import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class DownloadManagerDao
{

    public static void loadLangItems(InputStream inputStream, List entities)
    {
        XmlPullParser xmlPParser = Xml.newPullParser();
        try
        {
            xmlPParser.setInput(inputStream, "utf-8");
            int eventType = xmlPParser.getEventType();
            // Turns true at the first lang start tag and is never reset, so every later item
            // qualifies whatever its nesting.
            boolean isGoing = false;
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                        if ("lang".equals(xmlPParser.getName()))
                        {
                            isGoing = true;
                        }
                        if (isGoing)
                        {
                            if ("item".equals(xmlPParser.getName()))
                            {
                            	String alias = xmlPParser.getAttributeValue(null, "alias");
                            	// An item with no alias throws here and ends the parse.
                            	if (alias.equals("trip"))
                            	{
                            		BookDetail entity = new BookDetail();
                                
	                                // The lang attribute is the pack's name.
	                                entity.setId(alias);
	                                entity.setName(xmlPParser.getAttributeValue(null, "lang"));
	                                // The remaining attributes are copied as strings; a missing
	                                // one becomes null.
	                                entity.setSize(xmlPParser.getAttributeValue(null, "size"));
	                                entity.setPackageType(xmlPParser.getAttributeValue(null, "package-type"));
	                                entity.setVersion(xmlPParser.getAttributeValue(null, "version"));
	                                entity.setUpdateTime(xmlPParser.getAttributeValue(null, "update-time"));
	                                entity.setKey(xmlPParser.getAttributeValue(null, "key"));
	    
	                                entities.add(entity);
                            	}
                            }
                        }
                        break;
                }
                eventType = xmlPParser.next();
            }
        }
        catch (Exception e)
        {
            Log.e("DownloadManagerDao", "LoadLangItemEntity" + e.toString());
        }
    }

}
