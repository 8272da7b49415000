/*
 * Runs a photo-translation page that takes a picture with the camera or picks one from the gallery
 * and crops it, lets the user paint over the text to read, then recognizes and translates what was
 * painted. The screen has three modes, all switched through view visibility: a live camera
 * preview, a paint mode with the still image under a paint layer, and a result mode that draws
 * translated blocks over a copy of the image. The fields mCamera and bitmap hold the shared state:
 * the camera is opened by startPreview or onResume and released by onPause or onDestroyView, and
 * bitmap is the image whose pixel coordinates the paint layer, the crop and the result blocks all
 * use. The language pair is read from the stored config into leftLanguage and rightLanguage; the
 * left code is passed to recognition and both are passed to translation.
 */
package com.renriza.translator.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.R;
import com.renriza.translator.activity.ChooseLanActivity;
import com.renriza.translator.bean.ChooseLanBean;
import com.renriza.translator.bean.Language;
import com.renriza.translator.dialog.LoadingDialog;
import com.renriza.translator.ocr.OcrCallback;
import com.renriza.translator.ocr.OcrClient;
import com.renriza.translator.translate.TranslateCallback;
import com.renriza.translator.translate.Translator;
import com.renriza.translator.utils.CameraPreview;
import com.renriza.translator.utils.DisplayUtil;
import com.renriza.translator.utils.HttpUtils;
import com.renriza.translator.utils.PermissionUtils;
import com.renriza.translator.utils.StreamUtil;
import com.renriza.translator.utils.config.ChooseLanInfo;
import com.renriza.translator.utils.config.ChooseLanInfoUtil;
import com.renriza.translator.view.KyButton;
import com.renriza.translator.view.ocr.DstView;
import com.renriza.translator.view.ocr.Guaguaka;
import com.renriza.translator.view.ocr.OcrDisplayView;
import com.renriza.translator.view.ocr.TextBlock;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PhotoFragment extends BaseFragment {

    /**
     * Set by newInstance and shared by every instance of the class; the touch listeners call it to
     * stop the pager from taking a swipe meant for painting, so newInstance must have run before
     * those touches arrive.
     */
    protected static ViewPager viewPager;
    /**
     * Request code for the gallery chooser; onActivityResult tells it apart from
     * UCrop.REQUEST_CROP and from 1001, which the language page uses.
     */
    private static final int REQUEST_SELECT_PICTURE = 1;
    @BindView(R.id.galleryBtn)
    Button galleryBtn;
    @BindView(R.id.cameraBtn)
    ImageView cameraBtn;
    @BindView(R.id.camera_preview)
    FrameLayout camera_preview;
    @BindView(R.id.dstImage)
    DstView dstView;
    @BindView(R.id.guaguaka)
    Guaguaka guaguaka;
    @BindView(R.id.okBtn)
    Button okBtn;
    @BindView(R.id.reDaubBtn)
    KyButton reDaubBtn;
    @BindView(R.id.ocrDisplayView)
    OcrDisplayView ocrDisplayView;
    @BindView(R.id.selectAllBtn)
    KyButton selectAllBtn;

    /**
     * Non-null only while a camera is open: getCameraInstance sets it and releaseCamera sets it
     * back to null, so startPreview and onResume test it to decide whether to open one.
     */
    private Camera mCamera;
    private Uri uri;
    /**
     * The image shown in paint mode; the paint layer is sized to its pixel dimensions, so every
     * painted rectangle is in this bitmap's coordinates, which cropDaubed relies on.
     */
    private Bitmap bitmap;

    private Unbinder unbinder;

    /**
     * Needs the views that ButterKnife.bind has set, so it runs only after binding in
     * onCreateView.
     */
    private void bindEvent() {
        selectAllBtn.setOnClickListener(new KyButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select-all marks the whole image, swaps itself for the repaint button and shows
                // the OK button, because OCR can start once something is marked.
                reDaubBtn.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                guaguaka.selectAll();
                okBtn.setVisibility(View.VISIBLE);
            }
        });
        reDaubBtn.setOnClickListener(new KyButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("nishsidfdfd:再次涂抹");
                // Repaint goes back from the result view or a marked image to an empty paint layer
                // over the same bitmap; the display and paint layers are both cleared so no old
                // blocks or strokes remain.
                selectAllBtn.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                dstView.setVisibility(View.VISIBLE);
                ocrDisplayView.setVisibility(View.GONE);
                ocrDisplayView.clear();
                guaguaka.setVisibility(View.VISIBLE);
                guaguaka.clear();
                okBtn.setVisibility(View.GONE);
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OCR runs on whatever the paint layer holds when OK is pressed.
                startOcr();
            }
        });
        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        ocrDisplayView.setOnDownListener(new OcrDisplayView.OcrDisplayDownListener() {
            @Override
            public void onDown(View view) {
                // Stops the ViewPager from intercepting this gesture, so dragging over the result
                // view does not flip pages.
                viewPager.requestDisallowInterceptTouchEvent(true);
                System.out.println("adfdfdfdfdfdf:ocrDisplayView.setOnDownListener");
            }
        });
        guaguaka.setOnDownListener(new Guaguaka.GuaguakaDownListener() {
            @Override
            public void onDown(View view) {
                // Does the same for painting, and also reveals the OK button once the user has
                // started to paint.
                viewPager.requestDisallowInterceptTouchEvent(true);
                okBtn.setVisibility(View.VISIBLE);
                System.out.println("adfdfdfdfdfdf:guaguaka.setOnDownListener");
            }
        });
    }

    /**
     * Merges all painted rectangles into one bounding box: left and top take the minimum, right
     * and bottom the maximum. With (10,20,50,60) and (40,5,80,30) the result is (10,5,80,60). It
     * returns null for a null or empty list, and the returned object is the list's first RectF
     * itself, widened in place.
     */
    private RectF combineDaubArea(List<RectF> rects) {
        RectF rectF = null;
        if (rects != null && rects.size() != 0) {
            rectF = rects.get(0);
            for (int i = 1; i < rects.size(); i++) {
                RectF rf = rects.get(i);
                System.out.println("zuoliangzhu-up2:left=" + rf.left + " top=" + rf.top + " right=" + rf.right + " bottom=" + rf.bottom);
                rectF.left = Math.min(rectF.left, rf.left);
                rectF.top = Math.min(rectF.top, rf.top);
                rectF.right = Math.max(rectF.right, rf.right);
                rectF.bottom = Math.max(rectF.bottom, rf.bottom);
            }
            System.out.println("zuoliangzhu-up3:left=" + rectF.left + " top=" + rectF.top + " right=" + rectF.right + " bottom=" + rectF.bottom);
        }
        return rectF;
    }

    /**
     * Cuts the bounding box out of bitmap, with its float edges truncated to ints, and writes it
     * as a JPEG to a fixed file that each call overwrites. Bitmap.createBitmap throws when the box
     * reaches outside the bitmap or has zero width or height; that exception is caught here and
     * the method returns null, so startOcr skips recognition.
     */
    private Uri cropDaubed(RectF rectF) {
        System.out.println("zuoliangzhu-up3:left=" + rectF.left + " top=" + rectF.top + " width=" + rectF.width() + " bottom=" + rectF.height());
        System.out.println("zuoliangzhu-up4: width=" + bitmap.getWidth() + " height=" + bitmap.getHeight());
        try {
            Bitmap daubed = Bitmap.createBitmap(bitmap, (int) rectF.left, (int) rectF.top, (int) rectF.width(), (int) rectF.height());
            System.out.println("zuoliangzhu:涂抹后的图片 width=" + daubed.getWidth() + " height=" + daubed.getHeight());
            File dir = new File(Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/photo");
            if (!dir.exists()) dir.mkdirs();
            File cropFile = new File(dir, "aa_ocr.jpg");
            int option = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            daubed.compress(Bitmap.CompressFormat.JPEG, option, baos);
            // Lowers JPEG quality in steps of 5 until the bytes are at most 3 MiB (3,145,728). The
            // sequence runs 100, 95, 90 and so on, and the option > 0 check ends it after quality
            // 0 even if the file is still larger.
            while (baos.toByteArray().length > 3 * 1024 * 1024 && option > 0) {
                baos.reset();
                option = option - 5;
                daubed.compress(Bitmap.CompressFormat.JPEG, option, baos);
                System.out.println("zuoliangzhu:继续压缩 option=" + option + "  " + baos.toByteArray().length);
            }
            // The whole buffer is written only after the size loop, so the file holds just the
            // last, accepted compression.
            FileOutputStream fos = new FileOutputStream(cropFile);
            baos.writeTo(fos);
            fos.close();
            return Uri.fromFile(cropFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens the camera, adds a CameraPreview view to the preview container and picks preview and
     * picture sizes. On any exception it releases the camera, removes the preview view and returns
     * null, which callers read as the camera not being available.
     */
    private Camera getCameraInstance() {
        Camera camera = null;
        try {
            camera = Camera.open();
            // Turns the preview by 90 degrees so a landscape sensor fills the portrait container.
            camera.setDisplayOrientation(90);
            CameraPreview mPreview = new CameraPreview(getActivity(), camera);
            camera_preview.addView(mPreview);
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            for (Camera.Size size : sizes) {
                System.out.println("ggggggggggg ------width=" + size.width + " height=" + size.height);
            }
            // Sorts sizes widest first, for example widths 640, 1920 and 1280 become 1920, 1280
            // and 640, so getPictureSize takes the largest size that fits.
            Comparator<Camera.Size> widestFirst = new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size size, Camera.Size t1) {
                    return t1.width - size.width;
                }
            };
            Collections.sort(sizes, widestFirst);
            for (Camera.Size size : sizes) {
                System.out.println("ggggggggggg width=" + size.width + " height=" + size.height);
            }
            // With the preview turned 90 degrees, a size's height lies across the screen, so it is
            // compared with the container's width.
            int[] resolution = getPictureSize(sizes);
            System.out.println("ggggggggggg 设置的预览大小 width=" + resolution[0] + " height=" + resolution[1]);
            // The picture size is chosen the same way from the sizes the camera can take pictures
            // in, which need not be preview sizes.
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            Collections.sort(pictureSizes, widestFirst);
            int[] picture = getPictureSize(pictureSizes);
            parameters.setPictureSize(picture[0], picture[1]);
            // Both sizes are only staged on the Parameters object; the setParameters call that
            // follows is what applies them to the camera.
            parameters.setPreviewSize(resolution[0], resolution[1]);
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            // a camera that was opened is let go, with its preview
            if (camera != null) {
                camera.release();
            }
            camera_preview.removeAllViews();
            camera = null;
        }
        return camera;
    }

    /**
     * "en_us" is the default left code that setLanguageSelect stores, so it gets its own label;
     * every other code is looked up through Language.getChinese.
     */
    private String getChinese(String english) {

        return english.equals("en_us") ? "英文" : Language.getChinese(english);
    }


    /**
     * Languages offered for the left side, which is also the language recognition runs in;
     * openChooseLanguagePage sends this list when the left side is chosen.
     */
    private List<ChooseLanBean> getLeftSupportLanguages() {
        List<ChooseLanBean> lanBeans = new ArrayList<>();
        lanBeans.add(new ChooseLanBean("zh"));
        lanBeans.add(new ChooseLanBean("en"));
        return lanBeans;
    }

    /**
     * Returns the first size whose height is at most the container's width, falling back to the
     * first size, or to the container's own dimensions when the list is empty. With a 1080-wide
     * container and sorted sizes 1920x1080 then 1280x720, 1920x1080 is chosen because 1080 <=
     * 1080. If the container has not been laid out, its width is 0, no height fits, and the widest
     * size is taken.
     */
    private int[] getPictureSize(List<Camera.Size> sizes) {
        int[] resolution = new int[2];

        for (Camera.Size size : sizes) {

            if (size.height <= camera_preview.getWidth()) {
                resolution[0] = size.width;
                resolution[1] = size.height;
                return resolution;
            }
        }
        if (sizes.size() > 0) {
            resolution[0] = sizes.get(0).width;
            resolution[1] = sizes.get(0).height;
        } else {
            resolution[0] = camera_preview.getWidth();
            resolution[1] = camera_preview.getHeight();
        }
        return resolution;
    }

    /**
     * 获取支持的右边语言
     */
    private List<ChooseLanBean> getRightSupportLanguages() {
        // The first five entries have an empty first argument, and several codes (zh, en, jpn,
        // kor, tha) appear again later under a letter, so the same code occurs twice in this list.
        List<ChooseLanBean> lanBeans = new ArrayList<>();
        lanBeans.add(new ChooseLanBean("", "zh"));
        lanBeans.add(new ChooseLanBean("", "en"));
        lanBeans.add(new ChooseLanBean("", "jpn"));
        lanBeans.add(new ChooseLanBean("", "kor"));
        lanBeans.add(new ChooseLanBean("", "tha"));
        lanBeans.add(new ChooseLanBean("A", "ara"));
        lanBeans.add(new ChooseLanBean("A", "est"));
        lanBeans.add(new ChooseLanBean("B", "bul"));
        lanBeans.add(new ChooseLanBean("B", "pl"));
        lanBeans.add(new ChooseLanBean("D", "dan"));
        lanBeans.add(new ChooseLanBean("D", "ger"));
        lanBeans.add(new ChooseLanBean("E", "rus"));
        lanBeans.add(new ChooseLanBean("F", "fre"));
        lanBeans.add(new ChooseLanBean("F", "fin"));
        lanBeans.add(new ChooseLanBean("H", "kor"));
        lanBeans.add(new ChooseLanBean("H", "nl"));
        lanBeans.add(new ChooseLanBean("J", "cs"));
        lanBeans.add(new ChooseLanBean("L", "rom"));
        lanBeans.add(new ChooseLanBean("P", "por"));
        lanBeans.add(new ChooseLanBean("R", "jpn"));
        lanBeans.add(new ChooseLanBean("R", "swe"));
        lanBeans.add(new ChooseLanBean("S", "slo"));
        lanBeans.add(new ChooseLanBean("T", "tha"));
        lanBeans.add(new ChooseLanBean("X", "spa"));
        lanBeans.add(new ChooseLanBean("X", "el"));
        lanBeans.add(new ChooseLanBean("X", "hu"));
        lanBeans.add(new ChooseLanBean("Y", "en"));
        lanBeans.add(new ChooseLanBean("Y", "ita"));
        lanBeans.add(new ChooseLanBean("Y", "vie"));
        lanBeans.add(new ChooseLanBean("Z", "zh"));
        return lanBeans;
    }

    /**
     * Loads the cropped file UCrop wrote and enters paint mode. When UCrop gives no output,
     * nothing changes; when the load throws IOException, the previous bitmap and mode stay as they
     * were.
     */
    private void handleCropResult(Intent intent) {
        final Uri resultUri = UCrop.getOutput(intent);
        if (resultUri != null) {
            uri = resultUri;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                // 打开涂抹
                startDaub();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A linear search that returns true on the first entry whose English code equals the argument.
     */
    private boolean isSupport(String english, List<ChooseLanBean> list) {
        for (ChooseLanBean lanBean : list) {
            if (lanBean.getEnglish().equals(english)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The pager goes into a static field, so each call replaces the pager seen by every instance,
     * not just the one returned.
     */
    public static PhotoFragment newInstance(ViewPager viewPager1) {
        PhotoFragment fragment = new PhotoFragment();
        viewPager = viewPager1;
        return fragment;
    }

    /**
     * Removes the preview view before stopping and releasing the camera, then clears mCamera so
     * that startPreview or onResume open a new one; a second call finds mCamera null and does
     * nothing.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            System.out.println("aaaaaa:注销摄像头");
            camera_preview.removeAllViews();
            mCamera.stopPreview();
            mCamera.lock();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Scales the shot so its height matches the screen width, then rotates it 90 degrees to
     * portrait. A 1920x1080 shot on a 1080-wide screen scales by 1.0 and comes out 1080x1920; on a
     * 720-wide screen it scales by about 0.667 and comes out about 720x1280. Since the scale is
     * the same on both axes, applying the rotation first does not change the final size.
     */
    private Bitmap resizeTakedPicture(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        float scaleWidth = (float) DisplayUtil.getScreenWidth(getActivity()) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        matrix.preRotate(90);
        return Bitmap.createBitmap(picture, 0, 0, width, height, matrix, true);
    }

    /**
     * 设置界面初始语言
     */
    private void setLanguageSelect(Activity activity) {
        // Reads the stored pair and, if either side is blank, fills that side with its default
        // ("en_us" on the left, "zh" on the right) and saves the config before showing both
        // labels.
        ChooseLanInfo info = ChooseLanInfoUtil.getConfigInfo(activity);
        if (StringUtils.isBlank(info.getPhotoLeft()) || StringUtils.isBlank(info.getPhotoRight())) {
            // a side that is stored is kept; only a blank one gets its default
            leftLanguage = info.getPhotoLeft();
            rightLanguage = info.getPhotoRight();
            if (StringUtils.isBlank(info.getPhotoLeft())) {
                leftLanguage = "en_us";
                info.setPhotoLeft(leftLanguage);
            }

            if (StringUtils.isBlank(info.getPhotoRight())) {
                rightLanguage = "zh";
                info.setPhotoRight(rightLanguage);
            }
            ChooseLanInfoUtil.updateConfigInfo(activity, info);
            leftLanguageTv.setText(getChinese(leftLanguage));
            rightLanguageTv.setText(getChinese(rightLanguage));
        } else {
            leftLanguage = info.getPhotoLeft();
            rightLanguage = info.getPhotoRight();
            leftLanguageTv.setText(getChinese(leftLanguage));
            rightLanguageTv.setText(getChinese(rightLanguage));
        }
    }

    /**
     * Crops into a fixed file in the cache directory that each crop overwrites. The output is
     * capped at the preview container's size so the image fits the paint area. Starting with the
     * fragment, not the activity, sends the result to this fragment's onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        String destinationFileName = "aaaa.jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getActivity().getCacheDir(), destinationFileName)));
        uCrop = uCrop.withMaxResultSize(camera_preview.getWidth(), camera_preview.getHeight());
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(0xff6496f5);
        uCrop.withOptions(options).start(getActivity(), this);
    }

    /**
     * Does nothing while bitmap is null. The paint layer is initialized with the bitmap's pixel
     * width and height, so the rectangles it reports can be used to crop the bitmap directly.
     */
    private void startDaub() {
        if (bitmap != null) {
            camera_preview.setVisibility(View.GONE);
            dstView.setBitmap(bitmap);
            dstView.setVisibility(View.VISIBLE);
            guaguaka.init(bitmap.getWidth(), bitmap.getHeight());
            guaguaka.setVisibility(View.VISIBLE);
            ocrDisplayView.setVisibility(View.GONE);
            selectAllBtn.setVisibility(View.VISIBLE);
            // Changes the camera button to its retake icon; the next press finds the preview
            // hidden, and takePicture returns to the camera instead of shooting.
            cameraBtn.setImageResource(R.mipmap.retakephoto);
            reDaubBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Resets every control to camera mode, then opens the camera when none is held; otherwise it
     * stops and restarts the existing preview.
     */
    private void startPreview() {
        selectAllBtn.setVisibility(View.GONE);
        reDaubBtn.setVisibility(View.GONE);
        okBtn.setVisibility(View.GONE);
        camera_preview.setVisibility(View.VISIBLE);
        cameraBtn.setImageResource(R.mipmap.camera_icon);
        dstView.setVisibility(View.GONE);
        ocrDisplayView.setVisibility(View.GONE);
        guaguaka.setVisibility(View.GONE);
        if (mCamera == null) {
            mCamera = getCameraInstance();
            if (mCamera == null) {
            }
        } else {
            mCamera.stopPreview();
            mCamera.startPreview();
        }

    }

    /**
     * Translates one recognized block from leftLanguage to rightLanguage. Without a network
     * connection nothing is requested and the block is not shown. The callback's text replaces the
     * block's recognized text, and the block is added to the display on the UI thread, because the
     * callback's thread is not given.
     */
    private void startTrans(final TextBlock textBlock) {
        final Context context = getActivity();
        if (HttpUtils.isNetworkConnected(context)) {
            Translator.translate(2, context, textBlock.getText(), leftLanguage, rightLanguage, new TranslateCallback() {
                @Override
                public void onResult(int code, String fromLanguage, String fromText, String toLanguage, final String toText) {
                    System.out.println("bbbbbbbbbb:" + toLanguage + "  " + toText);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    textBlock.setText(toText);
                                    ocrDisplayView.addTextBlock(textBlock);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * A press from paint or result mode first goes back to the live preview; a press while the
     * preview shows focuses and shoots. Nothing happens without both permissions, and a missing
     * camera gives a toast instead.
     */
    private void takePicture() {
        try {
            if (PermissionUtils.checkPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {

                if (camera_preview.getVisibility() == View.GONE) {
                    startPreview();

                } else {
                    if (mCamera == null) {
                        Toast.makeText(getActivity(), "打开摄像头失败，摄像头正在被使用或未授予权限", Toast.LENGTH_LONG).show();
                    } else {
                        System.out.println("aaabbbb:设置的width=" + camera_preview.getWidth() + " height=" + camera_preview.getHeight());
                        // The button stays unclickable from here until the picture callback, so a
                        // second press cannot start another capture before this one ends; the
                        // outer catch makes it clickable again if setup throws.
                        cameraBtn.setClickable(false);
                        System.out.println("addfdfdfssssss:开始对焦");
                        // Cancels any focus still running before a new autofocus is requested.
                        mCamera.cancelAutoFocus();
                        mCamera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                System.out.println("addfdfdfssssss:对焦完毕，开始拍照");
                                // The picture is taken whether or not focusing succeeded.
                                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                                    @Override
                                    public void onPictureTaken(byte[] data, Camera camera) {
                                        try {
                                            cameraBtn.setClickable(true);
                                            System.out.println("addfdfdfssssss:拍照完成");

                                            System.out.println("ocr------拍照=" + data.length);
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            // ARGB_4444 uses half the memory of ARGB_8888 for the
                                            // full-size decode; startOcr later shows an ARGB_8888
                                            // copy.
                                            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                                            System.out.println("aaabbbb:调整前width=" + bitmap.getWidth() + " height=" + bitmap.getHeight());
                                            // From here on, bitmap is the rotated and scaled
                                            // image, so painted coordinates and OCR offsets refer
                                            // to it and not to the camera's raw frame.
                                            bitmap = resizeTakedPicture(bitmap);
                                            System.out.println("aaabbbb:调整后width=" + bitmap.getWidth() + " height=" + bitmap.getHeight());
                                            File dir = new File(Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/photo");
                                            if (!dir.exists()) dir.mkdirs();
                                            File photoFile = new File(dir, "aa.jpg");
                                            FileOutputStream fos = new FileOutputStream(photoFile);
                                            // Saved at JPEG quality 100 to a fixed file that each
                                            // shot overwrites.
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                            fos.close();
                                            uri = Uri.fromFile(photoFile);
                                            startDaub();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            cameraBtn.setClickable(true);
        }
    }

    /**
     * Handles three results, and only when the result is RESULT_OK: a gallery pick goes on to
     * cropping, a finished crop goes on to painting, and request 1001, sent by
     * openChooseLanguagePage, stores the chosen language for one side and shows the pair again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SELECT_PICTURE) {
                // A gallery result with no data URI is ignored.
                if (data.getData() != null) {
                    startCrop(data.getData());
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            } else if (requestCode == 1001) {
                Bundle bundle = data.getExtras();
                String english = bundle.getString("english");
                int flag = bundle.getInt("flag");
                ChooseLanInfo info = ChooseLanInfoUtil.getConfigInfo(getActivity());
                // A flag equal to LEFT updates the left language; any other value updates the
                // right.
                if (flag == LEFT) {
                    info.setPhotoLeft(english);
                } else {
                    info.setPhotoRight(english);
                }
                ChooseLanInfoUtil.updateConfigInfo(getActivity(), info);
                setLanguageSelect(getActivity());
            }
        }
    }


    /**
     * The layout is inflated without a parent. The preview starts here only if the permissions are
     * already held; otherwise it waits for onRequestPermissionsResult. Opening the camera here,
     * before onResume, means onResume finds mCamera set and does not open a second one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, null);
        unbinder = ButterKnife.bind(this, view);
        bindEvent();
        if (PermissionUtils.checkPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            startPreview();
        }
        return view;
    }

    /**
     * onPause normally runs first and releases the camera, so releaseCamera here usually finds
     * mCamera null and does nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        releaseCamera();
    }

    /**
     * Reloads the language pair every time the page is shown, so a change saved elsewhere in the
     * config appears.
     */
    @Override
    public void onPageSelected(Activity activity) {
        setLanguageSelect(activity);
    }

    /**
     * Frees the camera while the page is not in the foreground; onResume opens it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mCamera != null) {
            System.out.println("aaaaaa:onPause");
            releaseCamera();
        }
    }

    /**
     * Only request code 13 is handled; a denied permission is logged and nothing else is done.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        System.out.println("aaaaaa:onRequestPermissionsResult");
        if (requestCode == 13) {
            for (int i = 0; i < grantResults.length; i++) {
                System.out.println("aaaaaa:返回权限" + permissions[i]);
                // Each granted camera or storage permission calls startPreview, so granting both
                // calls it twice.
                if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("aaaaaa:接受了" + permissions[i]);
                    // On the second call mCamera is already set, so startPreview only restarts the
                    // preview and does not open the camera again.
                    startPreview();
                } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("aaaaaa:接受了" + permissions[i]);
                    startPreview();
                }
            }
        }
    }

    /**
     * Reopens the camera without changing the mode, so in paint mode the camera opens behind the
     * hidden preview container. Without camera permission, Camera.open throws inside
     * getCameraInstance and mCamera stays null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mCamera == null) {
            System.out.println("aaaaaa:onResume");
            mCamera = getCameraInstance();
        }
    }

    /**
     * Sends the current code for the chosen side and that side's language list as JSON; the left
     * side also sets hasHeader false, while the right side leaves it unset. A null language
     * travels as the text "null" because of String.valueOf, and the choice comes back through
     * onActivityResult with request code 1001.
     */
    @Override
    public void openChooseLanguagePage(int flag) {
        Intent intent = new Intent(getContext(), ChooseLanActivity.class);
        Bundle bundle = new Bundle();
        getLeftSupportLanguages();
        if (flag == LEFT) {
            bundle.putString("language", String.valueOf(leftLanguage));
            bundle.putString("languages", JSONArray.toJSONString(getLeftSupportLanguages()));
            bundle.putBoolean("hasHeader", false);
        } else {
            bundle.putString("language", String.valueOf(rightLanguage));
            bundle.putString("languages", JSONArray.toJSONString(getRightSupportLanguages()));
        }
        bundle.putInt("flag", flag);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);

    }

    /**
     * Only with storage permission; the pick comes back to onActivityResult under
     * REQUEST_SELECT_PICTURE.
     */
    public void openGallery() {
        if (PermissionUtils.checkSDPermission(getActivity())) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选取图片"), REQUEST_SELECT_PICTURE);
        }
    }

    /**
     * Hides the paint controls and shows a loading dialog, then on a worker thread merges the
     * painted rectangles, crops and saves them, reads the file back and sends the bytes for
     * recognition in leftLanguage. A result is handled on the UI thread, where each recognized
     * line becomes a block that is translated and drawn. Pressing Back on the dialog cancels
     * recognition and acts like the repaint button; returning false lets the dialog still handle
     * the key itself.
     */
    public void startOcr() {
        reDaubBtn.setVisibility(View.GONE);
        selectAllBtn.setVisibility(View.GONE);
        ocrDisplayView.clear();
        okBtn.setVisibility(View.GONE);
        final OcrClient ocr = new OcrClient();
        final LoadingDialog loadingDialog = new LoadingDialog.LoadingBuilder(getActivity()).setMessage("翻译中").build();
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    System.out.println("nishsidfdfd:dialog返回了");
                    ocr.cancel();
                    reDaubBtn.performClick();
                }
                return false;
            }
        });
        loadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // With nothing painted, rectF is null and the thread goes straight to the
                    // finally block, which only closes the dialog.
                    final RectF rectF = combineDaubArea(guaguaka.getRects());
                    if (rectF != null) {
                        Uri srcUri = cropDaubed(rectF);
                        if (srcUri != null) {
                            InputStream is = getActivity().getContentResolver().openInputStream(srcUri);
                            byte[] bytes = StreamUtil.read2bytes(is);
                            is.close();
                            ocr.recognize(bytes, leftLanguage, new OcrCallback() {
                                @Override
                                public void onResult(final int code, final String dst) {
                                    loadingDialog.dismiss();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            reDaubBtn.setVisibility(View.VISIBLE);
                                            // In every case the repaint button comes back. A code
                                            // of -1 and any other non-200 code show different
                                            // toasts and leave the paint view as it is.
                                            if (code == -1) {
                                                toast("当前网络状况不佳", Toast.LENGTH_LONG);
                                            } else if (code != 200) {
                                                toast("翻译失败", Toast.LENGTH_LONG);
                                            } else {
                                                JSONObject jsonObject = JSONObject.parseObject(dst);
                                                System.out.println("ocr------:" + jsonObject.toJSONString());
                                                int num = jsonObject.getIntValue("words_result_num");
                                                // With zero recognized lines, a toast is shown and
                                                // the paint view stays as it is.
                                                if (num == 0) {
                                                    toast("没有翻译结果", Toast.LENGTH_LONG);
                                                } else {
                                                    dstView.setVisibility(View.GONE);
                                                    guaguaka.setVisibility(View.GONE);
                                                    // The display gets a mutable ARGB_8888 copy, so
                                                    // bitmap itself is unchanged and repaint can reuse
                                                    // it.
                                                    ocrDisplayView.setBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                                                    ocrDisplayView.setVisibility(View.VISIBLE);
                                                    JSONArray jsonArray = jsonObject.getJSONArray("words_result");
                                                    JSONObject word;
                                                    JSONObject loc;
                                                    for (int i = 0; i < jsonArray.size(); i++) {
                                                        word = jsonArray.getJSONObject(i);
                                                        loc = word.getJSONObject("location");
                                                        final TextBlock textBlock = new TextBlock();
                                                        // OCR positions are relative to the cropped piece;
                                                        // adding the crop's top-left moves them back into
                                                        // full-bitmap coordinates. A crop at (120,300) with
                                                        // a word at (15,40) gives a block at (135,340).
                                                        // Width and height are kept as they are because the
                                                        // crop is not scaled.
                                                        textBlock.setLeft(loc.getIntValue("left") + (int) rectF.left);
                                                        textBlock.setTop(loc.getIntValue("top") + (int) rectF.top);
                                                        textBlock.setWidth(loc.getIntValue("width"));
                                                        textBlock.setHeight(loc.getIntValue("height"));
                                                        textBlock.setText(word.getString("words"));
                                                        // Each block is translated on its own and added only
                                                        // when its translation arrives, so blocks can appear
                                                        // in any order.
                                                        startTrans(textBlock);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // the crop or the file read failed, or recognition is over: the screen is free
                    // again (onResult may have dismissed it already)
                    loadingDialog.dismiss();
                }
            }
        }.start();

    }

}
