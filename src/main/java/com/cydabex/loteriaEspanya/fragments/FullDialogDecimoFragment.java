/*
 * Shows a ticket full screen in a dialog and lets the user save a picture of it. The ticket and
 * image URL are passed as arguments, and setArguments copies them into fields. onCreateDialog
 * inflates the layout and loads the image into a frame. Once the view has a size, it fits a second
 * copy to that size, rotated on narrow screens. A download tap draws the framed ticket into a
 * bitmap and saves it, asking for storage permission first on API 28 and below. On success the
 * button turns green and is disabled. onCreate must inject and register the permission launcher
 * before the dialog is built.
 */
package com.cydabex.loteriaEspanya.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.fragments.AbstractDialogFragment;
import com.cydabex.fragments.AdministracionMapFragmentKt;
import com.cydabex.library.databinding.DecimoFullBinding;
import com.cydabex.loteriaEspanya.BoletosAgrupadosDetalleActivity;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

public class FullDialogDecimoFragment extends AbstractDialogFragment {
    /**
     * Filled by the component injection in onCreate and only read when the rotated image is loaded
     * on narrow screens.
     */
    @Inject
    PreferencesService preferencesService;
    private Boleto boleto;
    /**
     * Snapshot taken on the download tap and kept in a field so the permission callback, which
     * runs later, saves the same image.
     */
    private Bitmap bitmap;
    private String boletoImageUrl;
    private DecimoFullBinding binding;
    private ActivityResultLauncher permissionLauncher;
    private final String tag = "FullDialogDecimoFragment";

    /**
     * The override of setArguments reads the bundle at once, so the returned fragment already has
     * its ticket and URL fields set.
     */
    public static FullDialogDecimoFragment newInstance(Boleto boleto, String imageUrl) {
        FullDialogDecimoFragment fullDecimo = new FullDialogDecimoFragment();
        fullDecimo.setArguments(putTicketArguments(new Bundle(), boleto, imageUrl));
        return fullDecimo;
    }

    /**
     * The keys must match those written by putTicketArguments and onSaveInstanceState.
     */
    private void readArguments(Bundle bundle) {
        boleto = bundle.getParcelable("boleto");
        boletoImageUrl = bundle.getString("boletoImageUrl");
    }

    /**
     * On API 29 exactly the bitmap goes through MediaStore with the title CydaBex_ plus the ticket
     * id. Every other level writes a JPEG at quality 100 to Pictures/<app name>/CydaBex_<id>.jpeg.
     * For ticket id 42 that is CydaBex_42.jpeg.
     */
    private void saveImage(Bitmap boleto) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            String title = "CydaBex_" + this.boleto.getId();
            MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), boleto, title, "ticketFile");
            showDownloaded();
        } else {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), CydaBexApp.strings.withKey.global.appName);
            if (!folder.exists()) {
                folder.mkdir();
            }
            File file = new File(folder, "CydaBex_" + this.boleto.getId() + ".jpeg");
            try {
                // try-with-resources closes the stream even when compress or flush throws, and the
                // IOException then reaches the catch below.
                try (OutputStream fileOutputStream = new FileOutputStream(file)) {
                    boleto.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                scanMediaFile(requireContext(), file.getAbsolutePath());
                showDownloaded();

            } catch (IOException e) {
                // A failed write is only logged, so the button keeps its download state and the
                // user can try again.
                LoggerService.logError(tag, "Error al intentar guardar la imagen", e);

            }
        }
    }

    /**
     * setCompoundDrawables draws a drawable using its own bounds, so without the 16 dp square set
     * here the icon would not show. It is tinted white so it is visible on the button background.
     */
    private void applyIcon(DecimoFullBinding binding, int icon) {
        Drawable drawable = AppCompatResources.getDrawable(requireContext(), icon);
        if (drawable != null) {
            drawable.setBounds(0, 0, AdministracionMapFragmentKt.dpToPx(16), AdministracionMapFragmentKt.dpToPx(16));
            drawable.setTint(ResourcesCompat.getColor(getResources(), R.color.white, null));

            binding.downloadButtonText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Hands a lasting permission denial to the host. Only MainActivity and
     * BoletosAgrupadosDetalleActivity react; any other host does nothing.
     */
    private void finishHostActivity() {
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).onStoragePermissionDenied();
        } else if (requireActivity() instanceof BoletosAgrupadosDetalleActivity) {
            ((BoletosAgrupadosDetalleActivity) requireActivity()).showGalleryAccessDeniedDialog();
        }
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Disabling the button blocks a second save of the same ticket, and the text, green tint and
     * check icon replace the download state.
     */
    private void showDownloaded() {
        binding.downloadButtonText.setText(CydaBexApp.strings.withKey.tickets.visualizeTicket.downloadedTicket);
        binding.downloadButton.setEnabled(false);
        binding.downloadButton.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(), R.color.green_ambassador_code));
        applyIcon(binding, R.drawable.check_verde);
    }

    private void scanMediaFile(Context context, String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        mediaScanIntent.setData(contentUri);
        mediaScanIntent.setPackage(requireActivity().getPackageName());
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * The bitmap takes the view's current size, so the view must already be laid out. A width or
     * height of 0 makes createBitmap throw. At ARGB_8888 each pixel takes 4 bytes, so a 1000 × 600
     * view uses about 2.4 MB.
     */
    private Bitmap drawViewToBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private static Bundle putTicketArguments(Bundle arguments, Boleto model, String boletoImageUrl) {
        arguments.putParcelable("boleto", model);
        arguments.putString("boletoImageUrl", boletoImageUrl);
        return arguments;
    }

    /**
     * Converts pixels to dp by dividing by density. For example, 1080 px at density 2.625 gives
     * about 411 dp. When no WindowManager is returned it gives 0, which sends the caller to the
     * narrow-screen branch.
     */
    public static float getScreenWidthDp(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels / displayMetrics.density;
        }
        return 0;
    }

    /**
     * After a denial, saving is dropped. The host is asked to react only when the system says no
     * rationale should be shown. Otherwise nothing happens and another tap asks again.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            saveImage(bitmap);
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                finishHostActivity();
            }
        }
    }

    /**
     * The snapshot is taken before any permission prompt, so the callback saves what was on screen
     * at the tap. WRITE_EXTERNAL_STORAGE is requested only on API 28 and below; newer levels save
     * directly.
     */
    private void onDownloadClick(View v) {
        bitmap = drawViewToBitmap(binding.boletoConMarco);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            saveImage(bitmap);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LoggerService.log(tag, "onCreate");
        (((CydaBexApp) getActivity().getApplication())).getComponent().inject(this);
        // The launcher is registered during onCreate, before the fragment is created, as
        // registerForActivityResult requires.
        this.permissionLauncher =  registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final View view = getActivity().getLayoutInflater().inflate(R.layout.decimo_full, null, false);
        // The binding is kept in a field because the click handlers and showDownloaded use it
        // after this method returns.
        binding = DecimoFullBinding.bind(view);
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.color.background_scanner));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        applyIcon(binding, R.drawable.descargar);
        binding.closeButton.setOnClickListener(close -> dismissDialog(dialog, close));
        // The frame image is 624 dp wide and 375 dp tall, or 355 dp for the CRUZ_ROJA game. boleto
        // must already be set by the arguments.
        int marcoHeight = 375;
        if ("CRUZ_ROJA".equals(boleto.getSorteo().getJuego())) {
            marcoHeight = 355;
        }
        UrlImageViewHelper.loadUrlCentered(binding.boletoEnMarco, boletoImageUrl, AdministracionMapFragmentKt.dpToPx(624), AdministracionMapFragmentKt.dpToPx(marcoHeight));
        binding.downloadButton.setOnClickListener(this::onDownloadClick);
        // The view has no size until its first layout, so the fit is worked out in this listener.
        // The listener removes itself at the end and so runs once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Fit the ticket image into the laid-out view keeping the decimo aspect ratio
                final int decimoHeight = view.getHeight();
                final int decimoWidth = view.getWidth();
                final float finalProportion = ((float) decimoHeight / decimoWidth);
                int finalHeightPx;
                int finalWidthPx;

                // Tall views are capped at 1400 px high, and the width comes from height /
                // proportion. A 2000 px tall view gives a height of 1400 and a width of 1400 / P,
                // where P is the ticket or CRUZ_ROJA proportion.
                if (decimoHeight > 1400) {
                    finalHeightPx = 1400;
                    float proportion = DecimoInfo.DECIMO_PROPORTION;
                    if ("CRUZ_ROJA".equals(boleto.getSorteo().getJuego())) {
                        proportion = DecimoInfo.DECIMO_CRUZ_ROJA_PROPORTION;
                    }
                    finalWidthPx = Float.valueOf(finalHeightPx / proportion).intValue();
                } else {
                    // A view whose height/width is smaller than the ticket's proportion limits by
                    // height: a 1000 × 800 view (ratio 1.25) gives a height of 1000 and a width of
                    // 1000 / P. Otherwise the width limits and the height is 800 × P.
                    if (finalProportion < DecimoInfo.DECIMO_PROPORTION) {
                        finalHeightPx = decimoHeight;
                        finalWidthPx = Float.valueOf(decimoHeight / DecimoInfo.DECIMO_PROPORTION).intValue();
                    } else {
                        finalWidthPx = decimoWidth;
                        finalHeightPx = Float.valueOf(decimoWidth * DecimoInfo.DECIMO_PROPORTION).intValue();
                    }
                }
                // Screens 600 dp or wider get 100 dp side margins and load the image centered
                // without rotation. The call passes the height before the width.
                if (getScreenWidthDp(requireActivity()) >= 600) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.dialogContent.getLayoutParams();
                    layoutParams.leftMargin = AdministracionMapFragmentKt.dpToPx(100);
                    layoutParams.rightMargin = AdministracionMapFragmentKt.dpToPx(100);
                    binding.dialogContent.setLayoutParams(layoutParams);
                    UrlImageViewHelper.loadUrlCentered(binding.decimo, boletoImageUrl, finalHeightPx, finalWidthPx);
                } else {
                    // On narrow screens the height-limited case is scaled to 70%, truncating to
                    // int. For example, 1000 × 571 becomes 700 × 399 before the rotated load.
                    if (finalProportion < DecimoInfo.DECIMO_PROPORTION) {
                        finalWidthPx = Float.valueOf(finalWidthPx * 0.7f).intValue();
                        finalHeightPx = Float.valueOf(finalHeightPx * 0.7f).intValue();
                    }
                    UrlImageViewHelper.loadRotatedUrl(binding.decimo, boletoImageUrl, finalWidthPx, finalHeightPx, preferencesService);
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Uses the same keys as the arguments bundle, so readArguments can read either one.
        outState.putParcelable("boleto", boleto);
        outState.putString("boletoImageUrl", boletoImageUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        readArguments(bundle);
    }
}
