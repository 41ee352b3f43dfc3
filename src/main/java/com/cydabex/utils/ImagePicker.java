/*
 * Lets the user pick or photograph an image, then downsizes, rotates, crops and delivers it as a
 * file. Constructing the picker registers it with the activity and checks permissions at once: it
 * either requests them (codes 1001, 1002, 1003) or launches a chooser under request code 7321. The
 * flow goes on only when the activity passes its results to onRequestPermissionsResult and
 * onActivityResult. A single cache file, returned by getTempFile, is the camera's output, the
 * processed image, the crop source and the crop destination, and the listener finally receives it.
 */
package com.cydabex.utils;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.ContentResolver;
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
import com.cydabex.services.log.LoggerService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImagePicker {

    public interface IImagePickerResultListener{
        void onImagePicked(File file);
    }

    private AbstractActivity activity;
    /**
     * Minimum decoded width in pixels that resizeBitmap tries to reach.
     */
    private static int minWidth = 250;
    private IImagePickerResultListener listener;
    private String storagePermission;

    public ImagePicker(AbstractActivity activity,IImagePickerResultListener listener){
        this.activity = activity;
        this.listener = listener;
        // API 33 and later read images with READ_MEDIA_IMAGES; older versions need
        // READ_EXTERNAL_STORAGE.
        storagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

        activity.setImagePicker(this);

        // This side effect means the picker should be created only at the moment the user asks to
        // choose an image.
        checkPermissions();
    }

    /**
     * Appends one copy of intent per app that can handle it, each copy pinned to that app's
     * package, and returns the same list.
     */
    private List addIntents(List intentList, Intent intent) {
        List resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);

        for (Iterator it = resolveInfo.iterator(); it.hasNext(); ) {
            ResolveInfo resInfo = (ResolveInfo) it.next();
            String packageName = resInfo.activityInfo.packageName;
            Intent localIntent = new Intent(intent);
            localIntent.setPackage(packageName);
            intentList.add(localIntent);
            LoggerService.debug("ImagePicker", "Intent: " + intent.getAction() + " package: " + packageName);
        }
        return intentList;
    }

    /**
     * Decodes the image with every dimension divided by sample. It throws RuntimeException when
     * the uri cannot be opened and returns null when decoding fails.
     */
    private Bitmap decodeSampled(Uri uri, int sample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        AssetFileDescriptor descriptor = null;
        try {
            descriptor = activity.getContentResolver().openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            throw new RuntimeException("openAssetFileDescriptor for " + uri + " not found with sampleSize: " + sample, e);
        }
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
        try {
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) return null;
        LoggerService.debug("ImagePicker", options.inSampleSize + " sample method bitmap ... " + bitmap.getWidth() + " " + bitmap.getHeight());
        return bitmap;
    }

    /**
     * The result counts as a camera shot unless data carries a uri that does not point at the temp
     * file; a null data intent is therefore treated as a camera result.
     */
    private File processResult(Intent data) {
        boolean isCamera = true;
        File tempImage = getTempFile();
        if (data != null && data.getData() != null && !data.getData().toString().contains(tempImage.toString())) {
            isCamera = false;
        }
        Uri selectedImageUri = null;
        if (isCamera)
            selectedImageUri = FileProvider.getUriForFile(activity, "com.cydabex.provider", tempImage);
        else
            selectedImageUri = data.getData();
        LoggerService.debug("ImagePicker", "selectedImage: " + selectedImageUri);

        Bitmap resizedBitmap = resizeBitmap(selectedImageUri);
        // A null decode ends processing without writing the temp file.
        if (resizedBitmap == null) return null;

        int rotation = getRotation(selectedImageUri, isCamera);
        Bitmap rotatedBitmap = rotateBitmap(resizedBitmap, rotation);
        saveBitmap(rotatedBitmap, tempImage);
        // saveBitmap deletes the file on a failed write, so existence here signals success.
        return tempImage.exists() ? tempImage : null;
    }

    /**
     * Tries ever smaller sample sizes until the width reaches minWidth or size 1 is used. The
     * decoder rounds each value down to a power of two, so 20, 10, 5 and 3 act as 16, 8, 4 and 2.
     * For example, a 3000 px wide photo gives about 187 at 16 and 375 at 8, where it stops. Each
     * attempt reopens and decodes the whole uri.
     */
    private Bitmap resizeBitmap(Uri selectedImage) {
        int sampleSize = 1;
        Bitmap newBitmap = null;
        int sampleSizes[] = new int[]{20, 10, 5, 3, 2, 1};
        int i = 0;
        // Decrease the sample size until the bitmap is wide enough
        do {
            sampleSize = sampleSizes[i];
            newBitmap = decodeSampled(selectedImage, sampleSize);
            if (newBitmap == null) return null;
            LoggerService.debug("ImagePicker", "resizer: new bitmap width = " + newBitmap.getWidth());
            i++;
        } while(newBitmap.getWidth() < minWidth && i < sampleSizes.length);
        return newBitmap;
    }

    /**
     * Gathers gallery and camera intents per app according to the two flags. It returns null and
     * shows the camera-permission error dialog when no app matches either.
     */
    private Intent createChooserIntent(boolean addCameras,boolean addGalery) {
        List intentList = new ArrayList();
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if(addGalery) intentList = addIntents(intentList, pickIntent);
        if(addCameras){
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.putExtra("return-data", true);
            // The camera writes its full-size photo to the temp file through the FileProvider
            // authority, which is why processResult reads a camera result from there.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.cydabex.provider", getTempFile()));
            intentList = addIntents(intentList, takePhotoIntent);
        }

        Intent chooserIntent = null;

        if(intentList.size()>0) {
            // The last intent becomes the chooser's main target and is removed so it is not listed
            // again among the initial intents.
            chooserIntent = Intent.createChooser((Intent) intentList.remove(intentList.size() - 1), CydaBexApp.strings.withKey.userProfile.userData.formUserData.optionalData.inputImage.selectImage);

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) intentList.toArray(new Parcelable[0]));
        }else{
            activity.createMessageDialog(CydaBexApp.strings.withKey.error.permissions.camera).show();
        }

        return chooserIntent;
    }

    /**
     * Camera shots are read through EXIF; gallery images use the MediaStore orientation column.
     */
    private int getRotation(Uri selectedImage, boolean isCamera) {
        int rotation;

        if (isCamera) rotation = getExifRotation(selectedImage);
        else rotation = getMediaRotation(selectedImage);


        LoggerService.debug("ImagePicker", "Image rotation: " + rotation);
        return rotation;
    }

    /**
     * Maps the EXIF orientation to 0, 90, 180 or 270 degrees. Any other value, including mirrored
     * orientations, and any exception give 0.
     */
    private int getExifRotation(Uri imageUri) {
        // Falls back to the temp file when the uri path cannot be opened
        try {
            ContentResolver cr = activity.getContentResolver();
            cr.notifyChange(imageUri, null);
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(imageUri.getPath());
            } catch (FileNotFoundException e) {
                exif = new ExifInterface(getTempFile().getPath());
            }
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;

                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns the orientation column of the first row, or 0 when there is no row or the query
     * throws.
     */
    private int getMediaRotation(Uri imageUri) {
        String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};

        int result = 0;
        Cursor cursor = null;

        try {
            cursor = activity.getContentResolver().query(imageUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int orientationColumnIndex = cursor.getColumnIndex(
                        projection[0]);
                result = cursor.getInt(orientationColumnIndex);
            }
        } catch (Exception e) {
            //Do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Always the same path in the external cache directory, so each pick overwrites the previous
     * image.
     */
    private File getTempFile() {
        File imageFile = new File(activity.getExternalCacheDir(), "tempImage");
        imageFile.getParentFile().mkdirs();
        return imageFile;
    }

    private Bitmap rotateBitmap(Bitmap originalBitmap, int rotation) {
        if(rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // filter true smooths the rotated pixels; a rotation of 0 returns the original bitmap
            // instance unchanged.
            return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        }

        return originalBitmap;
    }

    /**
     * PNG is lossless, so the quality value is ignored. On a write error the error is printed and
     * the file is deleted.
     */
    private void saveBitmap(Bitmap bitmap, File file){
        FileOutputStream out = null;

        try {
            // The image is already decoded into memory, so overwriting the very file the camera
            // wrote is possible.
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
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
     * Four cases: camera and storage both missing requests both (1003), only camera missing
     * requests 1001, only storage missing requests 1002, and when both are granted the chooser
     * opens at once.
     */
    private void checkPermissions() {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (activity.checkSelfPermission(storagePermission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]  {Manifest.permission.CAMERA, storagePermission},1003);
            }else{
                activity.requestPermissions(new String[] {Manifest.permission.CAMERA},1001);
            }
        }else{
            if (activity.checkSelfPermission(storagePermission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[] {storagePermission},1002);
            }else{
                Intent chooserIntent = createChooserIntent(true, true);

                activity.startActivityForResult(chooserIntent, 7321);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A finished crop has overwritten the temp file, so the listener receives that file;
            // results other than RESULT_OK never reach the listener.
            if(requestCode == Crop.REQUEST_CROP){
                listener.onImagePicked(getTempFile());
            } else if (requestCode == 7321){
                File tempFile = processResult(data);
                if (tempFile != null) {
                    Uri destination = FileProvider.getUriForFile(activity, "com.cydabex.provider", tempFile);
                    // Source and destination are the same uri, so the square crop replaces the
                    // processed image in place.
                    Uri source = FileProvider.getUriForFile(activity, "com.cydabex.provider", tempFile);
                    Crop.of(source, destination).asSquare().start(activity);
                }
            }
        }
    }

    /**
     * Starts from the currently granted state and then applies the answers just given; the request
     * code is not checked. With camera denied and storage granted only gallery apps are offered;
     * with both denied the chooser is null and nothing launches.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        boolean storagePermissionGranted = activity.checkSelfPermission(storagePermission) == PackageManager.PERMISSION_GRANTED;

        boolean cameraPermissionGranted = activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        for(int i = 0; i < permissions.length; i++){
            if(permissions[i].equals(Manifest.permission.CAMERA)){
                cameraPermissionGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }else if(permissions[i].equals(storagePermission)){
                storagePermissionGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }

        Intent chooserIntent = createChooserIntent(cameraPermissionGranted, storagePermissionGranted);

        if(chooserIntent!=null) activity.startActivityForResult(chooserIntent, 7321);

    }
}
