/*
 * Plays audio for the current page item through one shared instance: a local file in full, a timed
 * slice of it, or, when the file is missing, speech for the item's text from a remote
 * text-to-speech URL, either streamed or handed to TtsPlayTask. Each play path builds a fresh
 * MediaPlayer with the adapter as completion listener, and stop releases it. A PlaybackTimer ends
 * slices, while toasts plus AppException report when no audio can be got.
 */
package galvonia.wolwal.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.adapter.BasePageAdapter;
import galvonia.wolwal.mobile.adapter.PageViewHolder;
import galvonia.wolwal.mobile.speech.TtsPlayTask;
import galvonia.wolwal.mobile.e.AppException;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class AudioPlayer {
	private PageViewHolder currentItem;
	private Context context;
	private BasePageAdapter playbackListener;
	private MediaPlayer player;
	private PlaybackTimer timer;
	private String language="";
	private static AudioPlayer INSTANCE=null;
	
	/**
	 * start and end are milliseconds into the file; the timer runs for end minus start and then
	 * calls stop, so start 2000 and end 5000 plays about 3000 ms from the two-second mark.
	 */
	private void playSegment(final String path, final int start,final int end) throws IOException {
	    player = new MediaPlayer();
	    player.setOnCompletionListener(playbackListener);
	    player.setDataSource(path);
		player.prepare();
		timer=new PlaybackTimer(this, end-start, end);
		player.start();
		player.seekTo(start);
		timer.start();
	}
	
	private void playFile(final String path) throws IOException {
	    player = new MediaPlayer();
	    player.setOnCompletionListener(playbackListener);
	    player.setDataSource(path);
		player.prepare();
		player.start();
	}	
	
	private void downloadAndPlay(String source) {
		player = new MediaPlayer();
	    player.setOnCompletionListener(playbackListener);
	    new TtsPlayTask(this).execute(source);
	}
	
	private void playStreamAsync(String path) throws IOException {
		player = new MediaPlayer();
	    player.setOnCompletionListener(playbackListener);
	    player.setOnErrorListener(playbackListener);
	    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
	    player.setDataSource(path);
	    player.prepareAsync();
	    // Playback begins only when PlayerPreparedListener sees the asynchronous preparation
	    // finish.
	    player.setOnPreparedListener(new PlayerPreparedListener(this));
	}
	
	public void setContext(Context context) {
		this.context=context;
	}
	
	public void setPlaybackListener(BasePageAdapter listener) {
		this.playbackListener=listener;	}
	
	public void setCurrentItem(PageViewHolder currentItem) {
		this.currentItem=currentItem;
	}	
	
	public void setLanguage(String lang) {
		this.language=lang;
	}
	
	public MediaPlayer getPlayer() {
		return player;
	}
	
	public BasePageAdapter getPlaybackListener() {
		return playbackListener;
	}
	
	public PageViewHolder getCurrentItem() {
		return currentItem;
	}
	
	public Context getContext() {
		return context;
	}
	
	/**
	 * Each call clears the language, so getLanguage falls back to "trip" until setLanguage is
	 * called on the returned instance.
	 */
	public static synchronized AudioPlayer getInstance() {
		if (INSTANCE==null)
			INSTANCE=new AudioPlayer();
		INSTANCE.setLanguage("");
		return INSTANCE;
	}
	
	public void play() throws AppException,IOException {
		// With no current item there is nothing to play, and the call returns quietly.
		if (currentItem==null) return;
		File soundFile=new File(currentItem.contentPath);
		if (soundFile.exists()) {
			// A positive total marks a slice: total is passed as the start and loaded as the end.
			if (currentItem.total>0)
				playSegment(currentItem.contentPath, currentItem.total, currentItem.loaded);
			else
				playFile(currentItem.contentPath);
		} 
		else if (getLanguage().equals("dialect")) {
			Toast.makeText(context, context.getText(R.string.T0006), Toast.LENGTH_SHORT).show();
			throw new AppException();
		} 
		else if (!HttpHelper.isNetworkAvailable(context)) {
			Toast.makeText(context, context.getText(R.string.T0005), Toast.LENGTH_SHORT).show();
			throw new AppException();
		}	    
		else {
			String sentence;
			sentence=currentItem.objLangView.getText().toString();
		    // A full-width colon between two characters becomes a space, so "A：B" is sent as "A
		    // B".
		    sentence=sentence.replaceAll("(.)：(.)","$1 $2");
		    String url=String.format("https://translate.google.cn/translate_tts?tl=%s&q=%s", 
		    		AppConfig.getObjectLanguage(),URLEncoder.encode(sentence, "utf-8"));		
		    SharedPreferences settings=context.getSharedPreferences("wolwalDATA", 0);
		    // The "store" preference defaults to true, which sends the sentence to TtsPlayTask;
		    // only an explicit false streams the URL directly.
		    boolean store=settings.getBoolean("store", true);
		    if (!store)
		    	playStreamAsync(url);
		    else
		    	downloadAndPlay(sentence);
		}
	}
	
    @Override
    protected void finalize() throws Throwable {
        player.release();
        super.finalize();
    }	

	public void stop() {
		if (player == null)return;
            try  {
            	// Only a player that is still running resets the adapter's playing position to -1.
            	if (player.isPlaying()) {
            	  player.stop();
                  playbackListener.setPlayingPosition(-1);
            	}
                if (timer!=null) timer.cancel();
            } 
            catch(Exception ex) { }     
            player.release();
	}

	public String getLanguage() {
		if (language.equals(""))
			return "trip";
		else
			return language;
	}
	
}
