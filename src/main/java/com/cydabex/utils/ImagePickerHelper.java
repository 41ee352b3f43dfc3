/*
 * Gets a picture for the caller from the camera or a gallery app and hands it over as a file.
 * Constructing the helper starts the flow: it registers with the activity as permission handler,
 * then either requests missing camera and storage permissions or opens a chooser of pick and
 * capture apps. onRequestPermissionsResult rebuilds that chooser from the permissions now held,
 * and onActivityResult takes both the chooser result and the crop result. A picture is decoded at
 * reduced size, turned upright, saved as PNG in one fixed temp file, cropped square over that
 * file, then passed to the listener.
 */
package com.cydabex.utils;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.soundcloud.android.crop.Crop;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * Asks for camera and storage permissions, lets the user take or pick a picture,
 * fixes its rotation and size, and hands it to the listener after cropping.
 */
public class ImagePickerHelper {
    private AbstractActivity activity;
    private PickedImageListener listener;
    /**
     * Holds READ_MEDIA_IMAGES from TIRAMISU on and READ_EXTERNAL_STORAGE before; the same value is
     * used when requesting and when matching grant results.
     */
    private String storagePermission;

    public interface PickedImageListener{
        void onImagePicked(File file);
    }
    public ImagePickerHelper(AbstractActivity activity, PickedImageListener listener){
        this.activity = activity;
        this.listener = listener;
        this.storagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Registration happens before checkPermissionsAndStart, which may request permissions
        // immediately.
        activity.setPermissionHandler(this);

        checkPermissionsAndStart();
    }

    /**
     * Adds to the given list one copy of filterIntent per activity that can handle it, each pinned
     * to that activity's package, and returns the same list; when no app matches, nothing is
     * added.
     */
    private List<Intent> addIntentsForPackages(List<Intent> targetedPickIntents,
                                               Intent filterIntent) {
        final PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> candidates = packageManager.queryIntentActivities(
                filterIntent, 0);

        for (final ResolveInfo resolveInfo : candidates) {
            final String packageName = resolveInfo.activityInfo.packageName;
            Intent intent = new Intent(filterIntent);
            intent.setPackage(packageName);
            targetedPickIntents.add(intent);
            Logger.LoggerInstance.log("ImagePicker", "Intent: " + filterIntent.getAction()
                    + " package: " + packageName);
        }
        return targetedPickIntents;
    }

    /**
     * Smallest bitmap width accepted while trying smaller sample sizes
     **/
    private static int minWidth = 250;

    /**
     * Opens the URI read-only and decodes it with the given inSampleSize, which shrinks each side
     * by about that factor; the descriptor is closed in finally even if decoding throws. A missing
     * file becomes a RuntimeException, and data the decoder cannot read gives null.
     */
    private Bitmap decodeSampled(Uri uri, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;

        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = activity.getContentResolver().openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            throw new RuntimeException("openAssetFileDescriptor for " + uri + " not found with sampleSize: " + sampleSize, e);
        }

        Bitmap actuallyUsableBitmap;
        try {
            actuallyUsableBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
        } finally {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (actuallyUsableBitmap == null) {
            return null;
        }
        Logger.LoggerInstance.log("ImagePicker", options.inSampleSize + " sample method bitmap ... " +
                actuallyUsableBitmap.getWidth() + " " + actuallyUsableBitmap.getHeight());
        return actuallyUsableBitmap;
    }

    /**
     * Treats the result as a camera shot when there is no intent, no data URI, or a URI naming the
     * temp file, since the camera was told to write there; otherwise the data URI is a gallery
     * item. Returns the temp file holding the upright PNG, or null if decoding or saving failed.
     */
    private File pickImageFromIntent(Intent imageReturnedIntent) {
        File imageFile = getTempImageFile();
        boolean isCamera;
        if (imageReturnedIntent == null || imageReturnedIntent.getData() == null
                || imageReturnedIntent.getData().toString().contains(imageFile.toString())) {
            // No data, or our own temp file: the picture came from the camera
            isCamera = true;
        } else {
            isCamera = false;
        }

        Uri selectedImage;
        if (isCamera) { /** CAMERA **/
            selectedImage = FileProvider.getUriForFile(activity,
                    "com.cydabex.provider", imageFile);
        } else { /** ALBUM **/
            selectedImage = imageReturnedIntent.getData();
        }
        Logger.LoggerInstance.log("ImagePicker", "selectedImage: " + selectedImage);

        // Get the bitmap
        Bitmap bitmap = loadResizedBitmap(selectedImage);
        if (bitmap == null) {
            return null;
        }

        // Get resulting rotation
        int rotation = readRotation(selectedImage, isCamera);

        // Rotate the bitmap if we need to
        bitmap = rotateBitmap(bitmap, rotation);

        // Re-write bitmap to file
        saveBitmap(bitmap, imageFile);

        // saveBitmap deletes the file when writing fails, so existence is the success check here.
        return imageFile.exists() ? imageFile : null;
    }

    /**
     * Large images stay at the coarsest size that still reaches 250 pixels; an image narrower than
     * 250 pixels at full size runs through every size and ends decoded at size 1. A null decode at
     * any size aborts the load with null.
     */
    private Bitmap loadResizedBitmap(Uri selectedImage) {
        /**
         * decodes with decreasing sample sizes until the bitmap is at least minWidth wide
         **/
        Bitmap bitmap = null;
        for (int sampleSize : new int[]{20, 10, 5, 3, 2, 1}) {
            bitmap = decodeSampled(selectedImage, sampleSize);
            if (bitmap == null)
                return null;
            Logger.LoggerInstance.log("ImagePicker", "resizer: new bitmap width = " + bitmap.getWidth());
            if (bitmap.getWidth() >= minWidth)
                break;
        }
        return bitmap;
    }

    /**
     * Collects gallery pick intents, then camera capture intents, each targeted at one app. The
     * last one collected becomes the chooser's main target and the rest are offered as
     * EXTRA_INITIAL_INTENTS. With nothing collected, for example when both flags are false, it
     * shows the camera-permission error dialog and returns null.
     */
    private Intent buildChooserIntent(boolean isCameraAllowed, boolean isPhotosAllowed) {
        List<Intent> intents = new ArrayList<>();
        if (isPhotosAllowed) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intents = addIntentsForPackages(intents, pickIntent);
        }

        // Camera Intents
        if (isCameraAllowed) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra("return-data", true);
            Uri imageUri = FileProvider.getUriForFile(activity,
                    "com.cydabex.provider", getTempImageFile());
            // The camera app is told to write the full picture into the temp file through the
            // FileProvider URI; pickImageFromIntent later reads it back from there.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intents = addIntentsForPackages(intents, cameraIntent);
        }
        if (intents.size() > 0) {
            // Remove last intent and use it to create chooser dialog; the others are EXTRA_INITIAL_INTENTS
            Intent chooser = Intent.createChooser(intents.remove(intents.size() - 1),
                    CydaBexApp.strings.withKey.userProfile.userData.formUserData.optionalData.inputImage.selectImage);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
            return chooser;
        } else {
            Dialog dialog = activity.createMessageDialog(CydaBexApp.strings.withKey.error.permissions.camera);
            dialog.show();
            return null;
        }
    }

    /**
     * Camera shots are read from their EXIF tag and gallery items from the media store's
     * orientation column; both give degrees, 0 when unknown.
     */
    private int readRotation(Uri selectedImage, boolean isCamera) {
        /** Get image rotation **/
        int rotation;
        if (isCamera) {
            rotation = readExifRotation(selectedImage);
        } else {
            rotation = readMediaStoreRotation(selectedImage);
        }
        Logger.LoggerInstance.log("ImagePicker", "Image rotation: " + rotation);
        return rotation;
    }

    /**
     * Reads EXIF from the URI's path, falling back to the temp file when that path is not found.
     * Only the three rotation tags map to 90, 180 or 270; any other tag value or any exception
     * gives 0.
     */
    private int readExifRotation(Uri selectedImage) {
        int orientation = 0;
        try {
            // Use ExifInterface to get a rotation value
            activity.getContentResolver().notifyChange(selectedImage, null);
            ExifInterface ei;
            try {
                ei = new ExifInterface(selectedImage.getPath());
            } catch (FileNotFoundException e) {
                ei = new ExifInterface(getTempImageFile().getPath());
            }
            int orientationEXIF = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientationEXIF) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Queries the single ORIENTATION column; no row, or any exception, leaves 0, and the cursor is
     * closed in finally.
     */
    private int readMediaStoreRotation(Uri selectedImage) {
        Cursor cursor = null;
        final String[] ORIENTATION_COLUMN = new String[]{MediaStore.Images.Media.ORIENTATION};
        int orientation = 0;
        try {
            cursor = activity.getContentResolver().query(selectedImage, ORIENTATION_COLUMN, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int tmpOrientation = cursor.getInt(cursor.getColumnIndex(ORIENTATION_COLUMN[0]));
                orientation = tmpOrientation;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return orientation;
    }

    /**
     * Always the same file, named tempImage in the external cache directory, so each pick
     * overwrites the last; mkdirs makes sure that directory exists before the file is written.
     */
    private File getTempImageFile() {
        File imageFile = new File(activity.getExternalCacheDir(), "tempImage");
        imageFile.getParentFile().mkdirs();
        return imageFile;
    }

    /**
     * Zero returns the bitmap as is; otherwise a filtered rotated copy is made, so 90 or 270 swaps
     * the sides, for example 300x400 into 400x300.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private void saveBitmap(Bitmap bitmap, File imageFile) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality of 100 has no effect; a false return from compress
            // also deletes the file.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) imageFile.delete();
        } catch (Exception e) {
            // On a write failure the file is deleted, so the caller returns null.
            e.printStackTrace();
            imageFile.delete();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Missing camera permission is requested together with storage when that is missing too (code
     * 1003) or alone (1001); only storage missing uses 1002. Before M, or with both granted, the
     * chooser opens directly with both sources, under request code 7321 that onActivityResult
     * checks.
     */
    private void checkPermissionsAndStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //ask for permission
            if(activity.checkSelfPermission(storagePermission) != PackageManager.PERMISSION_GRANTED){
                activity.requestPermissions(
                        new String[]{Manifest.permission.CAMERA, storagePermission},
                        1003);
            }else {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                        1001);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(storagePermission)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{storagePermission},
                    1002);
        } else {
            // null when no app can take or pick a picture: the error dialog is then shown instead
            Intent chooserIntent = buildChooserIntent(true, true);
            if (chooserIntent != null)
                activity.startActivityForResult(chooserIntent, 7321);
        }
    }

    /**
     * Acts only on RESULT_OK, so a cancelled pick or crop calls nothing. A crop result hands the
     * temp file to the listener; a chooser result (7321) is decoded, saved and sent to crop.
     */
    public void onActivityResult( int requestCode, int resultCode, Intent data){
        if(resultCode == RESULT_OK){
            if(requestCode == Crop.REQUEST_CROP){
                listener.onImagePicked(getTempImageFile());
            }else if (requestCode == 7321) {
                File picturePickedFile = pickImageFromIntent(data);
                if(picturePickedFile != null) {
                    // Input and output URIs both name the temp file, which is the file the
                    // Crop.REQUEST_CROP branch later passes to the listener.
                    Crop.of(FileProvider.getUriForFile(activity,
                            "com.cydabex.provider", picturePickedFile),
                            FileProvider.getUriForFile(activity, "com.cydabex.provider",
                                    picturePickedFile)).asSquare()
                            .start(activity);
                }
            }
        }
    }

    /**
     * Starts from the permissions currently held and overrides each one that appears in this
     * callback with its grant result, so one not asked for keeps its status: after a camera-only
     * request, storage already granted stays allowed. The chooser is rebuilt from these flags
     * whatever the request code, and with both denied the error dialog shows instead.
     */
    @TargetApi(23)
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        Intent chooserIntent;
        boolean allowStorage =
                activity.checkSelfPermission(storagePermission) == PackageManager.PERMISSION_GRANTED;
        boolean allowCamera =
                activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA)) {
                allowCamera = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            } else if (permissions[i].equals(storagePermission)) {
                allowStorage = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        chooserIntent = buildChooserIntent(allowCamera, allowStorage);
        if(chooserIntent != null)
            activity.startActivityForResult(chooserIntent,
                    7321);
    }
}
