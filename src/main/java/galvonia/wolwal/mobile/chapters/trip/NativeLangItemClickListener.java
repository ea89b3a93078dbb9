/*
 * Saves the tapped row as the native language and reopens the main page. A tap on langState's
 * current position is ignored. Any other row's entry, which must be a LangInfo, has its value set
 * on AppConfig.config. The config is then written to the path from
 * ResourceHelper.getWolwalXmlPathRoot, and T0018 is shown formatted with the entry's label.
 * Finally MainPageActivity starts and this screen finishes.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.dao.ConfigDao;
import galvonia.wolwal.mobile.model.LangInfo;

class NativeLangItemClickListener implements AdapterView.OnItemClickListener {

    final NativeLangActivity activity;

    NativeLangItemClickListener(final NativeLangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, with position 0 current, tapping row 0 changes nothing, while tapping row 2
        // applies entry 2.
        if (activity.langState.getPosition() != position) {
            String firstLangPath = ResourceHelper.getWolwalXmlPathRoot();
            /**
             * 点击第一语言的Item，保存设置并返回主页
             */
            AppConfig.config.setNativeLanguage(((LangInfo) activity.langState.getEntries().get(position)).getValue());
            ConfigDao.saveConfig(firstLangPath, AppConfig.config);
            Toast toast = Toast.makeText(activity,
                    String.format(activity.getText(R.string.T0018).toString(), ((LangInfo) activity.langState.getEntries().get(position)).getLabel()),
                    Toast.LENGTH_SHORT);
            toast.show();
            Intent intent = new Intent(activity, MainPageActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
