/*
 * Reads an update XML feed and copies the attributes of the item whose alias is trip into a
 * ContactInfo.
 */
package galvonia.wolwal.mobile.dao;

import android.util.Log;
import android.util.Xml;

import galvonia.wolwal.mobile.f.ContactInfo;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class VersionDao {
	/**
	 * Copies the first item whose alias is trip into contactInfo and stops. With no match
	 * contactInfo is unchanged.
	 */
	public static void loadVersion(InputStream ins, ContactInfo contactInfo) {

		XmlPullParser pullParser = Xml.newPullParser();
		try {
			pullParser.setInput(ins, "utf-8");
			int eventType = pullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = pullParser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;

				case XmlPullParser.START_TAG:
					if ("app".equals(name)) {

					}
					if ("item".equals(name)) {
						String alias=pullParser.getAttributeValue(null, "alias");
						// An item without an alias attribute makes alias null and throws; the
						// error is logged with its stack trace and parsing stops.
						if(alias.equals("trip")){
							contactInfo.setName(alias);
							// Version, version-code, update-time and url are copied as raw
							// strings, null when an attribute is absent.
							contactInfo.setVersion(pullParser.getAttributeValue(null, "version"));
							contactInfo.setVersionCode(pullParser.getAttributeValue(null, "version-code"));
							contactInfo.setUpdateTime(pullParser.getAttributeValue(null, "update-time"));
							contactInfo.setUrl(pullParser.getAttributeValue(null, "url"));
							return;
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("app".equals(name)) {

					}
					if ("item".equals(name)) {

					}

					break;

				default:
					break;
				}
				eventType = pullParser.next();
			}
		} catch (Exception ex) {
			Log.e("VersionDao", "LoadVersionEntity" + ex.toString());
			ex.printStackTrace();
		}
	}
}
