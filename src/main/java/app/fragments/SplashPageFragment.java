/*
 * Shows one page with an image and two lines of text. They arrive as a drawable resource and two
 * strings under fixed bundle keys: putArguments writes them, and onArgumentsReceived reads them
 * back, also from saved state. onCreateView falls back to a failsafe layout if inflation throws.
 * onViewCreated works out a scale that fits the image to a target width. After the first layout
 * pass it redraws the image at that size, then fits the view: it caps the view's height, centres
 * the image, hides it when too little would show, or fades its bottom edge with a gradient.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.binding.FragmentSplashPageBinding;

import com.cydabex.R;
import com.cydabex.fragments.BaseFragment;

import logging.Logger;

public class SplashPageFragment extends BaseFragment {

    int drawableRes;
    String textLine1;
    String textLine2;

    private FragmentSplashPageBinding binding;

    public SplashPageFragment() {
    }


    /**
     * The keys match those read by onArgumentsReceived; onSaveInstanceState also uses this method
     * to save the current values.
     */
    public static Bundle putArguments(@NonNull Bundle argsBundle, int drawableRes, String textLine1, String textLine2) {
        argsBundle.putInt("DRAWABLE_ARG", drawableRes);
        argsBundle.putString("TEXTLINE1_ARG", textLine1);
        argsBundle.putString("TEXTLINE2_ARG", textLine2);
        return argsBundle;
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap through a scaling matrix with filtering,
     * scaling each axis separately. For example, 600x400 to 300x200 uses 0.5 on both axes. The
     * source bitmap is not changed.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix m = new Matrix();
        m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight(), 0, 0);
        canvas.setMatrix(m);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Logger.info("SplashPageFragment", "onCreateView");

        if (savedInstanceState != null) {
            // On recreation, the saved values replace the fields before the view is bound.
            onArgumentsReceived(savedInstanceState);
        }

        try {
            // If the normal layout fails to inflate, the failsafe layout is inflated and bound
            // instead, so the binding is set either way.
            binding = FragmentSplashPageBinding.inflate(inflater, container, false);
        } catch (InflateException e) {
            Logger.instance.error(("SplashPageFragment"), "Captured InflateException", e);
            View placeholderView = inflater.inflate(R.layout.fragment_splash_page_failsafe, container, false);
            binding = FragmentSplashPageBinding.bind(placeholderView);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        SplashPageFragment.putArguments(outState, drawableRes, textLine1, textLine2);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.textLine1.setText(textLine1);
        binding.textLine2.setText(textLine2);
        binding.imageSplashPage.setImageResource(drawableRes);

        // The drawable set from drawableRes must be a BitmapDrawable, or this cast throws.
        final Bitmap bitmap = ((BitmapDrawable) binding.imageSplashPage.getDrawable()).getBitmap();

        final Matrix imageMatrix = new Matrix(binding.imageSplashPage.getImageMatrix());

        final float widthLandscape;
        final float imageWidth = bitmap.getWidth();
        float scale;

        // The target width defaults to 300 dp in pixels, and is used only if the dimension
        // resource is missing.
        float width = Math.round(300 * getResources().getDisplayMetrics().density);

        try {
            width = getResources().getDimension(R.dimen.sizeImagenSplashPageWidth);
        } catch (Resources.NotFoundException e) {
            Logger.warn("SplashPageFragment", "Problema cargando dimen sizeImagenSplashPageWidth. Dejamos valor por defecto: " + width);
        }

        widthLandscape = width;
        // For example, a 900 px target and a 600 px wide bitmap give a scale of 1.5.
        scale = widthLandscape / imageWidth;

        // The bitmap's height at that scale, truncated; a 400 px tall bitmap at 1.5 gives 600.
        final int maximumAvailableHeight = Float.valueOf(bitmap.getHeight() * (scale)).intValue();

        // Sizing waits for a global layout pass, when the view's real height is known.
        binding.imageSplashPage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("NewApi")
                    @SuppressWarnings("deprecation")
                    public void onGlobalLayout() {

                        // La vista puede haberse destruido antes de ejecutarse este callback; en ese caso salimos
                        if (binding == null) {
                            return;
                        }

                        final int imageViewHeight = binding.imageSplashPage.getHeight();
                        // A recycled bitmap is not redrawn, but the listener is still removed at
                        // the end.
                        if (!bitmap.isRecycled()) {

                            imageMatrix.postScale(scale, scale);

                            // Width and height use the same factor, and each is truncated to an
                            // int.
                            final Bitmap scaledBitmap = scaleBitmap(bitmap,
                                    Float.valueOf(bitmap.getWidth() * scale).intValue(),
                                    Float.valueOf(bitmap.getHeight() * scale).intValue());
                            binding.imageSplashPage.setImageBitmap(scaledBitmap);

                            // Three cases, by comparing the view's height to the scaled image
                            // height: a taller view, a very short view, or one in between.
                            if (imageViewHeight > maximumAvailableHeight) {
                                // A view narrower than the target width centres the image inside
                                // it; otherwise the view's height is cut to the scaled image
                                // height.
                                if (binding.imageSplashPage.getWidth() < widthLandscape) {
                                    binding.imageSplashPage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                } else {
                                    ViewGroup.LayoutParams params = binding.imageSplashPage.getLayoutParams();
                                    params.height = maximumAvailableHeight;
                                    binding.imageSplashPage.setLayoutParams(params);
                                }
                            } else {
                                // Hides the image below 20 percent: a scaled height of 600 sets
                                // the limit at 120, so a 100 px view hides the image.
                                if (imageViewHeight < maximumAvailableHeight * 0.2) {
                                    // Si la parte visible es muy poca, ocultamos la imagen
                                    binding.imageSplashPage.setVisibility(View.INVISIBLE);
                                } else {
                                    // Pintamos un gradiente en la parte inferior
                                    final Bitmap resultBitmap = ((BitmapDrawable) binding.imageSplashPage.getDrawable()).getBitmap();
                                    // A Canvas needs a mutable bitmap, so an immutable one is
                                    // first copied as ARGB_8888.
                                    final Bitmap mutableResultBitmap = (resultBitmap.isMutable()) ? resultBitmap : resultBitmap.copy(Bitmap.Config.ARGB_8888, true);

                                    final Canvas canvas = new Canvas(mutableResultBitmap);

                                    // The original is recycled only when a copy replaced it; the
                                    // copy is what gets drawn and shown.
                                    if (resultBitmap != mutableResultBitmap) {
                                        resultBitmap.recycle();
                                    }

                                    int[] colors = {Color.WHITE, Color.TRANSPARENT};
                                    float[] positions = {0f, 0.2f};

                                    // The gradient runs from y = view height up to 0, with white
                                    // at the start fading to transparent at 20 percent of that
                                    // span and clamped beyond it. With DST_OUT the white part
                                    // erases the bitmap, so for a 500 px view the band from y=500
                                    // up to y=400 fades out.
                                    final LinearGradient gradient = new LinearGradient(0, imageViewHeight, 0, 0, colors, positions, Shader.TileMode.CLAMP);
                                    final Paint alphaPaint = new Paint();
                                    alphaPaint.setDither(true);
                                    alphaPaint.setShader(gradient);
                                    alphaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                                    canvas.drawPaint(alphaPaint);

                                    binding.imageSplashPage.setImageBitmap(mutableResultBitmap);
                                }
                            }
                        }
                        // The listener is removed after the first pass, so the resize and fade run
                        // only once.
                        binding.imageSplashPage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                });
    }

    @Override
    protected void onArgumentsReceived(@NonNull Bundle argsBundle) {
        // Missing keys give 0 for the drawable and null for the strings.
        final int drawableRes = argsBundle.getInt("DRAWABLE_ARG");
        final String textLine1 = argsBundle.getString("TEXTLINE1_ARG");
        final String textLine2 = argsBundle.getString("TEXTLINE2_ARG");

        this.drawableRes = drawableRes;
        this.textLine1 = textLine1;
        this.textLine2 = textLine2;
    }
}
