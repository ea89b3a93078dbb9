/*
 * Launch step that picks the installed chapter with the highest version code and opens its menu
 * through a URI. It starts from this package's own version code, labelled trip, then checks every
 * key of AppConfig.CATEGORY_CODES and keeps any that is strictly higher. It finally starts the
 * menu URI for the winner and finishes.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.Set;

import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.model.Progress;

/**
 * welcome Activity page
 *
 */
public class WelcomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Progress top = new Progress();
        try {
            // If this package is not found, the stack trace is printed and top keeps its initial
            // count and label for the comparison.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("galvonia.wolwal.mobile.chapters.trip",
                    16384);
            top.setCount(packageInfo.versionCode);
            top.setLabel("trip");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 选出版本号最高的已安装翻册
        for (String packName : (Set<String>) AppConfig.CATEGORY_CODES.keySet()) {
            int versionCode = ResourceHelper.getChapterVersionCode(this, packName);
            // The comparison is strict, so a tie keeps the earlier choice. For example, trip at 5
            // stays ahead of another pack at 5, while a pack at 6 replaces it.
            if (versionCode > top.getCount()) {
                top.setLabel(packName);
                top.setCount(versionCode);
            }
        }

        String uriString =  String.format("wolwal-chapter-%s://menu/?packname=%s",
                                          top.getLabel(), "trip");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriString)));

        // Finishing here keeps this step from remaining in the back stack under the chapter menu.
        this.finish();
    }
}
