/*
 * Feeds a ListView of looked-up words. Each row shows the word and, when either text is present,
 * its translation. Tapping a row opens LookWordInfoActivity with that TranslateData and the
 * Translate at the same index in the second list. Rows are recycled through a ViewHolder kept in
 * the view's tag.
 */
package com.soltenia.print.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltenia.print.R;
import com.soltenia.print.activity.LookWordInfoActivity;
import com.soltenia.print.bean.TranslateData;
import com.youdao.sdk.ydtranslate.Translate;

import java.util.List;

public class LookWordsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TranslateData> list;
	private List<Translate> trslist;
	private Context context;


	/**
	 * list sets the row count. trslist is read only on click and needs an entry for every position
	 * in list. context must be an Activity, because the click handler casts it.
	 */
	public LookWordsAdapter(Context context, List<TranslateData> list, List<Translate> trslist) {
		this.list = list;
		this.trslist = trslist;

		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	@Override
	public int getItemViewType(int position) {
		return 1;
	}
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 查看界面的Adapter
	 */
	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertView,
						final ViewGroup parent) {
		final TranslateData bean = list.get(position);
		final ViewHolder viewHolder;

		// A new row is inflated and its views are looked up once, then the holder is stored as the
		// tag so recycled rows skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.translate_item, parent, false);
			viewHolder.commentItemContent = (TextView) convertView
					.findViewById(R.id.commentItemContent);
			viewHolder.wordBtn = convertView.findViewById(R.id.wordBtn);
			viewHolder.translateText = (TextView) convertView.findViewById(R.id.translateText);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Visibility is set in both branches because a recycled row may still carry the previous
		// word's state.
		if (TextUtils.isEmpty(bean.getTranslate().getQuery())) {
			viewHolder.commentItemContent.setVisibility(View.GONE);
		} else {
			viewHolder.commentItemContent.setVisibility(View.VISIBLE);
			viewHolder.commentItemContent.setText(bean.getQuery());
		}

		if (convertView != null) {
			// The click captures this row's position and bean, and it is replaced each time the
			// view is rebound.
			convertView.setOnClickListener(new View.OnClickListener() {//查单词
				@Override
				public void onClick(View view) {
					Translate translate = trslist.get(position);
					LookWordInfoActivity.open((Activity) context, bean, translate);
				}
			});
		}
		// Hidden first so a recycled row shows no stale translation when neither text is present
		// or either call throws.
		viewHolder.translateText.setVisibility(View.GONE);
		try {
			// Shows translates() when non-empty and falls back to means() otherwise. Exceptions
			// from either call are ignored and leave the view hidden.
			if(!TextUtils.isEmpty(bean.translates()) || !TextUtils.isEmpty(bean.means())) {
				String translateContent = TextUtils.isEmpty(bean.translates()) ? bean.means() : bean.translates();
				viewHolder.translateText.setText(translateContent);
				viewHolder.translateText.setVisibility(View.VISIBLE);
			}
		}catch (Exception ignored){}

		return convertView;
	}

	public synchronized void playVoice(String path) {
	}

	private final class ViewHolder {
		public TextView commentItemContent; // 单词
		public TextView translateText;
		public View wordBtn;// 查看单词按钮图片
	}
}
