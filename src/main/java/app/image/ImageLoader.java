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

import c3.k_2;

import com.bumptech.glide.Glide;
import com.cydabex.R;

import f3.g_2;

import com.cydabex.utils.imageLoading.GlideApp;
import com.cydabex.utils.imageLoading.GlideRequest;
import glide.GlideRequests;

import java.io.FileNotFoundException;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

import logging.Logger;
import n3.h_2;
import n3.i_2;

import preferences.PreferencesService;

import y2.j_2;
import y2.q_2;

public final class ImageLoader
{
	public static class RotateTransformation extends g_2 {

		private float angle;
		private int targetWidth, targetHeight;

		public RotateTransformation(float angle, int targetWidth, int targetHeight)
		{
			this.angle = angle;
			this.targetWidth = targetWidth;
			this.targetHeight = targetHeight;
		}

		@Override protected Bitmap c(z2.d_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
			Matrix matrix = new Matrix();
			matrix.postRotate(angle);
			Bitmap rotated = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);

			int targetScaledWidth = Double.valueOf(targetHeight * rotated.getWidth() / (rotated.getHeight() * 1.0)).intValue();

			Bitmap scaled = Bitmap.createScaledBitmap(rotated, targetScaledWidth, targetHeight, false);
			rotated.recycle();
			return scaled;
		}

		@Override public void b(MessageDigest messageDigest)
		{
			messageDigest.update(("rotate" + angle).getBytes());
		}

	}


	public static void loadRotatedImage(ImageView image, String url, int targetW, int targetH, PreferencesService preferencesService) {
		String header = authHeader(url, preferencesService);

		buildRequest(image, url, R.drawable.loading, null, 7 * 24 * 60 * 60 * 1000, null, header, null, j_2.c)
				.p0(new RotateTransformation(90, targetW, targetH))
				.E0(image);
	}

	private static String authHeader(String url, PreferencesService prefs) {
		if (url == null) return null;
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		if (!"https".equalsIgnoreCase(uri.getScheme()) || path == null || !path.contains("/tuloteroweb/rest/users/")) return null;
		String credentials = prefs.getLogin2() + ":" + prefs.getPassword2();
		String base64 = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
		return "Basic " + base64;
	}

	private static Drawable loadResourceDrawable(ImageView image, int resourceId){
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeResource(image.getContext().getResources(), resourceId);
		}catch (Resources.NotFoundException e){
			return null;
		}
		RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(image.getContext().getResources(), bitmap);
		drawable.e(true);
		return drawable;
	}
	public static void loadDrawable(ImageView image, Drawable drawable, ImageCallback callback)
	{
		GlideRequest<Drawable> loader = GlideApp.with(image.getContext()).K(new i_2())
				.G(drawable);

		applyCallback(callback, loader, image).h(j_2.d)
				.i0(new q3.d_2(Long.toString(System.currentTimeMillis() / (7 * 24 * 60 * 60 * 1000))))
				.a(i_2.s0())
				.E0(image);
	}
	public static void loadDrawableNoCallback(ImageView image, Drawable drawable)
	{
		loadDrawable(image, drawable, null);
	}

	public static void loadAuthImage(ImageView image, String url, int targetW, int targetH, PreferencesService preferencesService)
	{
		buildRequest(image, url, R.drawable.loading, null, null, null, authHeader(url, preferencesService), null, null)
				.Z(image.getWidth(), image.getHeight())
				.X0()
				.E0(image);
	}

	public static void loadImageWithPlaceholder(ImageView image, String url, Drawable placehoder, int targetW, int targetH, PreferencesService preferencesService)
	{
		String authHeader = authHeader(url, preferencesService);
		buildRequest(image, url, R.drawable.loading, null, 7 * 24 * 60 * 60 * 1000, null, authHeader, placehoder, null)
				.Z(image.getWidth(), image.getHeight())
				.X0()
				.E0(image);

	}

	public static void loadAuthImageNoFade(ImageView image, String url, PreferencesService preferencesService)
	{
		String authHeader = authHeader(url, preferencesService);
		buildRequest(image, url, R.drawable.loading, null, 7 * 24 * 60 * 60 * 1000, null, authHeader, null, null)
				.Z(image.getWidth(), image.getHeight())
				.Q0()
				.E0(image);
	}

	public static void loadAuthImageResized(ImageView image, String url, int targetW, int targetH, PreferencesService preferencesService)
	{
		String authHeader = authHeader(url, preferencesService);
		buildRequest(image, url, R.drawable.loading, null, 7 * 24 * 60 * 60 * 1000, null, authHeader, null, null)
				.Z(image.getWidth(), image.getHeight())
				.a(i_2.s0())
				.E0(image);
	}

	public static void loadAuthImageWithCallback(ImageView image, String url, int targetW, int targetH, int resourceId, ImageCallback callback, PreferencesService preferencesService)
	{
		GlideRequest<Drawable> request = buildRequest(image, url, R.drawable.loading, callback, null, null, authHeader(url, preferencesService), null, null);
		request.Z(targetW, targetH)
				.X0()
				.E0(image);
	}

	public static void loadImageFit(ImageView image, String url, int targetW, int targetH)
	{
		buildRequest(image, url, R.drawable.loading, null, 7 * 24 * 60 * 60 * 1000, null, null, null, null)
				.Z(targetW, targetH)
				.Q0()
				.E0(image);
	}

	public static void loadImageSized(ImageView image, String url, int resourceId, int targetW, int targetH)
	{
		buildRequest(image, url, resourceId, null, 1000 * 60 * 60 * 24, null, null, null, null)
				.Z(image.getWidth(), image.getHeight())
				.X0()
				.E0(image);
	}

	public static void loadImageWithResource(ImageView image, String url, int resourceId, int targetW, int targetH)
	{
		Drawable resourceDrawable = loadResourceDrawable(image, resourceId);
		buildRequest(image, url, resourceId, null, 1000 * 60 * 60 * 24, null, null, null, null)
				.Z(image.getWidth(), image.getHeight())
				.l(resourceDrawable)
				.a0(resourceDrawable)
				.a(i_2.s0())
				.E0(image);
	}

	private static GlideRequest<Drawable> applyCallback(ImageCallback callback, GlideRequest<Drawable> request, ImageView image)
	{
		if( callback != null) {
			callback.onLoading(image);
			return request.G0(new h_2<Drawable>()
			{
				@Override public boolean g(Drawable resource, Object model, o3.h_2<Drawable> target, w2.a_2 dataSource, boolean isFirstResource)
				{
					callback.onLoaded(image, resource);
					return false;
				}
				@Override public boolean h(q_2 e, Object model, o3.h_2<Drawable> target, boolean isFirstResource)
				{
					return false;
				}
			});
		}

		return request;
	}

	private static GlideRequest<Drawable> buildRequest(ImageView image, String url, int resouceId, ImageCallback callback, Integer integer, Context context, String authHeader, Drawable placeholder, j_2 strategy)
	{
		if(context == null)
		{
			context = image.getContext();
		}

		GlideRequests requestManager = GlideApp.with(context);
		i_2 options = new i_2();


		options.m0(60 * 1000);
		if (placeholder != null){
			options.a0(placeholder);
			options.l(placeholder);
		} else if (resouceId == R.drawable.loading){
			AnimationDrawable loadingDrawable = (AnimationDrawable) context.getDrawable(R.drawable.loading);
			loadingDrawable.start();
			options.a0(loadingDrawable);
			options.l(loadingDrawable);
		} else if (resouceId != 0) {
			Drawable resourceDrawable = context.getResources().getDrawable(resouceId);
			options.a0(resourceDrawable);
			options.l(resourceDrawable);
		}

		requestManager.K(options);

		GlideRequest<Drawable> request = (authHeader != null)
				? requestManager.I(new c3.h_2(url, new k_2.a_2().b("Authorization", authHeader).c()))
				: requestManager.J(url);

		GlideRequest<Drawable> r = applyCallback(callback, request, image);

		// La firma cambia en cada periodo de caché, forzando una nueva descarga al caducar
		return r.h(strategy == null ? j_2.a: strategy)
				.U0()
				.i0(new q3.d_2(Long.toString(System.currentTimeMillis() / (integer == null ? 604800000: integer))));
	}

	public static void loadImageSimple(ImageView image, String url, int resourceId)
	{
		buildRequest(image, url, resourceId, null, 1000 * 60 * 60 * 24, null, null, null, null)
				.Z(image.getWidth(), image.getHeight())
				.X0()
				.E0(image);
	}

	public static void loadImageWithCallbackSized(ImageView image, String url, int resourceId, int targetW, int targetH, ImageCallback callback)
	{
		buildRequest(image, url, resourceId, callback, 7 * 24 * 60 * 60 * 1000, null, null, null, null)
				.E0(image);
	}

	public static void loadImageWithCallbackOnly(ImageView image, String url, ImageCallback callback)
	{
		buildRequest(image, url, R.drawable.loading, callback, 7 * 24 * 60 * 60 * 1000, null, null, null, j_2.d)
				.E0(image);
	}

	public static void loadImageWithCallback(ImageView image, String url, int resourceId, int targetW, int targetH, ImageCallback callback)
	{
		buildRequest(image, url, resourceId, callback, 1000 * 60 * 60 * 24, null, null, null, null)
				.a(i_2.s0())
				.E0(image);
	}

	public static void loadGrayscaleImage(ImageView image, String url, int resourceId, int targetW, int targetH)
	{
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0f);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		image.setColorFilter(filter);
		loadImageWithResource(image, url, resourceId, targetW, targetH);
	}

	public static Bitmap loadBitmap(Context context, String url, int targetW, int targetH) throws FileNotFoundException
	{
		try
		{
			return GlideApp.with(context)
					.g()
					.K0(url)
					.a(i_2.s0())
					.h(j_2.c)
					.N0(targetW, targetH)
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
		Glide.d(context).c();
	}

	public static void clearCache(final Context context)
	{
		Logger.INSTANCE.e("URLIMAGE", "Borrando cache de imagenes ...");
		Glide.d(context).b();
		Logger.INSTANCE.e("URLIMAGE", "Cache borrado");
	}
}
