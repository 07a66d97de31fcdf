/*
 * Static bitmap helpers in three groups. The decoders read bounds first with inJustDecodeBounds,
 * then decode pixels with a sample size from calculateInSampleSize. The file pipeline runs
 * compressFile → saveBitmap → compressToBytes → constrainBitmap → resizeBitmap: it shrinks
 * dimensions, then lowers JPEG quality until the output fits a kilobyte limit. The remaining
 * methods draw icons (circles, arrows, plus-in-circle, triangle) on fresh ARGB_8888 canvases,
 * sized from dp values through UiScale and, for some, the display density. Only constants are
 * shared; no mutable state is kept between calls.
 */
package com.misara.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;

import com.misara.sdzj.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * @des 图片辅助类
 */
public class ImageUtil {

	/**
	 * @des 缓存图片的默认宽度
	 */
	public static final int DEFAULT_THUMB_WIDTH = 80;
	/**
	 * @des 缓存图片的默认高度
	 */
	public static final int DEFAULT_THUMB_HEIGHT = 80;
	/**
	 * @des 缓存图片的默认质量大小
	 */
	public static final int DEFAULT_MAX_SIZE = 256;
	/**
	 * @des 缓存图片的默认压缩精度
	 */
	public static final int DEFAULT_QUALITY = 100;

	/**
	 * Lower bound for the quality loop in compressToBytes; starting at 100 with QUALITY_STEP 10,
	 * the loop tries 90, 80 … down to 10 and then stops, so at most nine extra encodes happen.
	 */
	private static final int MIN_QUALITY = 10;
	
	/**
	 * @des 控制图像压缩质量的步长,数值越大,压缩图片所用时间越少,默认的步长为10
	 */
	public static final int QUALITY_STEP = 10;

	/**
	 * @des 1 / 2
	 */
	public static final float HALF_RATIO = 0.5f;
	
	/**
	 * Circle icon side in dp, later scaled by UiScale and density; INSET_RATIO removes 10% on each
	 * side, so a 140 px icon gets inset 14 and radius (140 - 28) / 2 = 56.
	 */
	private static final int ICON_SIZE_DP = 70;
	private static final float INSET_RATIO = 0.1f;
	/**
	 * Shadow blur is radius * SHADOW_RATIO and its downward offset is twice that, so radius 56
	 * gives blur 4.48 and offset 8.96.
	 */
	private static final float SHADOW_RATIO = 0.08f;

	/**
	 * Sentinel: decodeSampledFile skips sampling when either target is -1, and constrainBitmap
	 * skips resizing when maxWidth is -1.
	 */
	private static final int NO_VALUE = -1;

	/**
	 * Arrow width before scaling; the ratio gives the arm length as a fraction of that width,
	 * truncated to int in createArrowBitmap.
	 */
	private static final int ARROW_SIZE_DP = 15;
	private static final float ARROW_RATIO = 0.28125f;

	private static final int SMALL_ARROW_SIZE_DP = 20;
	private static final float SMALL_ARROW_RATIO = 0.15625f;

	/**
	 * Black at alpha 0x33, used both for the drop shadow and for the outline stroke of the circle
	 * icons.
	 */
	private static final int SHADOW_COLOR = Color.argb(0x33, 0x00, 0x00, 0x00);

	/**
	 * 
	 * @des 图像素材缩放的方式
	 */
	public enum ScalingLogic {
		/**
		 * 缩小的图片会被剪切
		 */
		CROP,
		/**
		 * 图片会被缩小到宽度或者高度安全显示在画布内
		 */
		FIT
	}

	/**
	 * 
	 * @param res
	 *            资源
	 * @param resId
	 *            图片id
	 * @param dstWidth
	 *            目标宽度
	 * @param dstHeight
	 *            目标高度
	 * @param scalingLogic
	 *            缩放的大小
	 * @des 缩放bitmap
	 */
	public static Bitmap decodeSampledResource(Resources res, int resId,
                                               int dstWidth, int dstHeight, ScalingLogic scalingLogic) {

		// Two-pass decode: the first pass only fills outWidth/outHeight without allocating pixels,
		// and inJustDecodeBounds must be reset before the second pass, or no bitmap is returned.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		options.inJustDecodeBounds = false;
		options.inSampleSize = calculateInSampleSize(options, dstWidth,
				dstHeight);
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/**
	 * 
	 * @param srcFile
	 *            源文件
	 * @param dstWidth
	 *            目标宽度
	 * @param dstHeight
	 *            目标高度
	 * @param scalingLogic
	 *            缩放的大小
	 * @des 压缩bitmap
	 */
	public static Bitmap decodeSampledFile(String srcFile, int dstWidth,
                                           int dstHeight, ScalingLogic scalingLogic) {

		Bitmap unscaledBitmap = null;
		// Sampling needs both targets; if either is NO_VALUE the file is decoded at full size. A
		// path that is not an image decodes to null.
		if (dstWidth != NO_VALUE && dstHeight != NO_VALUE) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(srcFile, options);

			options.inJustDecodeBounds = false;
			options.inSampleSize = calculateInSampleSize(options, dstWidth,
					dstHeight);
			unscaledBitmap = BitmapFactory.decodeFile(srcFile, options);
		} else {
			unscaledBitmap = BitmapFactory.decodeFile(srcFile);
		}
		return unscaledBitmap;
	}

	/**
	 * 根据目标宽高等比例缩放图片, 以宽高比率中较小的因子为缩放因子, 以免裁剪
	 * 
	 * @param unscaledBitmap
	 *            要缩放的位图
	 * @param dstWidth
	 *            宽度
	 * @param dstHeight
	 *            高度
	 * @param scalingLogic
	 *            缩放大小
	 * @return 缩放后的位图
	 */
	public static Bitmap scaleBitmap(Bitmap unscaledBitmap, int dstWidth,
                                     int dstHeight, ScalingLogic scalingLogic) {

		//源图的高和宽
		int srcWidth = unscaledBitmap.getWidth();
		int srcHeight = unscaledBitmap.getHeight();
		//目标宽高与源图宽高的比率
		float wRatio = Float.valueOf(dstWidth)
				/ Float.valueOf(unscaledBitmap.getWidth());
		float hRatio = Float.valueOf(dstHeight)
				/ Float.valueOf(unscaledBitmap.getHeight());
		Matrix matrix = new Matrix();
		// The smaller ratio keeps both sides within the target: source 400x200 to 100x100 gives
		// wRatio 0.25 and hRatio 0.5, so the scale is 0.25 and the result is 100x50.
		if (wRatio < hRatio) {
			matrix.postScale(wRatio, wRatio);
		} else {
			matrix.postScale(hRatio, hRatio);
		}
		return Bitmap.createBitmap(unscaledBitmap, 0, 0, srcWidth, srcHeight,
				matrix, true);
	}

	/**
	 * 缩放bitmap获得固定大小的图片
	 * 
	 * @param srcWidth
	 *            源文件宽度
	 * @param srcHeight
	 *            源文件高度
	 * @param dstWidth
	 *            缩放后的宽度
	 * @param dstHeight
	 *            缩放后的高度
	 * @param scalingLogic
	 *            缩放的大小
	 * @return 获得剪切位图所需的矩形
	 */
	public static Rect getCropRect(int srcWidth, int srcHeight, int dstWidth,
                                   int dstHeight, ScalingLogic scalingLogic) {
		Rect srcRect = null;
		// Returns the centered source region whose aspect matches the destination, to be drawn
		// into a dst-sized rect; any other logic returns the whole source.
		if (scalingLogic == ScalingLogic.CROP) {
			final float srcRatio = (float) srcWidth / (float) srcHeight;
			final float dstRatio = (float) dstWidth / (float) dstHeight;
			// 如果原图片像素对比目标位图的大小更矮(像素更少):
			if (srcRatio > dstRatio) {
				final int srcRectWidth = (int) (srcHeight * dstRatio);
				final int srcRectLeft = (srcWidth - srcRectWidth) / 2;
				// 在左右两边裁剪并保持宽度相等
				srcRect = new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth,
						srcHeight);
			} else {
				// Source taller or equal: keep full width and trim top and bottom. 200x400 into
				// 100x100 gives height 200, top 100, rect (0,100,200,300).
				final int srcRectHeight = (int) (srcWidth / dstRatio);
				final int scrRectTop = (srcHeight - srcRectHeight) / 2;
				// 在顶部或底部裁剪并保持高度相等
				srcRect = new Rect(0, scrRectTop, srcWidth, scrRectTop
						+ srcRectHeight);
			}
		} else {
			srcRect = new Rect(0, 0, srcWidth, srcHeight);
		}
		return srcRect;
	}

	/**
	 * 缩放bitmap得到位图放大或缩小到页面上剩余的或者原有位置的从长或高的尺寸上,以保持原始比例(没有变形)
	 * 
	 * @param srcWidth
	 *            源文件宽度
	 * @param srcHeight
	 *            源文件高度
	 * @param dstWidth
	 *            缩放后的宽度
	 * @param dstHeight
	 *            缩放后的高度
	 * @param scalingLogic
	 *            缩放的大小
	 * @return 获得剪切位图所需的矩形
	 */
	public static Rect getFitRect(int srcWidth, int srcHeight, int dstWidth,
                                  int dstHeight, ScalingLogic scalingLogic) {
		Rect srcRect = null;
		// Gives the destination-space rect, anchored at the top-left, that holds the whole source
		// without distortion; any other logic returns the full destination.
		if (scalingLogic == ScalingLogic.FIT) {
			final float srcRatio = (float) srcWidth / (float) srcHeight;
			final float dstRatio = (float) dstWidth / (float) dstHeight;
			// 如果原图像比屏幕更扁：
			if (srcRatio > dstRatio) {
				// 400x200 (ratio 2) into 100x100 (ratio 1) gives (0,0,100,50); a 200x400 source
				// takes the else branch and gets (0,0,50,100).
				srcRect = new Rect(0, 0, dstWidth, (int) (dstWidth / srcRatio));
			} else {
				srcRect = new Rect(0, 0, (int) (dstHeight * srcRatio),
						dstHeight);
			}
		} else {
			srcRect = new Rect(0, 0, dstWidth, dstHeight);
		}
		return srcRect;
	}

	/**
	 * 将 bitmap 转成 字符串
	 * @param bitmap
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value has no effect here; Base64.DEFAULT wraps the
		// output with line breaks, and base64ToBitmap decodes with the same flag.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bitmapBytes = baos.toByteArray();
		return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
	}

	/**
	 * 字符串转 bitmap
	 * @param string
	 */
	public static Bitmap base64ToBitmap(String string) {
		Bitmap bitmap = null;
		// Malformed Base64 makes decode throw, which is caught so the method returns null; bytes
		// that are not an image also give null from decodeByteArray.
		try {
			byte[] bitmapArray;
			bitmapArray = Base64.decode(string, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
		} catch (Exception e) {

		}
		return bitmap;
	}

	/**
	 * 将Bitmap类型图片，转成圆角图片
	 * @param bitmap
	 */
	public static Bitmap toCircle(Bitmap bitmap) {
		int srcWidth = bitmap.getWidth();
		int srcHeight = bitmap.getHeight();
		float radius;
		float left;
		float top;
		float rightf;
		float bottomf;
		int bottom;
		int right;
		// The output is a square with the shorter side. Wide images take a horizontally centered
		// square; tall or square ones take the top square. A 300x200 image gives left 50, source
		// (50,0,250,200), output 200x200 and radius 100.
		if (srcWidth <= srcHeight) { //如果图片的宽，小于图片的高
			radius = srcWidth / 2; //设置圆角的半径
			left = 0;
			top = 0;
			rightf = srcWidth;
			bottomf = srcWidth;
			bottom = srcWidth;
			right = srcWidth;
		} else { //如果图片的宽，大于图片的高
			radius = srcHeight / 2; //设置圆角的半径
			left = (srcWidth - srcHeight) / 2;
			top = 0;
			rightf = srcWidth - left;
			bottomf = srcHeight;
			bottom = srcHeight;
			right = srcHeight;
		}
		Bitmap in_bitmap = Bitmap.createBitmap(right, bottom, Bitmap.Config.ARGB_8888); //设置输入的Bmp
		Canvas canvas = new Canvas(in_bitmap);
		Paint paint = new Paint();
		Rect srcRect = new Rect((int) left, (int) top, (int) rightf, (int) bottomf); //设置原来的位置
		Rect destRect = new Rect(0, 0, right, bottom); //把原来位置的Bmp移动到输入Bmp中
		RectF rectF = new RectF(destRect); //把原来的bmp移到未来的bmp中
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// A rounded rect whose corner radius is half its side is a full circle; it must be drawn
		// before the bitmap because SRC_IN keeps source pixels only where this shape is already
		// opaque.
		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, srcRect, destRect, paint);
		return in_bitmap; //裁剪图片结束
	}

	/**
	 * 图像下采样
	 * @param filePath
	 */
	public static Bitmap decodeFileDownsampled(String filePath) {
		Bitmap displayImage = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		displayImage = BitmapFactory.decodeFile(filePath, options);
		options.inJustDecodeBounds = false; // Set to true to only decode size

		// 长边超过100像素时按长边缩小
		double scale = 1;
		// 450x300 gives scale 4.5, truncated to inSampleSize 4. A square image matches neither
		// branch and decodes at sample size 1.
		if (options.outWidth > options.outHeight
				&& options.outWidth > 100.0f) {
			scale = options.outWidth / 100.0f;
		} else if (options.outWidth < options.outHeight
				&& options.outHeight > 100.0f) {
			scale = options.outHeight / 100.0f;
		}
		if (scale <= 0)
			scale = 1;
		options.inSampleSize = (int) scale;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;

		displayImage = BitmapFactory.decodeFile(filePath, options);
		return displayImage;

	}

	/**
	 * 从一个大图经过压缩成一个小图
	 * 
	 * @param bigImgPath
	 *            大图的存储的路径
	 * @param targetPath
	 *            压缩完后的路径
	 */
	public static boolean compressImageFile(String bigImgPath, String targetPath) {
		// Uses a 256 KB cap, starting quality 100 and an 80x80 bound.
		return compressFile(bigImgPath, targetPath, ImageUtil.DEFAULT_MAX_SIZE,
				ImageUtil.DEFAULT_QUALITY, ImageUtil.DEFAULT_THUMB_HEIGHT,
				ImageUtil.DEFAULT_THUMB_WIDTH);
	}

	/**
	 * 压缩文件
	 * 
	 * @param bigImgPath
	 *            源文件路径
	 * @param targetPath
	 *            目标路径
	 * @param thumbMaxSize
	 *            处理完成的文件的最大大小
	 * @param quality
	 *            文件的压缩质量
	 * @param thumbWidth
	 *            压缩后高性能区的宽度
	 * @param thumbHeight
	 *            压缩后高性能区的高度
	 * @return 是否压缩成功
	 */
	public static boolean compressFile(String bigImgPath, String targetPath,
                                       int thumbMaxSize, int quality, int thumbWidth, int thumbHeight) {
		boolean result = false;
		File file = new File(bigImgPath);
		// A missing source returns false without touching targetPath.
		if (file.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(bigImgPath, options);
			// Coarse sampling against the thumbnail size cuts decode memory; constrainBitmap later
			// does the exact resize. If the file is not an image, tbmp is null, compressToBytes
			// returns null and the result is false.
			options.inSampleSize = calculateInSampleSize(options, thumbWidth,
					thumbHeight);
			options.inJustDecodeBounds = false;
			Bitmap tbmp = BitmapFactory.decodeFile(bigImgPath, options);

			result = saveBitmap(tbmp, targetPath, Bitmap.CompressFormat.JPEG,
					thumbMaxSize, quality, thumbWidth, thumbHeight);
		}
		return result;
	}

	/**
	 * 把BitMap对象存到指定的文件中
	 * 
	 * @param bitmap
	 *            要存的图片对象
	 * @param targetPath
	 *            压缩完后的路径
	 * @param format
	 *            图片的格式化方式
	 * @param thumbMaxSize
	 *            处理完成的文件的最大大小
	 * @param quality
	 *            文件的压缩质量
	 * @param thumbWidth
	 *            压缩后高性能区的宽度
	 * @param thumbHeight
	 *            压缩后高性能区的高度
	 */
	public static boolean saveBitmap(Bitmap bitmap, String targetPath,
                                     Bitmap.CompressFormat format, int thumbMaxSize, int quality, int thumbWidth,
                                     int thumbHeight) {
		boolean result = false;
		// An empty or null target path returns false before any compression work.
		if (!TextUtils.isEmpty(targetPath)) {
			byte[] bts = compressToBytes(bitmap, format, thumbMaxSize, quality,
					thumbWidth, thumbHeight);
			FileOutputStream outputStream = null;
			// Only a non-empty byte array is written; any open or write failure makes the result
			// false, and the stream is closed in finally either way.
			if (bts != null && bts.length > 0) {
				try {
					outputStream = new FileOutputStream(targetPath);
					outputStream.write(bts);
					outputStream.flush();
					result = true;
				} catch (FileNotFoundException e) {
					result = false;
				} catch (IOException e) {
					result = false;
				} finally {
					try {
						if (null != outputStream) {
							outputStream.close();
						}
					} catch (IOException e) {
					}
				}
			}
		}
		return result;
	}

	/**
	 * 将指定的图片对象压缩成固定大小的文件
	 * 
	 * @param bitmap
	 *            待压缩图片
	 * @param thumbMaxSize
	 *            处理完成的文件的最大大小
	 * @param thumbWidth
	 *            压缩后高性能区的宽度
	 * @param thumbHeight
	 *            压缩后高性能区的高度
	 * @return null or the compressed bitmap
	 */

	public static Bitmap compressToBitmap(Bitmap bitmap, int thumbMaxSize,
                                          int thumbWidth, int thumbHeight) {
		// Decoding the JPEG bytes again means the returned bitmap carries the compression loss; a
		// null or recycled input, or empty output, gives null.
		byte[] bytes = compressToBytes(bitmap, Bitmap.CompressFormat.JPEG,
				thumbMaxSize, DEFAULT_QUALITY, thumbWidth, thumbHeight);
		if (null != bytes && bytes.length > 0)
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		else
			return null;
	}

	/**
	 * 压缩文件到字节数组
	 * 
	 * @param bitmap
	 *            要存的图片对象
	 * @param thumbMaxSize
	 *            处理完成的文件的最大大小
	 * @param quality
	 *            文件的压缩质量
	 * @param thumbWidth
	 *            压缩后高性能区的宽度
	 * @param thumbHeight
	 *            压缩后高性能区的高度
	 */
	public static byte[] compressToBytes(Bitmap bitmap, Bitmap.CompressFormat format,
                                         int thumbMaxSize, int quality, int thumbWidth, int thumbHeight) {
		byte[] result = null;
		if (null != bitmap && !bitmap.isRecycled()) {
			Bitmap constrainedBitmap = constrainBitmap(bitmap, thumbWidth,
					thumbHeight);

			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			constrainedBitmap.compress(format, quality, byteArrayOutputStream);
			result = byteArrayOutputStream.toByteArray();
			// The quality loop is skipped for PNG, where quality does not change size, and when
			// thumbMaxSize is 0, which means no size limit.
			if (format != Bitmap.CompressFormat.PNG && thumbMaxSize != 0) {
				int curQuality = quality;
				// Size is in whole kilobytes, truncated, so 256.9 KB counts as 256 and passes a
				// 256 limit.
				int size = result.length / 1024;
				// Example: quality 100 giving 400 KB re-encodes at 90, 80 … until the size is at
				// or under the limit or quality reaches MIN_QUALITY. The last attempt is returned
				// even if it is still over the limit.
				if (size > thumbMaxSize && curQuality > MIN_QUALITY) { // need compress
					do {
						curQuality = curQuality - QUALITY_STEP;
						// Reset is needed so each attempt's array holds only that encode, not the
						// earlier attempts appended.
						byteArrayOutputStream.reset();
						constrainedBitmap.compress(format, curQuality,
								byteArrayOutputStream);
						result = byteArrayOutputStream.toByteArray();
						size = result.length / 1024;
					} while (size > thumbMaxSize && curQuality > MIN_QUALITY);
				}
			}
			try {
				byteArrayOutputStream.close();
			} catch (IOException e) {
			}
		}
		return result;
	}

	/**
	 * Reduces a bitmap to fit within a specified max width and max height.
	 * <p/>
	 * Scales down a bitmap to fit within a specified max width and max height.
	 * Note that a bitmap which already fits within the constraints will not be
	 * modified.
	 * 
	 * @param bitmap
	 *            The bitmap to scale.
	 * @param maxWidth
	 *            The max width, or -1 to skip scaling.
	 * @param maxHeight
	 *            The max height.
	 * @return The constrained bitmap or the original bitmap if no scaling is
	 *         required.
	 */
	public static Bitmap constrainBitmap(Bitmap bitmap, int maxWidth,
                                         int maxHeight) {
		if (bitmap != null && !bitmap.isRecycled() && maxWidth != NO_VALUE) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int maxW, maxH;
			// The larger bound is applied to the longer side, so the bounds work for either
			// orientation. Bounds (100,50) on a 300x600 portrait give maxW 50 and maxH 100, and
			// the height of 600 triggers a resize.
			if (width > height) {
				maxW = Math.max(maxWidth, maxHeight);
				maxH = Math.min(maxWidth, maxHeight);
			} else {
				maxW = Math.min(maxWidth, maxHeight);
				maxH = Math.max(maxWidth, maxHeight);
			}
			// A bitmap already within bounds is returned as the same object, with no copy.
			if (width > maxW || height > maxH) {
				bitmap = resizeBitmap(bitmap, maxW, maxH);
			}
		}
		return bitmap;
	}

	/**
	 * Resize a bitmap keeping its aspect ratio.
	 * <p>
	 * <b>The longer side of the bitmap (the height for a square one) is scaled
	 * to the larger of the values specified.</b>
	 * 
	 * @param bitmap
	 *            The bitmap to resize
	 * @param width
	 *            The width to resize to
	 * @param height
	 *            The height to resize to
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
		if (bitmap != null && !bitmap.isRecycled()) {
			int originalWidth = bitmap.getWidth();
			int originalHeight = bitmap.getHeight();
			int maxW, maxH;
			if (originalWidth > originalHeight) {
				maxW = Math.max(width, height);
				maxH = Math.min(width, height);
			} else {
				maxW = Math.min(width, height);
				maxH = Math.max(width, height);
			}
			float scale;
			// Only the longer side sets the scale; square bitmaps take the else branch and use the
			// larger bound. 300x600 with (50,100) gives scale 100/600 ≈ 0.167, which yields
			// 50x100.
			if (originalWidth > originalHeight) {
				scale = ((float) maxW) / originalWidth;
			} else {
				scale = ((float) maxH) / originalHeight;
			}
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth,
					originalHeight, matrix, true);
		}
		return bitmap;
	}

	/**
	 * 
	 * @param options
	 *            图片解析上下文
	 * @param reqWidth
	 *            所需图片压缩尺寸最小宽度
	 * @param reqHeight
	 *            所需图片压缩尺寸最小高度
	 * @des 计算加载图片的压缩比率
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Sizes at or under the request keep sample size 1. Otherwise the smaller of the rounded
		// side ratios is taken, so neither side drops far below the request.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			final float totalPixels = width * height;
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;
			// Then the size is raised until the sampled pixel count is at most twice the requested
			// area. With 1000x100 requested at 100x100, the ratio minimum is 1 and the cap is
			// 20,000. Sample size 1 leaves 100,000 pixels and 2 leaves 25,000, so the loop stops
			// at 3 (about 11,111). Results need not be powers of two.
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	@SuppressWarnings("null")
	public static Bitmap createCircleIcon(Context context) {

		Paint paint = new Paint();
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1.0f);

		final float scale = context.getResources().getDisplayMetrics().density;
		// The pixel size is the value UiScale gives for ICON_SIZE_DP multiplied by display
		// density; the inset margin is where the offset shadow is drawn.
		int size = (int) (UiScale.scaleFloat(context, ICON_SIZE_DP) * scale);
		int inset = (int) (size * INSET_RATIO);
		float radius = (size - inset * 2) / 2.0f;
		PointF center = new PointF();
		center.set(size / 2.0f, size / 2.0f);

		Bitmap bitmap = null;
		// Allocation failures, including OutOfMemoryError, are swallowed, so callers must handle a
		// null return; createCircleDrawable passes that null on.
		try {
			bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
		}
		if (bitmap != null) {
			Canvas canvas = new Canvas(bitmap);

			// Fill circle
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1.0f);
			// The first pass fills a white disc with a soft shadow offset downward by twice the
			// blur.
			paint.setShadowLayer(radius * SHADOW_RATIO, 0.0f, radius
					* SHADOW_RATIO * 2, SHADOW_COLOR);
			canvas.drawCircle(center.x, center.y, radius, paint);

			// Stroke circle
			paint.setColor(SHADOW_COLOR);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1.0f * scale);
			paint.clearShadowLayer();
			canvas.drawCircle(center.x, center.y, radius, paint);

			canvas.save();
			canvas.restore();
		}
		return bitmap;
	}

	/**
	 * Same geometry, shadow and outline as createCircleIcon, but the disc is filled with the
	 * caller's color.
	 */
	public static Bitmap createColoredCircleIcon(Context context, int color) {
		Paint paint = new Paint();
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setStrokeWidth(1.0f);

		final float scale = context.getResources().getDisplayMetrics().density;
		int size = (int) (UiScale.scaleFloat(context, ICON_SIZE_DP) * scale);
		int inset = (int) (size * INSET_RATIO);
		float radius = (size - inset * 2) / 2.0f;
		PointF center = new PointF();
		center.set(size / 2.0f, size / 2.0f);

		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
		}
		if (bitmap != null) {
			Canvas canvas = new Canvas(bitmap);
			paint.setColor(color);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1.0f);
			paint.setShadowLayer(radius * SHADOW_RATIO, 0.0f, radius
					* SHADOW_RATIO * 2, SHADOW_COLOR);
			canvas.drawCircle(center.x, center.y, radius, paint);
			paint.setColor(SHADOW_COLOR);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1.0f * scale);
			paint.clearShadowLayer();
			canvas.drawCircle(center.x, center.y, radius, paint);

			canvas.save();
			canvas.restore();
		}
		return bitmap;
	}

	public static BitmapDrawable createCircleDrawable(Context context) {
		Bitmap bitmap = createCircleIcon(context);
		if (null != bitmap) {
			return new BitmapDrawable(context.getResources(), bitmap);
		} else {
			return null;
		}
	}

	public static BitmapDrawable createArrowDrawable(Context context) {
		Bitmap bitmap = createArrowBitmap(context);
		if (null != bitmap) {
			return new BitmapDrawable(context.getResources(), bitmap);
		} else {
			return null;
		}
	}

	public static BitmapDrawable createSmallArrowDrawable(Context context,
                                                          int color) {
		Bitmap bitmap = createSmallArrowBitmap(context, color);
		if (null != bitmap) {
			return new BitmapDrawable(context.getResources(), bitmap);
		} else {
			return null;
		}
	}

	/**
	 * The size comes from UiScale alone, without the density factor the circle icons apply.
	 */
	static Bitmap createArrowBitmap(Context context) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1.0f);
		paint.setColor(context.getResources().getColor(R.color.black));

		int size = (int) (UiScale.scaleFloat(context, ARROW_SIZE_DP));
		int armlen = (int) (size * ARROW_RATIO);
		// margin is the arm length divided by √2. With size 30: armlen (int)(30 * ARROW_RATIO) =
		// 8, margin ≈ 5.66, height (int)((30 - 5.66) * 2) = 48.
		float margin = (float) Math.sqrt((armlen * armlen) / 2.0f);
		int height = (int) ((size - margin) * 2.0f);
		Bitmap bitmap = Bitmap.createBitmap(size, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		PointF p1 = new PointF();
		PointF p2 = new PointF();
		PointF p3 = new PointF();
		PointF p4 = new PointF();
		PointF p5 = new PointF();
		PointF p6 = new PointF();
		p3.set(margin, 0.0f);
		p4.set(0, margin);
		p1.set(size, height / 2.0f);
		// p2 sits √2·armlen left of the tip, making the inner notch that gives the arms their
		// thickness.
		p2.set(size - (float) Math.sqrt((armlen * armlen) * 2), height / 2.0f);
		p5.set(margin, height);
		p6.set(0, height - margin);
		Path path = new Path();
		path.reset();
		// The path runs top p3 → right-middle tip p1 → bottom p5 → p6 → notch p2 → p4 → p3,
		// filling a right-pointing chevron.
		path.moveTo(p3.x, p3.y);
		path.lineTo(p1.x, p1.y);
		path.lineTo(p5.x, p5.y);
		path.lineTo(p6.x, p6.y);
		path.lineTo(p2.x, p2.y);
		path.lineTo(p4.x, p4.y);
		path.lineTo(p3.x, p3.y);
		path.close();
		canvas.drawPath(path, paint);
		canvas.save();
		canvas.restore();
		return bitmap;
	}

	/**
	 * Same chevron geometry as createArrowBitmap, using the small-arrow size and ratio and the
	 * caller's color.
	 */
	static Bitmap createSmallArrowBitmap(Context context, int color) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1.0f);
		paint.setColor(color);

		int size = (int) (UiScale.scaleFloat(context, SMALL_ARROW_SIZE_DP));
		int armlen = (int) (size * SMALL_ARROW_RATIO);
		float margin = (float) Math.sqrt((armlen * armlen) / 2.0f);
		int height = (int) ((size - margin) * 2.0f);
		Bitmap bitmap = Bitmap.createBitmap(size, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		PointF p1 = new PointF();
		PointF p2 = new PointF();
		PointF p3 = new PointF();
		PointF p4 = new PointF();
		PointF p5 = new PointF();
		PointF p6 = new PointF();
		p3.set(margin, 0.0f);
		p4.set(0, margin);
		p1.set(size, height / 2.0f);
		p2.set(size - (float) Math.sqrt((armlen * armlen) * 2), height / 2.0f);
		p5.set(margin, height);
		p6.set(0, height - margin);
		Path path = new Path();
		path.reset();
		path.moveTo(p3.x, p3.y);
		path.lineTo(p1.x, p1.y);
		path.lineTo(p5.x, p5.y);
		path.lineTo(p6.x, p6.y);
		path.lineTo(p2.x, p2.y);
		path.lineTo(p4.x, p4.y);
		path.lineTo(p3.x, p3.y);
		path.close();
		canvas.drawPath(path, paint);
		canvas.save();
		canvas.restore();
		return bitmap;
	}

	static Bitmap createPlusCircleBitmap(Context context, int size, int color) {
		final float scale = context.getResources().getDisplayMetrics().density;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(2.5f * scale);

		// 未指定尺寸时默认为 65dp
		if (size <= 0)
			size = 65;

		float iconSize = UiScale.scaleFloat(context, size) * scale;
		// Radius is iconSize * (1 - 2 * 0.1) / 2 = 0.4 * iconSize, leaving a 10% margin on each
		// side.
		float radius = (iconSize - INSET_RATIO * iconSize * 2.0f) / 2.0f;
		PointF center = new PointF();
		center.set(iconSize / 2.0f, iconSize / 2.0f);

		Bitmap bitmap = Bitmap.createBitmap((int) iconSize, (int) iconSize,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		// The ring uses a 2.5 * density stroke, then a thinner 2 * density cross is drawn; each
		// arm reaches half the radius from the center.
		canvas.drawCircle(center.x, center.y, radius, paint);
		paint.setStrokeWidth(2.0f * scale);
		canvas.drawLine(center.x, center.y - radius * 0.5f, center.x, center.y
				+ radius * 0.5f, paint);
		canvas.drawLine(center.x - radius * 0.5f, center.y, center.x + radius
				* 0.5f, center.y, paint);
		canvas.save();
		canvas.restore();
		return bitmap;
	}

	static BitmapDrawable createPlusCircleDrawable(Context context, int size,
                                                   int color) {
		Bitmap bitmap = createPlusCircleBitmap(context, size, color);
		if (null != bitmap) {
			return new BitmapDrawable(context.getResources(), bitmap);
		} else {
			return null;
		}
	}

	public static Bitmap createTriangleBitmap(Context ctx, int sideLenDp,
                                              int padding) {
		Paint paint = new Paint();

		int sideLen = (int) (UiScale.scaleFloat(ctx, sideLenDp));
		int padd = (int) (UiScale.scaleFloat(ctx, padding));
		// The height of an equilateral triangle is √(s² − s²/4), truncated to int; sideLen 20
		// gives √300 ≈ 17.32, so 17.
		int sideH = (int) Math.sqrt((sideLen * sideLen)
				- (sideLen * sideLen) / 4);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1.0f);
		paint.setColor(0xFF007AFF);

		int width = sideLen + 2 * padd;
		int height = sideH + 2 * padd;
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		PointF p1 = new PointF();
		PointF p2 = new PointF();
		PointF p3 = new PointF();

		// p1 and p2 form the top edge and p3 the bottom middle, so the triangle points down; padd
		// pixels of padding surround it on every side, and the fill color is fixed.
		p1.set(padd, padd);
		p2.set(padd + sideLen, padd);
		p3.set(sideLen / 2 + padd, padd + sideH);

		Path path = new Path();
		path.reset();
		path.moveTo(p1.x, p1.y);
		path.lineTo(p2.x, p2.y);
		path.lineTo(p3.x, p3.y);
		path.lineTo(p1.x, p1.y);
		path.close();
		canvas.drawPath(path, paint);
		canvas.save();
		canvas.restore();

		return bitmap;
	}
}
