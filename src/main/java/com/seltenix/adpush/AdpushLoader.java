/*
 * Keeps one list of house ads, read lazily from an asset JSON array, and a cursor into it. load
 * reads the list on its first call, then moves the cursor one step, wrapping with modulo, and
 * getAdpushData returns the ad at the cursor. A failed read leaves an empty list, so the cursor
 * stays -1 and getAdpushData returns null. readAsset is shared with AdpushData, which reads its
 * images through it.
 */
package com.seltenix.adpush;

import android.content.Context;

import com.seltenix.frame.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the house ads listed in assets/adpush/adpush.json once; each load moves to the next one,
 * wrapping at the end, so each ad consumed is followed by the next.
 */
public class AdpushLoader {
	private static final String ADPUSH_LIST = "adpush/adpush.json";

	private List<AdpushData> m_lAdpushList = null;
	/**
	 * -1 means no ad is loaded; the first load on a non-empty list moves it to 0.
	 */
	private int m_iCurIndex = -1;

	private AdpushLoader() {
	}

	private static class Holder {
		private static final AdpushLoader instance = new AdpushLoader();
	}

	public static AdpushLoader getInstance() {
		return Holder.instance;
	}

	public void load() {
		if (m_lAdpushList == null) {
			m_lAdpushList = readList(Cocos2dxActivity.getContext().getApplicationContext());
		}
		if (!m_lAdpushList.isEmpty()) {
			// With three ads the cursor goes -1, 0, 1, 2, 0: the modulo wraps it back to the first
			// ad.
			m_iCurIndex = (m_iCurIndex + 1) % m_lAdpushList.size();
		}
	}

	/**
	 * The loaded ad, or null while there is none.
	 */
	public AdpushData getAdpushData() {
		return m_iCurIndex < 0 ? null : m_lAdpushList.get(m_iCurIndex);
	}

	private static List<AdpushData> readList(Context context) {
		List<AdpushData> list = new ArrayList<AdpushData>();
		try {
			JSONArray array = new JSONArray(new String(readAsset(context, ADPUSH_LIST), "UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				// url and image are required, so an item missing either throws and ends the loop,
				// keeping the ads added before it; optString gives "" for a missing landscape
				// field.
				list.add(new AdpushData(context, item.getString("url"), item.getString("image"),
						item.optString("horizontal_image"), item.optString("horizontal_image_crc")));
			}
		} catch (Exception e) {
			Log.e("AdpushLoader", "no house ads: " + e);
		}
		Log.d("AdpushLoader", "house ads : " + list.size());
		return list;
	}

	static byte[] readAsset(Context context, String path) throws IOException {
		InputStream in = context.getAssets().open(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// The loop stops when read returns -1 at the end of the stream.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
