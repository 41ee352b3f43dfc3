/*
 * Shows a ticket image full screen in a dialog and lets the user save a snapshot of it to the
 * device's pictures. The ticket and image URL travel in the arguments bundle, and setArguments
 * copies them into fields, so they are ready when onCreateDialog builds the view. After the first
 * layout, a one-shot listener sizes the large ticket image from the root view's size and the
 * screen width. A download click captures the ticket frame into a bitmap. On Android 9 and older
 * it first asks for storage write permission, and the result callback either saves the bitmap or
 * has the host activity report the denial.
 */
package app.ticketdialog;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.binding.TicketDialogBinding;
import app.fragments.AbstractDialogFragment;
import app.fragments.DimensionUtils;
import app.image.ImageLoader;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.loteriaEspanya.BoletosAgrupadosDetalleActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.content.res.AppCompatResources;

import logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

import preferences.PreferencesService;

public class FullDecimoDialogFragment extends AbstractDialogFragment {

    /**
     * Set in onCreateDialog; the layout listener and the save path read it, so they assume the
     * dialog has been created.
     */
    private TicketDialogBinding binding;
    /**
     * Filled from the arguments by setArguments; onCreateDialog reads its game without a null
     * check, so arguments must be set before the dialog is built.
     */
    private Boleto boleto;
    private String boletoImageUrl;
    /**
     * Registered in onCreate; onPermissionResult receives whether WRITE_EXTERNAL_STORAGE was
     * granted.
     */
    private ActivityResultLauncher<String> permissionLauncher;
    /**
     * Holds the snapshot taken on click, so the asynchronous permission callback saves that same
     * image.
     */
    private Bitmap ticketBitmap;
    private final String logTag = "FullDialogDecimoFragment";

    /**
     * Filled by the application component in onCreate, or by DialogInjector; passed to
     * loadRotatedImage on narrow screens.
     */
    @Inject
    PreferencesService preferencesService;

    /**
     * The ticket and URL are packed by buildArguments; the overridden setArguments also copies
     * them into the fields straight away.
     */
    public static FullDecimoDialogFragment newInstance(Boleto boleto, String boletoImageUrl) {
        FullDecimoDialogFragment frag = new FullDecimoDialogFragment();
        frag.setArguments(buildArguments(new Bundle(), boleto, boletoImageUrl));
        return frag;
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Reads the two keys written by buildArguments and onSaveInstanceState; expects a non-null
     * bundle.
     */
    private void restoreArguments(Bundle savedInstanceState) {
        boleto = savedInstanceState.getParcelable("boleto");
        boletoImageUrl = savedInstanceState.getString("boletoImageUrl");
    }

    private void saveImage(Bitmap finalBitmap) {
        // Android 10 stores the image through MediaStore, other versions write the file directly
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            String fileName = "CydaBex_" + boleto.getId();
            // No media scan is sent on this path, since insertImage registers the image in
            // MediaStore itself.
            MediaStore.Images.Media.insertImage(
                    requireActivity().getContentResolver(),
                    finalBitmap,
                    fileName,
                    "ticketFile"
            );

            showDownloadedState();
        } else {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // A folder under the public Pictures directory, named by the app-name string and
            // created on the first save.
            File dir = new File(path, CydaBexApp.strings.withKey.global.appName);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The name is built from the ticket id, so saving the same ticket again overwrites the
            // earlier file.
            File file = new File(dir, "CydaBex_" + boleto.getId() + ".jpeg");

            try (OutputStream fOut = new FileOutputStream(file)) {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                // The scan broadcast makes the new file visible to gallery apps; it and the
                // downloaded state run only if writing did not throw.
                scanMediaFile(requireContext(), file.getAbsolutePath());
                showDownloadedState();
            } catch (IOException e) {
                // On failure the button keeps its download state and stays enabled, so the user
                // can try again.
                Logger.instance.error(logTag, "Error al intentar guardar la imagen", e);
            }
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, hence the explicit 16dp square; if the
     * resource cannot be loaded, the text is left without an icon.
     */
    private void setButtonIcon(TicketDialogBinding binding, int icon) {
        Drawable drawable = AppCompatResources.getDrawable(requireContext(), icon);
        if (drawable != null) {
            drawable.setBounds(0, 0, DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16));
            drawable.setTint(ResourcesCompat.getColor(getResources(), R.color.white, null));
            binding.downloadText.setCompoundDrawables(drawable, null,null,null);
        }
    }

    /**
     * Asks the host to show its gallery-access-denied dialog when it is one of the two known
     * activity types; any other host gives no feedback.
     */
    private void dismissHostActivity() {
        if(requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).showGalleryAccessDeniedDialog();
        } else if (requireActivity() instanceof BoletosAgrupadosDetalleActivity) {
            ((BoletosAgrupadosDetalleActivity) requireActivity()).showGalleryAccessDeniedDialog();
        }
    }

    /**
     * Final state after a save: the text changes, the button is disabled, which blocks further
     * saves from this dialog, and it gets a green tint and a check icon.
     */
    private void showDownloadedState() {
        binding.downloadText.setText(CydaBexApp.strings.withKey.tickets.visualizeTicket.downloadedTicket);
        binding.downloadButton.setEnabled(false);
        binding.downloadButton.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(), R.color.green_ambassador_code));
        setButtonIcon(binding, R.drawable.check_verde);
    }

    /**
     * Asks the media scanner to index the file at this path, so gallery apps list it.
     */
    private void scanMediaFile(Context context, String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(new File(path));
        mediaScanIntent.setData(fileContentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Draws the view's current contents into an ARGB_8888 bitmap of its size; the view must
     * already be laid out, since createBitmap rejects a zero width or height.
     */
    private Bitmap captureView(View view) {
        Bitmap capture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        view.draw(new Canvas(capture));

        return capture;
    }

    /**
     * onSaveInstanceState writes the same two keys, so restoreArguments reads either bundle.
     */
    private static Bundle buildArguments(Bundle bundle, Boleto boleto, String boletoImageUrl) {
        bundle.putParcelable("boleto", boleto);
        bundle.putString("boletoImageUrl", boletoImageUrl);

        return bundle;
    }

    /**
     * Converts pixel width to dp, for example 1080 px at density 2.625 gives about 411 dp. It
     * returns 0 when no WindowManager is available, which the caller treats as a narrow screen.
     */
    public static float getScreenWidthDp(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels / displayMetrics.density;
        }
        return 0;
    }

    /**
     * A grant saves the bitmap captured on click. After a denial, the host's denied dialog appears
     * only when the system would not show a rationale, as after a permanent denial; otherwise
     * nothing happens.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            saveImage(ticketBitmap);
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                dismissHostActivity();
            }
        }
    }

    private void onDownloadClick(View view) {
        // Captured before any permission prompt, so the saved image is the frame as it looked at
        // the moment of the click.
        ticketBitmap = captureView(binding.ticketFrame);

        // Up to Android 9 (API 28), writing to shared storage needs this runtime permission; newer
        // versions save at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            saveImage(ticketBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(logTag, "onCreate");

        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);

        // Result launchers must be registered before the fragment reaches STARTED, so this cannot
        // be moved into the click handler.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);

        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent; the dialog becomes its container through setContentView.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.decimo_full, null, false);
        binding = TicketDialogBinding.bind(rootView);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.color.background_scanner));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setButtonIcon(binding, R.drawable.descargar);

        binding.closeButtonFrame.setOnClickListener(v -> dismissDialog(dialog, v));

        // Target height in dp for the first image: 355 for the "CRUZ_ROJA" game and 375 otherwise,
        // paired with a fixed width of 624 dp.
        int height = "CRUZ_ROJA".equals(boleto.getSorteo().getJuego()) ? 355 : 375;

        ImageLoader.loadImageFit(
                binding.ticketImage,
                boletoImageUrl,
                DimensionUtils.dpToPx(624),
                DimensionUtils.dpToPx(height)
        );

        binding.downloadButton.setOnClickListener(this::onDownloadClick);

        // Sizing waits for the first layout, because rootView reports zero width and height before
        // then.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int viewHeight = rootView.getHeight();
                int viewWidth = rootView.getWidth();

                // Height over width, compared below with DECIMO_PROPORTION, which the code uses as
                // the ticket's height per unit of width.
                float viewRatio = (float) viewHeight / (float) viewWidth;

                // Fit the ticket into the laid out view keeping the decimo proportion
                int width, height;
                // Views taller than 1400 px cap the height at 1400; the width is that height
                // divided by the proportion for the ticket's game.
                if (viewHeight > 1400) {
                    height = 1400;
                    width = Float.valueOf(
                            height / ("CRUZ_ROJA".equals(boleto.getSorteo().getJuego())
                                    ? DecimoInfo.DECIMO_CRUZ_ROJA_PROPORTION
                                    : DecimoInfo.DECIMO_PROPORTION)
                    ).intValue();
                } else {
                    // For example, a 1000 by 800 view has ratio 0.8. If that is below the
                    // proportion, the view is relatively flat, so the height fills 800 and the
                    // width is 800 divided by the proportion. Otherwise the width fills 1000 and
                    // the height is 1000 times the proportion.
                    if (viewRatio < DecimoInfo.DECIMO_PROPORTION) {
                        width = Float.valueOf(viewHeight / DecimoInfo.DECIMO_PROPORTION).intValue();
                        height = viewHeight;
                    } else {
                        width = viewWidth;
                        height = Float.valueOf(viewWidth * DecimoInfo.DECIMO_PROPORTION).intValue();
                    }
                }

                // Screens at least 600dp wide get 100dp side margins and a fitted image; narrower
                // screens get a rotated image.
                if (getScreenWidthDp(requireActivity()) >= 600) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.dialogContent.getLayoutParams();
                    layoutParams.leftMargin = DimensionUtils.dpToPx(100);
                    layoutParams.rightMargin = DimensionUtils.dpToPx(100);
                    binding.dialogContent.setLayoutParams(layoutParams);
                    ImageLoader.loadImageFit(binding.decimoImage, boletoImageUrl, height, width);
                } else {
                    if (viewRatio < DecimoInfo.DECIMO_PROPORTION) {
                        // On relatively flat views the rotated image shrinks to 70%, for example
                        // 700 by 800 becomes 490 by 560.
                        width = Float.valueOf(width * .7f).intValue();
                        height = Float.valueOf(height * .7f).intValue();
                    }

                    ImageLoader.loadRotatedImage(binding.decimoImage, boletoImageUrl, width, height, preferencesService);
                }

                // Removing the listener makes the sizing run once, so later layouts, such as the
                // one after the margin change, do not reload the image.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("boleto", boleto);
        outState.putString("boletoImageUrl", boletoImageUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        restoreArguments(args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
