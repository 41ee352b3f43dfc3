/*
 * Static helpers that load images into ImageViews through Glide. Most public methods are thin
 * variants over buildRequest. That method chooses the placeholder and error drawables, adds a
 * Basic Authorization header when authHeader produces one, attaches an optional ImageCallback, and
 * sets the disk cache strategy and a time-bucketed signature. Each variant then adds its own
 * sizing, cropping or rotation and calls into(image). loadDrawable, loadBitmap and the two
 * cache-clearing methods work directly on Glide instead.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.cydabex.R;

import com.cydabex.utils.imageLoading.GlideApp;
import com.cydabex.utils.imageLoading.GlideRequest;
import com.cydabex.utils.imageLoading.GlideRequests;

import java.io.FileNotFoundException;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

import logging.Logger;

import preferences.PreferencesService;


public final class ImageLoader
{
	/**
	 * Glide transformation that rotates the source by angle degrees and then scales the result to
	 * exactly targetHeight pixels tall. The width is derived from the rotated bitmap's aspect
	 * ratio.
	 */
	public static class RotateTransformation extends BitmapTransformation {

		private float angle;
		private int targetWidth, targetHeight;

		public RotateTransformation(float angle, int targetWidth, int targetHeight)
		{
			this.angle = angle;
			this.targetWidth = targetWidth;
			this.targetHeight = targetHeight;
		}

		@Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			Matrix matrix = new Matrix();
			matrix.postRotate(angle);
			// A 90-degree rotation swaps the dimensions, so a 400x300 source becomes 300x400 here;
			// the true filter flag smooths the rotated pixels.
			Bitmap rotated = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);

			// Keeps the rotated aspect ratio. With targetHeight 200 and a 300x400 rotated bitmap,
			// the width is 200*300/400.0 = 150.
			int targetScaledWidth = Double.valueOf(targetHeight * rotated.getWidth() / (rotated.getHeight() * 1.0)).intValue();

			Bitmap scaled = Bitmap.createScaledBitmap(rotated, targetScaledWidth, targetHeight, false);
			// createScaledBitmap can return the same instance when the size already matches, so
			// only a distinct intermediate is recycled; recycling unconditionally would free the
			// bitmap being returned.
			if (scaled != rotated) rotated.recycle();
			return scaled;
		}

		@Override public void updateDiskCacheKey(MessageDigest messageDigest)
		{
			// Including the angle in the key keeps cached results for different rotations apart.
			messageDigest.update(("rotate" + angle).getBytes());
		}

	}


	public static void loadRotatedImage(ImageView image, String url, int targetW, int targetH, PreferencesService preferencesService) {
		String header = authHeader(url, preferencesService);

		// DATA caches only the downloaded source, so the rotation is applied again from the cached
		// data on each load. The 604,800,000 ms period makes the signature roll over every 7 days.
		buildRequest(image, url, R.drawable.loading, null, 7 * 24 * 60 * 60 * 1000, null, header, null, DiskCacheStrategy.DATA)
				.transform(new RotateTransformation(90, targetW, targetH))
				.into(image);
	}

	/**
	 * Returns a Basic credential only for https URLs whose path contains the fixed users REST
	 * segment. A null URL, another scheme or a null path gives null, and buildRequest then loads
	 * the plain URL with no header. Example: login "a" and password "b" become "a:b", which Base64
	 * without wraps turns into "Basic YTpi".
	 */
	private static String authHeader(String url, PreferencesService prefs) {
		if (url == null) return null;
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		if (!"https".equalsIgnoreCase(uri.getScheme()) || path == null || !path.contains("/tuloteroweb/rest/users/")) return null;
		String credentials = prefs.getLogin() + ":" + prefs.getPassword();
		String base64 = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
		return "Basic " + base64;
	}

	/**
	 * Decodes the resource and wraps it as a circular RoundedBitmapDrawable; an unknown id returns
	 * null instead of throwing.
	 */
	private static Drawable loadResourceDrawable(ImageView image, int resourceId){
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeResource(image.getContext().getResources(), resourceId);
		}catch (Resources.NotFoundException e){
			return null;
		}
		RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(image.getContext().getResources(), bitmap);
		drawable.setCircular(true);
		return drawable;
	}
	public static void loadDrawable(ImageView image, Drawable drawable, ImageCallback callback)
	{
		GlideRequest<Drawable> loader = (GlideRequest<Drawable>) GlideApp.with(image.getContext()).setDefaultRequestOptions(new RequestOptions())
				.load(drawable);

		// Disk caching is off because the source is an in-memory drawable. The signature uses the
		// same weekly bucket as buildRequest's default, and the result is cropped to a circle.
		// Default options were reset to empty ones just above, so earlier placeholders do not
		// carry over.
		applyCallback(callback, loader, image).diskCacheStrategy(DiskCacheStrategy.NONE)
				.signature(new ObjectKey(Long.toString(System.currentTimeMillis() / (7 * 24 * 60 * 60 * 1000))))
				.apply(RequestOptions.circleCropTransform())
				.into(image);
	}
	public static void loadDrawableNoCallback(ImageView image, Drawable drawable)
	{
		loadDrawable(image, drawable, null);
	}

	public static void loadAuthImage(ImageView image, String url, int targetW, int targetH, PreferencesService preferencesService)
	{
		// No period is passed, so buildRequest falls back to the 7-day bucket; the override uses
		// the view's current width and height.
		buildRequest(image, url, R.drawable.loading, null, null, null, authHeader(url, preferencesService), null, null)
				.override(image.getWidth(), image.getHeight())
				.fitCenter()
				.into(image);
	}

	public static void loadImageWithPlaceholder(ImageView image, String url, Drawable placehoder, int targetW, int targetH, PreferencesService preferencesService)
	{
		String authHeader = authHeader(url, preferencesService);
		// A non-null placehoder takes precedence in buildRequest over the loading animation, both
		// as the placeholder and as the error image.
		buildRequest(image, url, R.drawable.loading, null, 7 * 24 * 60 * 60 * 1000, null, authHeader, placehoder, null)
				.override(image.getWidth(), image.getHeight())
				.fitCenter()
				.into(image);

	}

	public static void loadAuthImageNoFade(ImageView image, String url, PreferencesService preferencesService)
	{
		String authHeader = authHeader(url, preferencesService);
		// dontAnimate in buildRequest already disables the crossfade for this and every other
		// buildRequest load; centerCrop here fills the view and crops the overflow.
		buildRequest(image, url, R.drawable.loading, null, 7 * 24 * 60 * 60 * 1000, null, authHeader, null, null)
				.override(image.getWidth(), image.getHeight())
				.centerCrop()
				.into(image);
	}

	public static void loadAuthImageResized(ImageView image, String url, int targetW, int targetH, PreferencesService preferencesService)
	{
		String authHeader = authHeader(url, preferencesService);
		buildRequest(image, url, R.drawable.loading, null, 7 * 24 * 60 * 60 * 1000, null, authHeader, null, null)
				.override(image.getWidth(), image.getHeight())
				.apply(RequestOptions.circleCropTransform())
				.into(image);
	}

	public static void loadAuthImageWithCallback(ImageView image, String url, int targetW, int targetH, int resourceId, ImageCallback callback, PreferencesService preferencesService)
	{
		GlideRequest<Drawable> request = buildRequest(image, url, R.drawable.loading, callback, null, null, authHeader(url, preferencesService), null, null);
		// Unlike the view-sized variants, this one resizes to the caller's targetW and targetH.
		request.override(targetW, targetH)
				.fitCenter()
				.into(image);
	}

	public static void loadImageFit(ImageView image, String url, int targetW, int targetH)
	{
		buildRequest(image, url, R.drawable.loading, null, 7 * 24 * 60 * 60 * 1000, null, null, null, null)
				.override(targetW, targetH)
				.centerCrop()
				.into(image);
	}

	public static void loadImageSized(ImageView image, String url, int resourceId, int targetW, int targetH)
	{
		// A resourceId of 0 leaves no placeholder or error drawable; the 86,400,000 ms period
		// rolls the signature over daily.
		buildRequest(image, url, resourceId, null, 1000 * 60 * 60 * 24, null, null, null, null)
				.override(image.getWidth(), image.getHeight())
				.fitCenter()
				.into(image);
	}

	public static void loadImageWithResource(ImageView image, String url, int resourceId, int targetW, int targetH)
	{
		// Per-request placeholder and error options override the defaults buildRequest set from
		// the same id, so this circular version is what appears.
		Drawable resourceDrawable = loadResourceDrawable(image, resourceId);
		buildRequest(image, url, resourceId, null, 1000 * 60 * 60 * 24, null, null, null, null)
				.override(image.getWidth(), image.getHeight())
				.error(resourceDrawable)
				.placeholder(resourceDrawable)
				.apply(RequestOptions.circleCropTransform())
				.into(image);
	}

	/**
	 * onLoading fires at once, before the request has started. onLoaded fires only on success, and
	 * both listener methods return false so Glide still delivers the result to the target. A
	 * failed load calls neither hook. With a null callback the request comes back unchanged.
	 */
	private static GlideRequest<Drawable> applyCallback(ImageCallback callback, GlideRequest<Drawable> request, ImageView image)
	{
		if( callback != null) {
			callback.onLoading(image);
			return request.listener(new RequestListener<Drawable>()
			{
				@Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
				{
					callback.onLoaded(image, resource);
					return false;
				}
				@Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
				{
					return false;
				}
			});
		}

		return request;
	}

	/**
	 * Placeholder selection has three tiers: an explicit drawable first, then the animated loading
	 * drawable when resouceId is R.drawable.loading, then any other non-zero id. With 0 and no
	 * drawable, nothing is set. The integer argument is the cache period in ms, and null means
	 * 604,800,000. Example: a daily period gives currentTimeMillis / 86,400,000, the count of
	 * whole days since the epoch, so the key changes at each UTC midnight.
	 */
	private static GlideRequest<Drawable> buildRequest(ImageView image, String url, int resouceId, ImageCallback callback, Integer integer, Context context, String authHeader, Drawable placeholder, DiskCacheStrategy strategy)
	{
		if(context == null)
		{
			// Every caller here passes null, so the view's own context is used.
			context = image.getContext();
		}

		GlideRequests requestManager = GlideApp.with(context);
		RequestOptions options = new RequestOptions();


		options.timeout(60 * 1000);
		if (placeholder != null){
			options.placeholder(placeholder);
			options.error(placeholder);
		} else if (resouceId == R.drawable.loading){
			// The animation is started here so it plays while shown; the same instance is the
			// error image, so a failed load shows this animation too.
			AnimationDrawable loadingDrawable = (AnimationDrawable) context.getDrawable(R.drawable.loading);
			loadingDrawable.start();
			options.placeholder(loadingDrawable);
			options.error(loadingDrawable);
		} else if (resouceId != 0) {
			Drawable resourceDrawable = context.getResources().getDrawable(resouceId);
			options.placeholder(resourceDrawable);
			options.error(resourceDrawable);
		}

		// These options become the request manager's defaults and replace whatever defaults it
		// held before.
		requestManager.setDefaultRequestOptions(options);

		// With a header the model is a GlideUrl carrying an Authorization header; otherwise the
		// plain string URL is loaded.
		GlideRequest<Drawable> request = (authHeader != null)
				? requestManager.loadObject(new GlideUrl(url, new LazyHeaders.Builder().addHeader("Authorization", authHeader).build()))
				: requestManager.loadString(url);

		GlideRequest<Drawable> r = applyCallback(callback, request, image);

		// La firma cambia en cada periodo de caché, forzando una nueva descarga al caducar
		return r.diskCacheStrategy(strategy == null ? DiskCacheStrategy.ALL: strategy)
				.dontAnimate()
				.signature(new ObjectKey(Long.toString(System.currentTimeMillis() / (integer == null ? 604800000: integer))));
	}

	public static void loadImageSimple(ImageView image, String url, int resourceId)
	{
		buildRequest(image, url, resourceId, null, 1000 * 60 * 60 * 24, null, null, null, null)
				.override(image.getWidth(), image.getHeight())
				.fitCenter()
				.into(image);
	}

	public static void loadImageWithCallbackSized(ImageView image, String url, int resourceId, int targetW, int targetH, ImageCallback callback)
	{
		// No override or transform is applied, so Glide sizes the image from the view; the
		// caller's resource serves as placeholder and error image.
		buildRequest(image, url, resourceId, callback, 7 * 24 * 60 * 60 * 1000, null, null, null, null)
				.into(image);
	}

	public static void loadImageWithCallbackOnly(ImageView image, String url, ImageCallback callback)
	{
		// NONE keeps this load out of the disk cache, so the weekly signature only affects
		// memory-cache keys.
		buildRequest(image, url, R.drawable.loading, callback, 7 * 24 * 60 * 60 * 1000, null, null, null, DiskCacheStrategy.NONE)
				.into(image);
	}

	public static void loadImageWithCallback(ImageView image, String url, int resourceId, int targetW, int targetH, ImageCallback callback)
	{
		buildRequest(image, url, resourceId, callback, 1000 * 60 * 60 * 24, null, null, null, null)
				.apply(RequestOptions.circleCropTransform())
				.into(image);
	}

	public static void loadGrayscaleImage(ImageView image, String url, int resourceId, int targetW, int targetH)
	{
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0f);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		// The saturation-0 filter is set on the ImageView itself, so it also greys the placeholder
		// and any later image in this view until the filter is replaced.
		image.setColorFilter(filter);
		loadImageWithResource(image, url, resourceId, targetW, targetH);
	}

	/**
	 * Blocks the calling thread until the bitmap arrives, and Glide rejects this get() on the main
	 * thread. Both interruption and a failed load surface as FileNotFoundException carrying the
	 * cause's message.
	 */
	public static Bitmap loadBitmap(Context context, String url, int targetW, int targetH) throws FileNotFoundException
	{
		try
		{
			return GlideApp.with(context)
					.asBitmap()
					.load(url)
					.apply(RequestOptions.circleCropTransform())
					.diskCacheStrategy(DiskCacheStrategy.DATA)
					.submit(targetW, targetH)
					.get();
		} catch (InterruptedException e)
		{
			e.printStackTrace();
			throw new FileNotFoundException(e.getMessage());
		} catch (ExecutionException e)
		{
			e.printStackTrace();
			throw new FileNotFoundException(e.getMessage());
		}
	}

	public static void clearMemoryCache(Context context)
	{
		// Glide requires clearMemory to run on the main thread.
		Glide.get(context).clearMemory();
	}

	public static void clearCache(final Context context)
	{
		Logger.INSTANCE.e("URLIMAGE", "Borrando cache de imagenes ...");
		// Glide requires clearDiskCache to run off the main thread because it performs disk I/O.
		Glide.get(context).clearDiskCache();
		Logger.INSTANCE.e("URLIMAGE", "Cache borrado");
	}
}
