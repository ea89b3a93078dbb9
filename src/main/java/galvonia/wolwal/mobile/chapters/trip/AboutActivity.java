package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Date;

public class AboutActivity extends Activity {

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_page);

		try {
			TextView text_copyright = (TextView) findViewById(R.id.txt_copyright);
			// getYear counts years from 1900, so adding 1900 gives the full calendar year for the
			// format's placeholder.
			text_copyright.setText(String.format(getText(R.string.B0080).toString(),
					new Date().getYear() + 1900));

			PackageInfo pinfo = getPackageManager().getPackageInfo(
					"galvonia.wolwal.mobile.chapters.trip", PackageManager.GET_CONFIGURATIONS);

			TextView title = (TextView) findViewById(R.id.txt_title);
			title.setText(title.getText() + pinfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
