/*
 * Shows the results held by a SearchState. Each result is a PageInfoPair whose first page is the
 * native side and whose second page is the target side. Rows bind like the other phrase lists,
 * with a sign split, HTML text, an audio path from the MD5 of the target text, a star, a highlight
 * and a voice icon. toggleBookmark adds or removes the favourite keyed by the first page's title
 * in the static ListDetailState cache, then saves it. Every refresh goes through
 * host.getAdapter().
 */
package galvonia.wolwal.mobile.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.dao.FavoriteDao;
import galvonia.wolwal.mobile.e.AppException;
import galvonia.wolwal.mobile.f.ListDetailState;
import galvonia.wolwal.mobile.f.SearchState;
import galvonia.wolwal.mobile.model.CategoryMap;
import galvonia.wolwal.mobile.model.ChapterLink;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.model.PageInfoPair;
import galvonia.wolwal.mobile.widget.ImageViewWithText;

import java.io.File;
import java.util.regex.Pattern;

public class SearchAdapter extends BasePageAdapter {
	/**
	 * Supplies the context, the result list, the favourites path and the adapter to refresh.
	 */
	SearchState host;
	int selectedPosition=-1;
	
	public SearchAdapter(SearchState host) {
		this.host=host;
	}
	
	/**
	 * player is set whenever this runs, because only SearchVoiceClickListener raises playPending
	 * and it assigns player first. getView calls this before drawing the voice icon, so a failure
	 * that resets playingPosition shows the idle icon in the same pass; only non-AppException
	 * failures show the T0026 toast.
	 */
	private void playItem(PageViewHolder currentItem) {
		player.setContext(host.getContext());
		player.setPlaybackListener(this);
		player.setCurrentItem(currentItem);
		try {
			player.play();
		} catch(AppException e) {
			playingPosition=-1;
		}
		catch(Exception e) {
			playingPosition=-1;
			Toast.makeText(host.getContext(), host.getContext().getText(R.string.T0026), Toast.LENGTH_SHORT).show();
		}
	}
	
	public void setSelectedPosition(int position) {
		selectedPosition=position;
	}
	
	/**
	 * Toggles the favourite for the result at index. The key is the native page's title, so
	 * results with equal titles share one favourite.
	 */
	public void toggleBookmark(int index) {
		PageInfo embedPage=((PageInfoPair)host.getResults().get(index)).getFirst();
		PageInfo tripPage =((PageInfoPair)host.getResults().get(index)).getSecond();	
		ChapterLink tripLink=new ChapterLink(embedPage.getTitle(),embedPage,tripPage);
		// This is the shared map that every list reads, and the "trip" category must exist.
		favourites=((CategoryMap)ListDetailState.cache.get("trip")).getValues();
		if (favourites.containsKey(embedPage.getTitle()))
			favourites.remove(embedPage.getTitle());
		else
		favourites.put(embedPage.getTitle(), tripLink);
		FavoriteDao.saveFavorites(host.getFavouritesPath(), ListDetailState.cache);
		ListDetailState.loading=true;		
		// Selecting the row and redrawing rereads the map, so the star flips and the row is
		// highlighted.
		selectedPosition=index;		
		host.getAdapter().notifyDataSetChanged();
	}

	@Override
	public int getCount() {		
		return host.getResults().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PageViewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row reuses its holder
		// tag, so every field below is reset on each bind.
		if (convertView == null) {
			holder = new PageViewHolder();
			convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.content_page_listview, null);
			holder.nativeLangView = (TextView) convertView.findViewById(R.id.text_native_lang);
			holder.nativeSignView = (TextView) convertView.findViewById(R.id.text_native_sign);	
			holder.objLangView    = (TextView) convertView.findViewById(R.id.text_obj_lang);
			holder.objSignView = (TextView) convertView.findViewById(R.id.text_obj_sign);	
			holder.contentIdView  = (TextView) convertView.findViewById(R.id.text_content_id);
			holder.favouriteIcon = (ImageViewWithText) convertView.findViewById(R.id.img_favourite);
			holder.voiceIcon  = (ImageViewWithText) convertView.findViewById(R.id.img_voice);
			convertView.setTag(holder);
		} else {
			holder=(PageViewHolder)convertView.getTag();
		}
		PageInfo embedPage=((PageInfoPair)host.getResults().get(position)).getFirst();
		PageInfo tripPage =((PageInfoPair)host.getResults().get(position)).getSecond();	
		holder.contentIdView.setText(String.valueOf(position+1)); 	
		// Only a whole name made of one capital A-Z, a full-width colon and text without line
		// breaks gets a sign: "C：Thanks" shows the sign "C：" and the text "Thanks".
		if (Pattern.matches("^[A-Z]：.*?",embedPage.getDisplayName()))
		{
			String []embedDisplayNames=embedPage.getDisplayName().split("：",2);
			holder.nativeSignView.setVisibility(View.VISIBLE);
			holder.nativeSignView.setText(embedDisplayNames[0]+"：");
			holder.nativeLangView.setText(Html.fromHtml(embedDisplayNames[1]));
		} else {
			// Hiding is needed because a recycled row may still show a sign from an earlier bind.
			holder.nativeSignView.setVisibility(View.GONE);
			holder.nativeLangView.setText(Html.fromHtml(embedPage.getDisplayName()));
		}
		holder.nativeLangView.setMovementMethod(LinkMovementMethod.getInstance());
		if (Pattern.matches("^[A-Z]：.*?",tripPage.getDisplayName()))
		{
			String []tripDisplayNames=tripPage.getDisplayName().split("：",2);
			holder.objSignView.setVisibility(View.VISIBLE);
			holder.objSignView.setText(tripDisplayNames[0]+"：");
			holder.objLangView.setText(Html.fromHtml(tripDisplayNames[1]));
		} else {
			holder.objSignView.setVisibility(View.GONE);
			holder.objLangView.setText(Html.fromHtml(tripPage.getDisplayName()));
		}
		holder.objLangView.setMovementMethod(LinkMovementMethod.getInstance());
		// The select and star listeners read this tag, so it is rewritten on each bind.
		holder.nativeLangView.setTag(position);
		holder.nativeLangView.setOnClickListener(new SearchSelectClickListener(this));
		holder.objLangView.setTag(position);
		holder.objLangView.setOnClickListener(new SearchSelectClickListener(this));
		// The key hashes the shown target text, parsed and without its sign, so "C：Thanks" hashes
		// "Thanks".
		String key=ResourceHelper.md5Hex(holder.objLangView.getText().toString());	
		holder.contentPath=ResourceHelper.getAudioPathForTrip(tripPage.getSummary(),key);
		holder.total=tripPage.getTotal();
		holder.loaded=tripPage.getLoaded();
		favourites=((CategoryMap)ListDetailState.cache.get("trip")).getValues();
		if (favourites.containsKey(embedPage.getTitle()))
			holder.favouriteIcon.setImageResource(R.drawable.star_mark);
		else 
			holder.favouriteIcon.setImageResource(R.drawable.star_unmark);
		// A pending play starts only when the selected row is bound; if that row is off screen,
		// the flag waits until the row is drawn.
		if (selectedPosition == position) {
			convertView.setBackgroundResource(R.drawable.titel_selected);
			if (playPending) {
				playPending=false;
				playItem(holder);
			}
		} else 
			convertView.setBackgroundResource(R.color.white);
		holder.voiceIcon.setTextResource(R.string.B0014);
		File ttsStoredFile=new File(holder.contentPath);
		// An existing file at contentPath selects the other animation and idle icon. The playing
		// row gets a newly started animation on each bind.
		if (!ttsStoredFile.exists()) {
			if (position==playingPosition) {
				AnimationDrawable playAnimation=
						(AnimationDrawable)host.getContext().getResources().getDrawable(R.drawable.play_voice_anim);
				holder.voiceIcon.setImageDrawable(playAnimation);
				playAnimation.start();
			}
			else holder.voiceIcon.setImageResource(R.drawable.volume_3);
		} 
		else if (position==playingPosition) {
			AnimationDrawable playAnimation=
					(AnimationDrawable)host.getContext().getResources().getDrawable(R.drawable.play_voice_anim_store);
			holder.voiceIcon.setImageDrawable(playAnimation);
			playAnimation.start();
		} 
		else 
			holder.voiceIcon.setImageResource(R.drawable.volume_33);			
		// The voice listener keeps this position instead of reading a tag.
		holder.voiceIcon.setOnClickListener(new SearchVoiceClickListener(this,position));
		holder.favouriteIcon.setTag(position);
		holder.favouriteIcon.setOnClickListener(new SearchFavouriteToggleListener(this));
		return convertView;
	}

}
