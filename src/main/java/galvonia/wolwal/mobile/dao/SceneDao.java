/*
 * Reads scene definition XML: one method pulls only the version attribute of the scenes root,
 * another builds the whole tree into a NamedItems. The tree is a list of ItemList scenes, each
 * holding Code items, and it is attached to NamedItems only when the closing scenes tag is
 * reached.
 */
package galvonia.wolwal.mobile.dao;

import android.util.Log;
import android.util.Xml;

import galvonia.wolwal.mobile.model.Code;
import galvonia.wolwal.mobile.model.ItemList;
import galvonia.wolwal.mobile.model.NamedItems;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SceneDao {
	/**
	 * Returns the version of the first scenes element as soon as it is seen, null if that element
	 * lacks the attribute; an empty string comes back when no scenes element exists or parsing
	 * fails.
	 */
	public static String readSceneVersion(InputStream ins) {
    	String version="";
    	
		XmlPullParser pullParser= Xml.newPullParser();
		try {
			pullParser.setInput(ins,"utf-8");
			int eventType = pullParser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {
			    switch (eventType) {
			    case XmlPullParser.START_DOCUMENT:
			    	
			    	break;
	              case XmlPullParser.START_TAG:
	            	  String name = pullParser.getName();
			    	  if("scenes".equals(name)) {
			    		  return pullParser.getAttributeValue(null, "version");
			    	  }
	            	  break;
	              case XmlPullParser.END_TAG:
	                  break;
	
	              default:
	                  break;
	          }
			  eventType = pullParser.next();
			}

		 }catch(Exception ex) {
			 
		 }
		return version;
    }

	/**
	 * A scene or item outside its parent meets a null list and throws; the error is logged and
	 * items keeps whatever name and code were set before.
	 */
	public static void loadScenes(InputStream ins,NamedItems items) {
		
		ItemList scene = null;
        List<ItemList> scenes=null;
        List<Code> codes=null;
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(ins,"utf-8");
			int eventType = xmlPullParser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {
			 String name = xmlPullParser.getName();
			 switch(eventType){
			 case XmlPullParser.START_DOCUMENT:

	            break;

	          case XmlPullParser.START_TAG:
	            if("scenes".equals(name)) {
	  			  items.setName(xmlPullParser.getAttributeValue(null, "value"));
	  			  items.setCode(xmlPullParser.getAttributeValue(null, "version"));
	  			  scenes = new ArrayList<ItemList>();
	        	}
	            
	            if("scene".equals(name)) {
	            	scene=new ItemList();
	            	codes=new ArrayList<Code>();
	            	scene.setName(xmlPullParser.getAttributeValue(null, "id"));
	            	scene.setDescription(xmlPullParser.getAttributeValue(null, "value"));
	            }
	            
	            if("item".equals(name)) {
	            	Code code= new Code();
	            	code.setName(xmlPullParser.getAttributeValue(null, "id"));
	            	// Each Code takes its name from the item id and its code from the element
	            	// text.
	            	code.setCode(xmlPullParser.nextText());
	            	codes.add(code);
	            	break;
	            }
	            break;

	          case XmlPullParser.END_TAG:
	        	if("scenes".equals(xmlPullParser.getName())) {
	        		// Sections are set only here, so a document that ends before the closing
	        		// scenes tag leaves items without them.
	        		items.setSections(scenes);
	        	}
	        	if("scene".equals(xmlPullParser.getName())){
	        		scene.setItems(codes);
	        		scenes.add(scene);
	        	}
	            break;

	          default:
	            break;
        }
        eventType = xmlPullParser.next();

      }
			
		}catch(Exception ex) {
			Log.e("SceneDao", "loadSceneEntity" + ex.toString());
		}
	}
}
