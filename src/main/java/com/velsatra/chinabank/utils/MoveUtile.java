/*
 * Takes the first frame of a video, from a local path or a network URL, using
 * MediaMetadataRetriever. It then shrinks the frame into a thumbnail according to the MediaStore
 * thumbnail kind.
 */
package com.velsatra.chinabank.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.util.Hashtable;

public class MoveUtile {

	/**
	 * 获取视频文件截图
	 *
	 * @param path
	 *            视频文件的路径
	 * @param type
	 *            缩略图类型（MINI_KIND 或 MICRO_KIND）
	 * @return Bitmap
	 * 返回获取的Bitmap
	 */
	public static Bitmap createVideoThumbnail(String path, int type) {

		Bitmap bitmap = null;
		android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
		try {
			// Network schemes use the overload that takes a header map, passed empty here. Any
			// other string is treated as a local path.
			if (path.startsWith("http://") || path.startsWith("https://")
					|| path.startsWith("widevine://")) {
				retriever.setDataSource(path, new Hashtable<String, String>());
			} else {

				retriever.setDataSource(path);
			}
			// Time 0 with OPTION_CLOSEST_SYNC returns the sync frame nearest the start. Any
			// failure is printed and leaves bitmap null, so the method returns null.
			bitmap = retriever.getFrameAtTime(0,
					android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

		} catch (Exception ex) {

			ex.printStackTrace();

		} finally {
			try {
				// Release runs in finally, so the retriever is freed even when setDataSource or
				// frame extraction throws.
				retriever.release();
			} catch (Exception ex) {

				ex.printStackTrace();
			}
		}
		if (null == bitmap)
			return null;

		if (type == MediaStore.Images.Thumbnails.MINI_KIND) { // 根据类型MINI_KIND 生成缩略图
			int widthMicroLimit = 512;// 限制的宽度 ,高度其次
			int width = bitmap.getWidth(); // 原始宽度
			int height = bitmap.getHeight();// 原始高度
			int larger = width > height ? width : height;
			// The longer side is capped at 512 while keeping the aspect ratio. For example,
			// 1920x1080 gets a ratio of about 0.267 and becomes 512x288.
			if (larger > widthMicroLimit) {
				float ratio = widthMicroLimit / (float) (larger);
				int targetWidth = Math.round(width * ratio);
				int targetHeight = Math.round(height * ratio);
				bitmap=Bitmap.createScaledBitmap(bitmap, targetWidth,
						targetHeight, true);
			}
		} else if (type == MediaStore.Images.Thumbnails.MICRO_KIND) {
			// The target size equals the frame's own size, so the dimensions are unchanged. Any
			// other type value returns the frame unscaled.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth(),
					bitmap.getHeight());
		}

		return bitmap;
	}
}
