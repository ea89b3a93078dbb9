/*
 * Scans content XML with a pull parser to build PageInfo pages, either every content whose
 * resolved text contains a search string or the one content with a given id, and also lists item
 * ids per scene. Both content searches use ParamDao to resolve placeholders and fill links, so
 * they need the params map that ParamDao.loadParams fills. Parse failures in the two content
 * methods are logged and rethrown unchecked through sneakyThrow, while loadSceneIds only logs
 * them.
 */
package galvonia.wolwal.mobile.dao;

import android.util.Log;
import android.util.Xml;

import galvonia.wolwal.mobile.model.PageInfo;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SearchDao {

	public static void searchContents(InputStream ins, String search,
			 String title, List<PageInfo> contents, HashMap params) {
		
		PageInfo pageInfo = null;

		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(ins,"utf-8");
			int eventType = xmlPullParser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {
			 String name = xmlPullParser.getName();
			 switch (eventType){
			  case XmlPullParser.START_DOCUMENT:

				 break;

			  case XmlPullParser.START_TAG:
	            if("content".equals(name)) {
	              String value=xmlPullParser.getAttributeValue(null, "value");
	              // match against the text with placeholders resolved
	              if(ParamDao.resolvePlaceholders(value,params).contains(search)) {
	            	  pageInfo = new PageInfo();
	            	  pageInfo.setTitle(xmlPullParser.getAttributeValue(null, "id"));	
	            	  pageInfo.setDetail(value);
	            	  String startTime = xmlPullParser.getAttributeValue(null, "audio_start");
	            	  String endTime = xmlPullParser.getAttributeValue(null, "audio_end");
	            	  // Without audio_start, total and loaded stay unset; with it, audio_end must
	            	  // also parse as an integer or the whole search fails.
	            	  if(startTime == null || startTime.equals("")) {
                      }
                      else {
                        pageInfo.setTotal(Integer.parseInt(startTime));
                        pageInfo.setLoaded(Integer.parseInt(endTime));
                      }
                      ParamDao.fillContentLinks(pageInfo, params);
                      // Every page gets the caller's title as its summary.
                      pageInfo.setSummary(title);
	            	  contents.add(pageInfo);
                  }
	            }
	            break;

	          case XmlPullParser.END_TAG:
	        
	            break;

	        default:
	            break;
	        }

	        eventType = xmlPullParser.next();
		 }
	  }
	  catch(Exception ex) {
		Log.e("SearchDao", "LoadContentEntity:::::" + ex.toString());
		// A new Exception with no message is thrown, so callers see neither the parse error nor
		// its text; pages already added to contents stay there.
		throw sneakyThrow(new Exception());
	  }

	}
	
	public static PageInfo findContent(InputStream ins, String search,
			 String title, HashMap params) {
		
		PageInfo pageInfo = null;

		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(ins,"utf-8");
			int eventType = xmlPullParser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {
			 String name = xmlPullParser.getName();
			 switch (eventType){
			  case XmlPullParser.START_DOCUMENT:

				 break;

			  case XmlPullParser.START_TAG:
	            if("content".equals(name)) {
	              // A content element with no id gives null here and throws; the first element
	              // whose id equals search is returned at once, and null comes back when none
	              // does.
	              if(xmlPullParser.getAttributeValue(null, "id").equals(search)){
	            	  pageInfo = new PageInfo();
	            	  pageInfo.setTitle(xmlPullParser.getAttributeValue(null, "id"));	
	            	  pageInfo.setDetail(xmlPullParser.getAttributeValue(null, "value"));
	            	  
	            	  String startTime = xmlPullParser.getAttributeValue(null, "audio_start");
	            	  String endTime = xmlPullParser.getAttributeValue(null, "audio_end");
	            	  if(startTime == null || startTime.equals("")) {
                      }
                      else {
                        pageInfo.setTotal(Integer.parseInt(startTime));
                        pageInfo.setLoaded(Integer.parseInt(endTime));
                      }
                      ParamDao.fillContentLinks(pageInfo, params);
                      pageInfo.setSummary(title);
                      return pageInfo;
	              }
	            }
	            break;

	          case XmlPullParser.END_TAG:
	        
	            break;

	        default:
	            break;
	        }

	        eventType = xmlPullParser.next();
		 }
	  }
	  catch(Exception ex) {
		Log.e("SearchDao", "LoadContentEntity:::::" + ex.toString());
		throw sneakyThrow(new Exception());
	  }
		return pageInfo;
	}
	
	public static void loadSceneIds(InputStream ins, List<String> sceneIds) {
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			 String parentId="";
			xmlPullParser.setInput(ins,"utf-8");
			int eventType = xmlPullParser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {
			 String name = xmlPullParser.getName();
			 switch(eventType){
			 case XmlPullParser.START_DOCUMENT:
						
	            break;
	
	          case XmlPullParser.START_TAG:
	            if("scene".equals(name)) {
	            	parentId = xmlPullParser.getAttributeValue(null, "id");
	            }
	            if("item".equals(name)) {
	            	String id = xmlPullParser.getAttributeValue(null, "id");
	            	// Scene and item ids are joined with no separator, so scene s1 with item 03
	            	// gives s103; an item before any scene gets only its own id.
	            	sceneIds.add(parentId+id);
	            }
	            break;
	
	          case XmlPullParser.END_TAG:
	
	            break;
	
	          default:
	            break;
	        }
	        eventType = xmlPullParser.next();
	
		  }
		}catch(Exception ex) {
			Log.e("SearchDao", "loadSceneIdList" + ex.toString());
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the given Throwable is thrown as it is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
