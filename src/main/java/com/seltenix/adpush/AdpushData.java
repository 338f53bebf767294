package com.seltenix.adpush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seltenix.frame.utils.Log;

import java.util.zip.CRC32;

/**
 * One house ad: where a tap goes, its default image and, for some, a landscape image with its
 * CRC32. The images are asset paths, decoded when asked for.
 */
public class AdpushData {
	/**
	 * The context is kept to read the assets on each call; nothing is cached, so every call
	 * decodes again.
	 */
	private final Context context;
	private final String url;
	private final String image;
	private final String horizontalImage;
	private final String horizontalImageCrc;

	AdpushData(Context context, String url, String image, String horizontalImage, String horizontalImageCrc) {
		this.context = context;
		this.url = url;
		this.image = image;
		this.horizontalImage = horizontalImage;
		this.horizontalImageCrc = horizontalImageCrc;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The declared CRC32 of the landscape image in hex, "" for an ad without one.
	 */
	public String getHorizontalImageCrc() {
		return horizontalImageCrc;
	}

	/**
	 * Null when the asset is missing or its bytes are not an image.
	 */
	public Bitmap getBitmap() {
		try {
			byte[] bytes = AdpushLoader.readAsset(context, image);
			// decodeByteArray gives null rather than throwing for bytes it can't read.
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			Log.e("AdpushData", "image " + image + " : " + e);
			return null;
		}
	}

	/**
	 * Null when the landscape image is missing, can't be decoded or doesn't match its CRC32.
	 */
	public Bitmap getHorizontalBitmap() {
		try {
			byte[] bytes = AdpushLoader.readAsset(context, horizontalImage);
			CRC32 crc = new CRC32();
			crc.update(bytes);
			// getValue is unsigned 32-bit, so parseLong is needed: "ffffffff" is 4294967295, which
			// parseInt would reject. A CRC that isn't hex throws and ends in null below.
			if (crc.getValue() != Long.parseLong(horizontalImageCrc, 16)) {
				Log.e("AdpushData", "horizontal image " + horizontalImage + " crc mismatch");
				return null;
			}
			// Decoded only after the check, so a mismatch costs no decode.
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			Log.e("AdpushData", "horizontal image " + horizontalImage + " : " + e);
			return null;
		}
	}
}
