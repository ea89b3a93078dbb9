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
public class ContentPageAdapter extends BasePageAdapter {

	// 选中位置
	int selectedPosition = -1;
	ListDetailState source;

	public ContentPageAdapter(ListDetailState source) {
		this.source = source;
	}

	/**
	 * Start plays voice.
	 */
	private void startPlay(PageViewHolder holder) {
		// 设置播放对象
		audioPlayer.setContext(source.getContext());
		// The listener and current item are set before play() so callbacks reach this adapter and
		// the tapped row.
		audioPlayer.setPlaybackListener(this);
		audioPlayer.setCurrentItem(holder);
		// Any failure resets playingPosition to -1 so no row keeps the playing animation. Only
		// failures other than AppException show a toast.
		try {
			audioPlayer.play();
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
		PageInfo detail = source.getRows().get(position).getValue()
				.getPrimary();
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
		source.getDetail().notifyDataSetChanged();
		// The empty view shows the label followed by the remaining count; three rows left appends
		// "(3)".
		source.getEmptyView().setText(
				source.getContext().getText(R.string.B0018).toString()
						+ String.format("(%d)", source.getRows().size()));
	}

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
		if (convertView == null) {
			mHolder = new PageViewHolder();
			convertView = LayoutInflater.from(source.getContext()).inflate(
					R.layout.content_page_listview, null);
			mHolder.nativeText = (TextView) convertView
					.findViewById(R.id.text_native_lang);
			mHolder.nativeSign = (TextView) convertView
					.findViewById(R.id.text_native_sign);
			mHolder.objText = (TextView) convertView
					.findViewById(R.id.text_obj_lang);
			mHolder.objSign = (TextView) convertView
					.findViewById(R.id.text_obj_sign);
			mHolder.contentIdText = (TextView) convertView
					.findViewById(R.id.text_content_id);
			mHolder.favouriteButton = (ImageViewWithText) convertView
					.findViewById(R.id.img_favourite);
			mHolder.voiceButton = (ImageViewWithText) convertView
					.findViewById(R.id.img_voice);
			convertView.setTag(mHolder);
		} else {
			mHolder = (PageViewHolder) convertView.getTag();
		}

		// 句子前缀。
		PageInfo primary = source.getRows().get(listPosition).getValue()
				.getPrimary();
		PageInfo secondary = source.getRows().get(listPosition).getValue()
				.getSecondary();
		// Shown numbers are 1-based, so position 0 displays "1".
		mHolder.contentIdText.setText(String.valueOf(listPosition + 1));
		// A name like "A：text" (one capital letter and a full-width colon) is split at its first
		// colon. The letter and colon go to the sign view and the rest is parsed as HTML. Any
		// other name is shown whole with the sign hidden.
		if (java.util.regex.Pattern.matches("^[A-Z]：.*?",
				primary.getDisplayName())) {
			String[] sourceStrArray = primary.getDisplayName().split("：", 2);
			mHolder.nativeSign.setVisibility(View.VISIBLE);
			mHolder.nativeSign.setText(sourceStrArray[0] + "：");
			mHolder.nativeText.setText(Html.fromHtml(sourceStrArray[1]));
		} else {
			mHolder.nativeSign.setVisibility(View.GONE);
			mHolder.nativeText.setText(Html.fromHtml(primary.getDisplayName()));
		}
		mHolder.nativeText.setMovementMethod(LinkMovementMethod.getInstance());

		// 判断句子前缀是否正常
		if (Pattern.matches("^[A-Z]：.*?", secondary.getDisplayName())) {
			String[] sourceStrArray = secondary.getDisplayName().split("：", 2);
			mHolder.objSign.setVisibility(View.VISIBLE);
			mHolder.objSign.setText(sourceStrArray[0] + "：");
			mHolder.objText.setText(Html.fromHtml(sourceStrArray[1]));
		} else {
			mHolder.objSign.setVisibility(View.GONE);
			mHolder.objText.setText(Html.fromHtml(secondary.getDisplayName()));
		}
		mHolder.objText.setMovementMethod(LinkMovementMethod.getInstance());

		// 为文字添加监听器:选中
		mHolder.nativeText.setTag(listPosition);
		mHolder.nativeText.setOnClickListener(new SelectClickListener(this));
		mHolder.objText.setTag(listPosition);
		mHolder.objText.setOnClickListener(new SelectClickListener(this));

		// The audio file is keyed by the MD5 of the target text as it stands after HTML parsing,
		// not of the raw display name.
		String md5Content = ResourceHelper.md5Hex(mHolder.objText.getText()
				.toString());
		mHolder.audioPath = ResourceHelper.getAudioPathForTrip(
				secondary.getSummary(), md5Content);
		mHolder.total = secondary.getTotal();
		mHolder.loaded = secondary.getLoaded();

		// 取得收藏本
		favourites = source.cache.get("trip").getValues();

		// 收藏是否高亮
		if (favourites.containsKey(primary.getTitle())) {
			mHolder.favouriteButton.setImageResource(R.drawable.star_mark);
		} else {
			mHolder.favouriteButton.setImageResource(R.drawable.star_unmark);
		}

		// 界面标题高亮
		if (this.selectedPosition == listPosition) {
			convertView.setBackgroundResource(R.drawable.titel_selected);
			if (pendingPlay) {
				pendingPlay = false;
				startPlay(mHolder);
			}
		} else {
			convertView.setBackgroundResource(R.color.white);
		}

		// 音频喇叭机音效果
		mHolder.voiceButton.setTextResource(R.string.B0014);
		File soundsFile = new File(mHolder.audioPath);
		// The animation and the idle icon both depend on whether a file already exists at
		// audioPath.
		if (!soundsFile.exists()) {
			// 动画音频播放
			if (listPosition == playingPosition) {
				AnimationDrawable animationDrawable = (AnimationDrawable) source
						.getContext().getResources()
						.getDrawable(R.drawable.play_voice_anim);
				mHolder.voiceButton.setImageDrawable(animationDrawable);
				animationDrawable.start();
			} else {
				mHolder.voiceButton.setImageResource(R.drawable.volume_3);
			}
		} else {
			// 音频播放
			if (listPosition == playingPosition) {
				AnimationDrawable animationDrawable = (AnimationDrawable) source
						.getContext().getResources()
						.getDrawable(R.drawable.play_voice_anim_store);
				mHolder.voiceButton.setImageDrawable(animationDrawable);
				animationDrawable.start();
			} else {
				mHolder.voiceButton.setImageResource(R.drawable.volume_33);
			}
		}

		mHolder.voiceButton.setOnClickListener(new VoiceClickListener(this,
				listPosition));
		mHolder.favouriteButton.setTag(listPosition);
		mHolder.favouriteButton.setOnClickListener(new FavouriteClickListener(
				this));
		return convertView;
	}
}
