/*
 * Supplies the favorites grid with one cell per image address. Each cell is an image view sized
 * from the activity's columnWidth and cellHeight, filled by Picasso with a placeholder until the
 * download arrives, and animated as it is drawn. The activity must have set both sizes before the
 * grid asks for views.
 */
package com.melvinor.portrait.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;


import java.util.ArrayList;
import java.util.List;

class FavoriteGridAdapter extends BaseAdapter {

	private Context context;
	private List items;

	private int lastPosition;
	private Picasso imageLoader;

	final FavoriteActivity activity;

	public FavoriteGridAdapter(FavoriteActivity activity, Context context, List items) {
		super();

		this.activity = activity;
		this.context = context;
		// A null list is replaced with an empty one, so getCount returns 0 and the grid shows
		// nothing instead of failing.
		if (items == null) {
			this.items = new ArrayList();
		} else
			this.items = items;

		imageLoader = new Picasso.Builder(this.context).downloader(new OkHttpDownloader(this.context, Integer.MAX_VALUE)).build();
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Items must be String URLs, because getView casts each one; any other type would throw
	 * ClassCastException there.
	 */
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The position doubles as the id, so an id names a different image if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View v, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The grid may hand back a recycled cell; the layout is inflated only when it passes none.
		if (v == null)
			v = vi.inflate(R.layout.grid_single, null);

		ImageView imageView = (ImageView) v.findViewById(R.id.grid_image);

		/* Initial measure image-view height & width */
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// The size is set on every call, so a reused cell always takes the activity's current
		// width and height.
		params.width = activity.columnWidth;
		params.height = activity.cellHeight;
		imageView.setLayoutParams(params);

		Picasso
				.with(context)
				.load((String) getItem(position))
				.placeholder(R.drawable.load)
				.fit()
				.into(imageView);

		/* Animate GridView drawing */
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_grow_fade_in_from_bottom);
		v.startAnimation(animation);
		lastPosition = position;

		return v;
	}
}
