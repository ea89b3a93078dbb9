/*
 * Stores favorites as XML grouped by named categories and rebuilds them, optionally with the
 * content each favorite points to. serializeFavorites writes category names and item ids, and
 * saveFavorites passes that string to DesCipher.encryptToFile. loadFavorites reads the same shape
 * back into CategoryMap objects holding ChapterLink entries keyed by id. Given ChapterPaths, it
 * also decrypts the chapter file and its backup for each item and uses loadFavoriteContent to pull
 * out the matching content. Link tokens are expanded against whichever map is set on ChapterPaths,
 * and loadFavorites switches it between ParamDao.paramMap and ParamDao.linkMap before each lookup.
 */
package galvonia.wolwal.mobile.dao;

import android.util.Log;
import android.util.Xml;

import galvonia.wolwal.mobile.util.DesCipher;
import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.model.CategoryMap;
import galvonia.wolwal.mobile.model.ChapterGroup;
import galvonia.wolwal.mobile.model.ChapterLink;
import galvonia.wolwal.mobile.model.Entry;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.model.Record;
import galvonia.wolwal.mobile.service.ChapterPaths;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class FavoriteDao
{
    /*
     * Returns the content whose id matches the favorite's title, or null when there is none.
     */
    private static PageInfo loadFavoriteContent(InputStream inputStream, ChapterLink favorite, ChapterPaths chapterPaths)
    {
        // Stays null unless a matching content tag is found.
        PageInfo detailItem = null;
        XmlPullParser xmlPParser = Xml.newPullParser();
        try
        {
            xmlPParser.setInput(inputStream, "utf-8");
            int eventType = xmlPParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                String name = xmlPParser.getName();
                switch (eventType)
                {

                    case XmlPullParser.START_TAG:
                        // Only the first content whose id equals the favorite's title is used. The
                        // method returns at once without reading the rest of the stream.
                        if ("content".equals(name) && favorite.getTitle().equals(xmlPParser.getAttributeValue(null, "id")))
                        {
                            detailItem = new PageInfo();
                            detailItem.setTitle(xmlPParser.getAttributeValue(null, "id"));

                            String detail = xmlPParser.getAttributeValue(null, "value");
                            String start = xmlPParser.getAttributeValue(null, "audio_start");
                            String end = xmlPParser.getAttributeValue(null, "audio_end");
                            // audio_start goes to total and audio_end to loaded, only when
                            // audio_start is non-empty. A bad number is caught by the outer catch,
                            // and the method returns null.
                            if (start != null && !start.equals(""))
                            {
                                detailItem.setTotal(Integer.parseInt(start));
                                detailItem.setLoaded(Integer.parseInt(end));
                            }
                            detailItem.setDetail(detail);
                            detailItem.setItems(new ArrayList());
                            try
                            {

                                Pattern pattern = Pattern.compile("\\{\\w+\\|\\w+\\|[^\\|]+\\|\\d+\\}");
                                Matcher matcher = pattern.matcher(detail);
                                StringBuffer sb = new StringBuffer();
                                boolean containsPattern = matcher.find();
                                while (containsPattern)
                                {
                                    Record ir = new Record();
                                    String group = matcher.group(0);
                                    ir.setKey(group);

                                    // Strips the braces and splits on pipes: {input|name|hello|1}
                                    // gives code input, kind name, alt label hello and rank 1.
                                    // Since the code is input, alt kind is also hello.
                                    String[] str = group.substring(1, group.length() - 1).split("\\|");
                                    ir.setCode(str[0]);
                                    ir.setKind(str[1]);
                                    ir.setAltLabel(str[2]);
                                    ir.setRank(Integer.parseInt(str[3]));

                                    String value = "";
                                    if (str[0].equals("param"))
                                    {
                                        // Reads whichever map the caller last set on chapterPaths.
                                        // A missing group or entry throws, and the inner catch
                                        // keeps the raw text.
                                        ChapterGroup idlg = (ChapterGroup) chapterPaths.getPathMap().get(str[1]);
                                        value = ((Entry) idlg.getExtras().get(str[2])).getBody();
                                    }
                                    else if (str[0].equals("input"))
                                    {
                                        value = str[2];
                                    }

                                    ir.setAltKind(value);

                                    String link = ResourceHelper.buildLinkHtml(ir);

                                    matcher.appendReplacement(sb, link);
                                    detailItem.getItems().add(ir);

                                    containsPattern = matcher.find();
                                }
                                matcher.appendTail(sb);
                                detailItem.setFallbackName(sb.toString());
                                // Records are ordered with LinkComparator only after every token
                                // has been replaced.
                                Collections.sort(detailItem.getItems(), new LinkComparator());
                            }
                            catch (Exception ex)
                            {
                                Log.e("FavoriteDao", "PatternLinks:::" + ex.toString());
                                detailItem.setFallbackName(detail);
                                ex.printStackTrace();
                            }
                            // The page is returned even when link expansion failed, with the raw
                            // value as its fallback name.
                            return detailItem;
                        }
                        break;
                }
                eventType = xmlPParser.next();
            }
        }
        catch (Exception e)
        {
            Log.e("FavoriteDao", "LoadFavoriteContent:::::" + e.toString());
            e.printStackTrace();
        }

        // Reached when no content id matches or when the parse fails.
        return null;
    }

    /*
     * <favorites> <favorite value="..."> <item id="..."/> </favorite> </favorites>
     */
    private static String serializeFavorites(HashMap favorites)
    {
        StringWriter writer = new StringWriter();
        try
        {
            XmlSerializer xmlSerializer = XmlPullParserFactory.newInstance().newSerializer();
            xmlSerializer.setOutput(writer);
            xmlSerializer.startDocument("utf-8", true);
            xmlSerializer.startTag(null, "favorites");

            // Categories and their item ids come out in HashMap iteration order, so two saves of
            // equal data may order elements differently.
            for (Iterator it = favorites.keySet().iterator(); it.hasNext();)
            {
                String favorite = (String) it.next();

                xmlSerializer.startTag(null, "favorite");
                xmlSerializer.attribute(null, "value", favorite);

                // Only the keys of each category's map are written; the ChapterLink values and
                // their loaded content are not saved.
                HashMap items = ((CategoryMap) favorites.get(favorite)).getValues();

                for (Iterator ite = items.keySet().iterator(); ite.hasNext();)
                {
                    String item = (String) ite.next();
                    xmlSerializer.startTag(null, "item");
                    xmlSerializer.attribute(null, "id", item);

                    xmlSerializer.endTag(null, "item");
                }
                xmlSerializer.endTag(null, "favorite");
            }
            xmlSerializer.endTag(null, "favorites");
            xmlSerializer.endDocument();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("FavoriteDao", "configXml");
            // null signals failure to saveFavorites, which then skips writing.
            return null;
        }

        return writer.toString();
    }

    public static void loadFavorites(InputStream inputStream, HashMap favorites)
    {
        // With no chapter paths, only names and ids are loaded and no chapter file is opened.
        loadFavorites(inputStream, favorites, null);
    }

    /*
     * When chapter paths are given, each item's primary and backup content is loaded as well.
     */
    public static void loadFavorites(InputStream inputStream, HashMap favorites, ChapterPaths chapterPaths)
    {
        XmlPullParser xmlPParser = Xml.newPullParser();
        try
        {
            xmlPParser.setInput(inputStream, "utf-8");
            int eventType = xmlPParser.getEventType();
            // These carry the current category, item link and item map from start tags to end
            // tags, so item elements must sit inside a favorite.
            CategoryMap category = null;
            ChapterLink detail = null;
            HashMap item = null;
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                String name = xmlPParser.getName();
                switch (eventType)
                {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:
                        if ("favorite".equals(name))
                        {
                            category = new CategoryMap();
                            item = new HashMap();

                            category.setName(xmlPParser.getAttributeValue(null, "value"));
                        }
                        if ("item".equals(name))
                        {
                            detail = new ChapterLink();
                            detail.setTitle(xmlPParser.getAttributeValue(null, "id"));
                            if (chapterPaths != null)
                            {
                                // The first four characters of the id name the chapter: id 0312abc
                                // gives chapter 0312 for the path formats and 03 as the summary.
                                // Ids shorter than four characters throw and end the load.
                                String chapter = detail.getTitle().substring(0, 4);

                                String statementsPath =
                                        String.format(chapterPaths.getDefaultPath(),
                                                chapter);

                                // The primary content comes from the chapter's default path.
                                InputStream zinputPath =
                                        ResourceHelper.openFileOrAsset(statementsPath, chapterPaths.getAssets());

                                InputStream decryptedInputPath = DesCipher.decryptStream(zinputPath);


                                // Param tokens in the primary file resolve against
                                // ParamDao.paramMap. It must be set before the call, because
                                // loadFavoriteContent reads the map from chapterPaths.
                                chapterPaths.setPathMap(ParamDao.paramMap);
                                detail.setPrimary(loadFavoriteContent(decryptedInputPath, detail,
                                    chapterPaths));

                                // Both streams are closed here, in reverse order of opening, since
                                // loadFavoriteContent stops reading early and does not close them.
                                decryptedInputPath.close();
                                zinputPath.close();

                                // If the id is not found in the file, the primary is null and this
                                // call throws, ending the load through the catch below.
                                detail.getPrimary().setSummary(chapter.substring(0, 2));

                                // The secondary content comes from the backup path format with the
                                // same chapter.
                                InputStream zinputLink =
                                        ResourceHelper.openFileOrAsset(String.format(chapterPaths
                                                .getDefaultBackupPath(), chapter), chapterPaths.getAssets());
                                InputStream decryptedInputLink =
                                    DesCipher.decryptStream(zinputLink);


                                // Backup content resolves param tokens against ParamDao.linkMap,
                                // which stays set on chapterPaths after this method returns.
                                chapterPaths.setPathMap(ParamDao.linkMap);
                                detail.setSecondary(loadFavoriteContent(decryptedInputLink, detail,
                                        chapterPaths));

                                decryptedInputLink.close();
                                zinputLink.close();

                                detail.getSecondary().setSummary(chapter.substring(0, 2));
                            }
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        if ("favorite".equals(name))
                        {
                            // The category is stored under its name when it closes, so a later
                            // favorite with the same name replaces it.
                            category.setValues(item);
                            favorites.put(category.getName(), category);
                        }
                        if ("item".equals(name))
                        {
                            // Items are keyed by id, so a repeated id within a category keeps only
                            // the last one.
                            item.put(detail.getTitle(), detail);
                        }
                        break;
                }
                eventType = xmlPParser.next();
            }
        }
        catch (Exception e)
        {
            Log.e("FavoriteDao", "LoadFavoriteEntity:::::" + e.toString());
            e.printStackTrace();
            // The caller gets a new bare Exception, thrown as checked without a throws clause; the
            // original error is only logged.
            throw sneakyThrow(new Exception());
        }
    }

    /**
     * Serialization runs outside the try; when it fails the file is left as it was. Write errors
     * are only logged.
     */
    public static void saveFavorites(String favoriteDir, HashMap favorites)
    {
        String favoriteXml = serializeFavorites(favorites);
        if (favoriteXml == null)
            return;
        try
        {
            DesCipher.encryptToFile(favoriteDir, favoriteXml);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("FavoriteDao", "SerializerConfigEntity");
        }
    }

    /*
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Erasure makes this cast unchecked, so a checked Throwable escapes without a throws
        // clause.
        throw (T) thrown;
    }

}
