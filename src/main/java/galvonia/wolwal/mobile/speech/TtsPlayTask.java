/*
 * Fetches spoken audio for a text over HTTP on a background thread, then plays it through the
 * host's media player. The constructor takes the target file path from the host's current item.
 * fetchAudio downloads to that path and tries a second host if the first fails. playAudio then
 * runs on the UI thread and either plays the file or reports an error.
 */
package galvonia.wolwal.mobile.speech;

import android.os.AsyncTask;
import android.widget.Toast;

import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.AudioPlayer;
import galvonia.wolwal.mobile.util.HttpHelper;
import galvonia.wolwal.mobile.chapters.trip.R;

import java.net.URLEncoder;

public class TtsPlayTask extends AsyncTask
{
    private AudioPlayer host;
    private String url;

    public TtsPlayTask(AudioPlayer service)
    {
        host = service;
        // The same path is both the download target and the player's data source.
        url = host.getCurrentItem().contentPath;
    }

    private void showError()
    {
        // Both the download failure and the playback failure end here, resetting the playing
        // position to -1 and showing message T0026.
        host.getPlaybackListener().setPlayingPosition(-1);
        Toast.makeText(host.getContext(), host.getContext().getText(R.string.T0026),
            Toast.LENGTH_SHORT).show();
    }

    private Boolean fetchAudio(Object... params)
    {
        // execute must receive the text as its first argument. It is URL-encoded as utf-8 and sent
        // with the object language as tl.
        String q = (String) params[0];
        Boolean isok = false;
        try
        {
            isok = HttpHelper.downloadFile(String.format("https://translate.google.cn/translate_tts?tl=%s&q=%s",
                AppConfig.getObjectLanguage(), URLEncoder.encode(q, "utf-8")), url);

            // Falls back to the second host when the first download fails
            if (!isok)
            {
                isok =
                    HttpHelper.downloadFile(String.format("https://translate.google.co.jp/translate_tts?tl=%s&q=%s",
                        AppConfig.getObjectLanguage(), URLEncoder.encode(q, "utf-8")), url);
            }
            else
            {
                isok = true;
            }
        }
        catch (Exception ex)
        {
            // Any exception from either attempt counts as a failed download.
            isok = false;
        }
        return isok;
    }

    private void playAudio(Boolean isok)
    {
        if (isok)
        {
            try
            {
                // Prepares synchronously from the downloaded file before starting; any player
                // exception is reported through showError.
                host.getPlayer().setDataSource(url);
                host.getPlayer().prepare();
                host.getPlayer().start();
            }
            catch (Exception ex)
            {
                showError();
            }
        }
        else
        {
            showError();
        }
    }

    @Override
    protected Object doInBackground(Object ... params)
    {
        return fetchAudio(params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        // onPostExecute runs on the UI thread, so the player calls and the toast happen there.
        playAudio((Boolean) result);
    }
}
