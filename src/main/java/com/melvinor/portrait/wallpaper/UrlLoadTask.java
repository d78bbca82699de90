package com.melvinor.portrait.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.melvinor.util.AppUtils;
import com.melvinor.util.ProgressWheel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Scrapes image links from a page in the background and falls back to the list saved after the
 * last success. The result is null when neither is available.
 */
class UrlLoadTask extends AsyncTask<String, Void, List<String>> {

	private ProgressWheel progressWheel;

	private final Set<String> readPages = new HashSet<String>();

	final MainActivity activity;

	public UrlLoadTask(MainActivity activity) {
		super();

		this.activity = activity;
		progressWheel = (ProgressWheel) this.activity.findViewById(R.id.progressBarURLLoader);
	}

	/**
	 * Only hrefs ending in .jpg, .jpeg, .png or .bmp, in any case, are collected, from the page and
	 * from the pages it links whose address is longer than its own. Each page is fetched once per
	 * task (a #fragment names no other page), with a 120000 ms (two minute) timeout.
	 */
	private List<String> collectImageUrls(String url) throws IOException {
		List<String> imageURLList = new ArrayList<String>();
		readPages.add(url.split("#")[0]);
		Document document = Jsoup.connect(url).timeout(120000).get();

		Elements elements = document.getElementsByTag("a");
		for (Element element : elements) {
			// absUrl resolves relative links against the page's base URL.
			String partialUrl = element.absUrl("href");

			if (partialUrl.toLowerCase().endsWith(".jpg") || partialUrl.toLowerCase().endsWith(".jpeg")
					|| partialUrl.toLowerCase().endsWith(".png") || partialUrl.toLowerCase().endsWith(".bmp")) {

				imageURLList.add(partialUrl);

			} else if (partialUrl.length() > url.length() && !readPages.contains(partialUrl.split("#")[0])) {
				// A linked page that can't be read, or isn't HTML, adds no images.
				try {
					imageURLList.addAll(collectImageUrls(partialUrl));
				} catch (Exception e) {
				}
			}
		}
		return imageURLList;
	}

	protected List<String> loadImageUrls(String... urls) {

		/* Latest remembered url list for further offline-use */
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_PREF",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		List<String> imageList = null;
		try {
			imageList = collectImageUrls(urls[0]);

			/* Save latest web-addresses into shared preference */
			System.out.println("IMAGE NUMBER ==== " + imageList.size());
			// Shuffled so the grid order changes each load. The saved fallback keeps this shuffled
			// order.
			Collections.shuffle(imageList);

			// Each URL is followed by "|", for example "a.jpg|b.png|". On reading, split drops the
			// trailing empty piece.
			StringBuilder s = new StringBuilder();
			for (String t : imageList) {
				s.append(t);
				s.append("|");
			}

			editor.putString("LAST_URL_LIST", s.toString());
			editor.commit();

		} catch (Exception e) {

			String sSavedUrlList = prefs.getString("LAST_URL_LIST", "");

			// Nothing saved means imageList stays null and the UI shows "Connection failed!".
			if (!"".equals(sSavedUrlList)) {
				String sArraySavedUrlList[] = sSavedUrlList.split("\\|");
				imageList = new ArrayList<String>();
				for (String i : sArraySavedUrlList)
					imageList.add(i);

			}
		}

		return imageList;
	}

	protected void showImageUrls(List<String> result) {
		super.onPostExecute(result);
		progressWheel.setVisibility(View.GONE);

		if (result == null)
			AppUtils.showMessage(activity, "Connection failed!");
		else {
			MainGridAdapter gridAdapter = new MainGridAdapter(activity, activity, result);
			activity.gridView.setAdapter(gridAdapter);
			// The listener gets the same list as the adapter, so click positions match grid
			// positions.
			activity.gridView.setOnItemClickListener(new MainItemClickListener(this, result));
		}

	}

	@Override
	protected List<String> doInBackground(String... urls) {
		return loadImageUrls(urls);
	}

	protected void onPostExecute(List<String> result) {
		showImageUrls(result);
	}

	protected void onPreExecute() {
		progressWheel.setVisibility(View.VISIBLE);
	}
}
