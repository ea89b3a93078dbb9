/*
 * Shows the phrases of one pager page. Row i pairs entry i of the native group at index page with
 * entry i of the object group at the same index, and only the native group sets the row count.
 * getView fills a recycled row's texts, star, highlight and voice icon, and attaches listeners
 * that write back into this adapter's fields. A voice tap only records a pending play and
 * refreshes; the next bind of the selected row consumes it and starts the shared player.
 * Favourites sit in the static ListDetailState cache under "trip", keyed by the native entry's
 * title.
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
import galvonia.wolwal.mobile.f.ListDetailState;
import galvonia.wolwal.mobile.f.PagerState;
import galvonia.wolwal.mobile.model.ChapterLink;
import galvonia.wolwal.mobile.model.ItemGroup;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.widget.ImageViewWithText;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Adapter for the contents list of one page: native entries of the page paired with the object
 * language entries at the same position.
 */
public class ContentAdapter extends BasePageAdapter {

	// 选中位置
	int selectedPosition = -1;
	PagerState source;
	/**
	 * Index of this page in both group lists.
	 */
	int page;

	public ContentAdapter(PagerState source, int page) {
		this.source = source;
		this.page = page;
	}

	private PageInfo getPrimary(int position) {
		return (PageInfo) ((ItemGroup) source.getNativeGroups().get(page)).getEntries().get(position);
	}

	/**
	 * Reads the object side at the same index, so that group needs an entry at every position
	 * below getCount().
	 */
	private PageInfo getSecondary(int position) {
		return (PageInfo) ((ItemGroup) source.getObjectGroups().get(page)).getEntries().get(position);
	}

	/**
	 * player is set whenever this runs, because only ContentVoiceClickListener raises playPending
	 * and it assigns player first. getView calls this before drawing the voice icon, so a failure
	 * that resets playingPosition already shows the idle icon in that same pass; only
	 * non-AppException failures add the T0026 toast.
	 */
	private void startPlay(PageViewHolder holder) {
		player.setContext(source.getContext());
		player.setPlaybackListener(this);
		player.setCurrentItem(holder);
		try {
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

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Adds the row to the favourites or removes it, and saves them.
	 */
	public void toggleFavourite(int position) {
		PageInfo primary = getPrimary(position);
		// The map is fetched fresh each time, so the toggle edits the shared map that every list
		// reads; rows whose native titles are equal share one favourite.
		favourites = ListDetailState.cache.get("trip").getValues();
		if (favourites.containsKey(primary.getTitle())) {
			favourites.remove(primary.getTitle());
		} else {
			favourites.put(primary.getTitle(), new ChapterLink(primary.getTitle(), primary,
					getSecondary(position)));
		}
		FavoriteDao.saveFavorites(source.getFavouritesPath(), ListDetailState.cache);
		ListDetailState.loading = true;
		// Selecting the row moves the highlight to it, and the redraw rereads the map so its star
		// flips.
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public int getCount() {
		return ((ItemGroup) source.getNativeGroups().get(page)).getEntries().size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int listPosition, View convertView, ViewGroup arg2) {
		PageViewHolder mHolder;
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder in
		// its tag, so every field below is reset on each bind.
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

		PageInfo primary = getPrimary(listPosition);
		PageInfo secondary = getSecondary(listPosition);
		mHolder.contentIdView.setText(String.valueOf(listPosition + 1));
		// The whole name must be one capital A-Z, a full-width colon and then text without line
		// breaks. "B：Hi there" splits into the sign "B：" and the text "Hi there"; the limit of 2
		// keeps any later colons in the text.
		if (Pattern.matches("^[A-Z]：.*?", primary.getDisplayName())) {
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
		mHolder.nativeLangView.setOnClickListener(new ContentSelectClickListener(this));
		mHolder.objLangView.setTag(listPosition);
		mHolder.objLangView.setOnClickListener(new ContentSelectClickListener(this));

		// Hashing the shown text means the key covers the parsed text without its sign: for "B：Hi
		// there" it is the MD5 of "Hi there".
		String md5Content = ResourceHelper.md5Hex(mHolder.objLangView.getText()
				.toString());
		mHolder.contentPath = ResourceHelper.getAudioPathForTrip(
				secondary.getSummary(), md5Content);
		mHolder.total = secondary.getTotal();
		mHolder.loaded = secondary.getLoaded();

		// 取得收藏本
		favourites = ListDetailState.cache.get("trip").getValues();

		// 收藏是否高亮
		if (favourites.containsKey(primary.getTitle())) {
			mHolder.favouriteIcon.setImageResource(R.drawable.star_mark);
		} else {
			mHolder.favouriteIcon.setImageResource(R.drawable.star_unmark);
		}

		// 界面标题高亮
		if (this.selectedPosition == listPosition) {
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
		// Whether a file exists at contentPath picks the animation and the idle icon. The playing
		// row gets a newly loaded, started animation on each bind, and other rows get a static
		// image that replaces any animation left on a recycled view.
		File soundsFile = new File(mHolder.contentPath);
		if (!soundsFile.exists()) {
			if (listPosition == playingPosition) {
				AnimationDrawable animationDrawable = (AnimationDrawable) source
						.getContext().getResources()
						.getDrawable(R.drawable.play_voice_anim);
				mHolder.voiceIcon.setImageDrawable(animationDrawable);
				animationDrawable.start();
			} else {
				mHolder.voiceIcon.setImageResource(R.drawable.volume_3);
			}
		} else {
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

		// The voice listener keeps the position it was built with instead of reading a tag.
		mHolder.voiceIcon.setOnClickListener(new ContentVoiceClickListener(this,
				listPosition));
		mHolder.favouriteIcon.setTag(listPosition);
		mHolder.favouriteIcon.setOnClickListener(new ContentFavouriteToggleListener(
				this));
		return convertView;
	}
}
