/*
 * Shows the saved favourites of a ListDetailState. Each row is a map entry whose value holds a
 * primary and a secondary page, and the row count is the size of the row list. Binding works like
 * the page list: sign split, HTML text, an audio path from the target text, star, highlight and
 * voice icon. A star click always removes: removeFavourite edits the static cache, saves it and
 * drops the row in place. Refreshes from clicks and from removal go through source.getDetail()
 * rather than straight to this adapter.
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
import galvonia.wolwal.mobile.dao.FavoriteDao;
import galvonia.wolwal.mobile.e.AppException;
import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.f.ListDetailState;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.widget.ImageViewWithText;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Adapter for contents list.
 * 
 */
public class FavouriteAdapter extends BasePageAdapter {

	// 选中位置
	int selectedPosition = -1;
	/**
	 * Holds the row list, the cache, the detail list that gets refreshed, and the empty-view
	 * label.
	 */
	ListDetailState source;

	public FavouriteAdapter(ListDetailState source) {
		this.source = source;
	}

	/**
	 * Start plays voice.
	 */
	private void startPlay(PageViewHolder holder) {
		// 设置播放对象
		player.setContext(source.getContext());
		// The listener and current item are set before play() so callbacks reach this adapter and
		// the tapped row.
		player.setPlaybackListener(this);
		player.setCurrentItem(holder);
		// Any failure resets playingPosition to -1 so no row keeps the playing animation. Only
		// failures other than AppException show a toast.
		try {
			// player is set whenever this runs, because only FavouriteVoiceClickListener raises
			// playPending and it assigns player first. getView calls this before drawing the voice
			// icon, so a failure here already shows the idle icon in that pass.
			player.play();
		} catch (AppException e) {
			playingPosition = -1;
		} catch (Exception e) {
			playingPosition = -1;
			Toast.makeText(source.getContext(),
					source.getContext().getText(R.string.T0026),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 设置选中的item号
	 * 
	 * @param selectedPosition
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Removes the favourite by the row's primary title, saves the cache, then drops the row. The
	 * position must be a current row index.
	 */
	public void removeFavourite(int position) {
		// The title is read before the row is dropped, and the map entry goes first, so the save
		// below no longer holds it.
		PageInfo detail = source.getRows().get(position).getValue()
				.getPrimary();
		// The "trip" category must already be in the cache.
		favourites = source.cache.get("trip").getValues();
		favourites.remove(detail.getTitle());
		FavoriteDao.saveFavorites(source.getStatus(), source.cache);

		// Notification to modify the data
		source.refreshing = true;

		// 动态刷新数据
		source.getRows().remove(position);
		// The removed index stays selected, so the row that moves up into that slot is highlighted
		// after the refresh.
		selectedPosition = position;
		// With five rows, removing index 2 leaves four and highlights the former row 3. Removing
		// the last index leaves selectedPosition past the end, so no row is highlighted.
		source.getDetail().notifyDataSetChanged();
		// The empty view shows the label followed by the remaining count; three rows left appends
		// "(3)".
		source.getEmptyView().setText(
				source.getContext().getText(R.string.B0018).toString()
						+ String.format("(%d)", source.getRows().size()));
	}

	/**
	 * The row count follows the row list, which removeFavourite shrinks.
	 */
	public int getCount() {
		return source.getRows().size();
	}

	public Object getItem(int arg0) {
		// No item is returned; rows are read straight from source in getView.
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int listPosition, View convertView, ViewGroup arg2) {
		PageViewHolder mHolder;
		// A new row inflates the layout and caches its child views in a holder tag; a recycled row
		// reuses that tag, so every field below is reset on each bind.
		if (convertView == null) {
			mHolder = new PageViewHolder();
			convertView = LayoutInflater.from(source.getContext()).inflate(
					R.layout.content_page_listview, null);
			mHolder.nativeLangView = (TextView) convertView
					.findViewById(R.id.text_native_lang);
			mHolder.nativeSignView = (TextView) convertView
					.findViewById(R.id.text_native_sign);
			mHolder.objLangView = (TextView) convertView
					.findViewById(R.id.text_obj_lang);
			mHolder.objSignView = (TextView) convertView
					.findViewById(R.id.text_obj_sign);
			mHolder.contentIdView = (TextView) convertView
					.findViewById(R.id.text_content_id);
			mHolder.favouriteIcon = (ImageViewWithText) convertView
					.findViewById(R.id.img_favourite);
			mHolder.voiceIcon = (ImageViewWithText) convertView
					.findViewById(R.id.img_voice);
			convertView.setTag(mHolder);
		} else {
			mHolder = (PageViewHolder) convertView.getTag();
		}

		// 句子前缀。
		PageInfo primary = source.getRows().get(listPosition).getValue()
				.getPrimary();
		// Both pages come from the value of the row's map entry.
		PageInfo secondary = source.getRows().get(listPosition).getValue()
				.getSecondary();
		// Shown numbers are 1-based, so position 0 displays "1".
		mHolder.contentIdView.setText(String.valueOf(listPosition + 1));
		// A name like "A：text" (one capital letter and a full-width colon) is split at its first
		// colon. The letter and colon go to the sign view and the rest is parsed as HTML. Any
		// other name is shown whole with the sign hidden.
		if (java.util.regex.Pattern.matches("^[A-Z]：.*?",
				primary.getDisplayName())) {
			// With limit 2, only the first colon splits: "A：x：y" gives the sign "A：" and the text
			// "x：y".
			String[] sourceStrArray = primary.getDisplayName().split("：", 2);
			mHolder.nativeSignView.setVisibility(View.VISIBLE);
			mHolder.nativeSignView.setText(sourceStrArray[0] + "：");
			mHolder.nativeLangView.setText(Html.fromHtml(sourceStrArray[1]));
		} else {
			// Hiding is needed because a recycled row may still show a sign from an earlier bind.
			mHolder.nativeSignView.setVisibility(View.GONE);
			mHolder.nativeLangView.setText(Html.fromHtml(primary.getDisplayName()));
		}
		mHolder.nativeLangView.setMovementMethod(LinkMovementMethod.getInstance());

		// 判断句子前缀是否正常
		if (Pattern.matches("^[A-Z]：.*?", secondary.getDisplayName())) {
			String[] sourceStrArray = secondary.getDisplayName().split("：", 2);
			mHolder.objSignView.setVisibility(View.VISIBLE);
			mHolder.objSignView.setText(sourceStrArray[0] + "：");
			mHolder.objLangView.setText(Html.fromHtml(sourceStrArray[1]));
		} else {
			mHolder.objSignView.setVisibility(View.GONE);
			mHolder.objLangView.setText(Html.fromHtml(secondary.getDisplayName()));
		}
		mHolder.objLangView.setMovementMethod(LinkMovementMethod.getInstance());

		// 为文字添加监听器:选中
		mHolder.nativeLangView.setTag(listPosition);
		// The select listeners find their row through this tag, which is rewritten on each bind.
		mHolder.nativeLangView.setOnClickListener(new FavouriteSelectClickListener(this));
		mHolder.objLangView.setTag(listPosition);
		mHolder.objLangView.setOnClickListener(new FavouriteSelectClickListener(this));

		// The audio file is keyed by the MD5 of the target text as it stands after HTML parsing,
		// not of the raw display name.
		String md5Content = ResourceHelper.md5Hex(mHolder.objLangView.getText()
				.toString());
		mHolder.contentPath = ResourceHelper.getAudioPathForTrip(
				secondary.getSummary(), md5Content);
		// The segment numbers are copied into the holder for the player.
		mHolder.total = secondary.getTotal();
		mHolder.loaded = secondary.getLoaded();

		// 取得收藏本
		favourites = source.cache.get("trip").getValues();

		// 收藏是否高亮
		if (favourites.containsKey(primary.getTitle())) {
			mHolder.favouriteIcon.setImageResource(R.drawable.star_mark);
		} else {
			mHolder.favouriteIcon.setImageResource(R.drawable.star_unmark);
		}

		// 界面标题高亮
		if (this.selectedPosition == listPosition) {
			// The pending play is consumed only when the selected row is bound; if that row is off
			// screen, the flag stays set until the row is drawn.
			convertView.setBackgroundResource(R.drawable.titel_selected);
			if (playPending) {
				playPending = false;
				startPlay(mHolder);
			}
		} else {
			convertView.setBackgroundResource(R.color.white);
		}

		// 音频喇叭机音效果
		mHolder.voiceIcon.setTextResource(R.string.B0014);
		File soundsFile = new File(mHolder.contentPath);
		// The animation and the idle icon both depend on whether a file already exists at
		// contentPath.
		if (!soundsFile.exists()) {
			// 动画音频播放
			if (listPosition == playingPosition) {
				// The playing row gets a newly loaded, started animation on every bind, and other
				// rows get a static image that replaces any animation left on a recycled view.
				AnimationDrawable animationDrawable = (AnimationDrawable) source
						.getContext().getResources()
						.getDrawable(R.drawable.play_voice_anim);
				mHolder.voiceIcon.setImageDrawable(animationDrawable);
				animationDrawable.start();
			} else {
				mHolder.voiceIcon.setImageResource(R.drawable.volume_3);
			}
		} else {
			// 音频播放
			if (listPosition == playingPosition) {
				AnimationDrawable animationDrawable = (AnimationDrawable) source
						.getContext().getResources()
						.getDrawable(R.drawable.play_voice_anim_store);
				mHolder.voiceIcon.setImageDrawable(animationDrawable);
				animationDrawable.start();
			} else {
				mHolder.voiceIcon.setImageResource(R.drawable.volume_33);
			}
		}

		// The voice listener keeps the position it was built with, while the star listener reads
		// the tag.
		mHolder.voiceIcon.setOnClickListener(new FavouriteVoiceClickListener(this,
				listPosition));
		mHolder.favouriteIcon.setTag(listPosition);
		mHolder.favouriteIcon.setOnClickListener(new FavouriteRemoveClickListener(
				this));
		return convertView;
	}
}
