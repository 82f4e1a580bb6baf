/*
 * Shows a dialog with one user's name, a rounded avatar and a large square picture, plus an action
 * button. onCreate sizes the window and looks up the views, so loadUserData works only after the
 * dialog has been created, or the view fields are still null. Tapping the profile row opens the
 * user's profile page. The button either starts a gallery pick through the given fragment or opens
 * the photo link, as chosen by setGallery. Each link is first aimed at the Instagram app when it
 * is installed, and otherwise goes to a plain view intent; tapping the mask cancels the dialog.
 */
package calrodex.appsoft.squarequick.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import calrodex.appsoft.lib.bitmap.BitmapUtil;
import calrodex.appsoft.lib.share.ShareOtherApp;
import calrodex.appsoft.lib.sysutillib.ScreenInfoUtil;
import calrodex.appsoft.squarequick.activity.SysConfig;
import calrodex.appsoft.squarequick.application.SquareQuickApplication;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import net.londatiga.android.instagram.UserInfo;

import photosquare.photoeditor.quicksnapsquare.R;

public class INSCheckDialog extends Dialog {
    private int width;
    private ImageView iconImage;
    private TextView nameText;
    private ImageView picImage;
    private ImageView button;
    private ImageLoader mImageLoader;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog; avatar
     * bitmaps are posted through it.
     */
    private Handler handler = new Handler();
    /**
     * Stays null when the context is not an Activity; the link taps start their intents through
     * it.
     */
    private Activity activity;
    private View userInfoLayout;
    private Fragment fragment;
    /**
     * The fragment receives the gallery pick result with request code 1.
     */
    public INSCheckDialog(Context context, int theme, Fragment fragment) {
        super(context, theme);
        this.fragment = fragment;
        if(context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.view_ins_check);
        // Set up the window layout
        Window window = getWindow();
        // The width is the screen width minus a 100dp margin on small screens or 20dp otherwise;
        // if dip2px gives 60 pixels for 20dp, a 1080-pixel screen yields 1020.
        width = ScreenInfoUtil.screenWidth(getContext()) - ScreenInfoUtil.dip2px(getContext(),
                SysConfig.isMinScreen() ? 100f : 20f);
        int height = ScreenInfoUtil.screenHeight(getContext());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        // The window spans the whole screen height, and only its width is inset.
        lp.height = height;
        window.setAttributes(lp);
        mImageLoader = ImageLoader.getInstance();
        iniView();
    }
    @Override
    public void show() {
        super.show();
    }
    private void iniView() {
        iconImage = findViewById(R.id.user_icon);
        nameText = findViewById(R.id.user_name);
        picImage = findViewById(R.id.image_view);
        button = findViewById(R.id.action_btn);
        userInfoLayout = findViewById(R.id.user_info_layout);
        FrameLayout imageLayout = findViewById(R.id.image_layout);
        // The image area is made square, width by width, using the value set in onCreate, so
        // iniView must run after that assignment.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        imageLayout.setLayoutParams(layoutParams);
        View maskLayout = findViewById(R.id.mask_layout);
        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        nameText.setTypeface(SquareQuickApplication.TextFont);
        if(isGallery) {
        }
    }
    /**
     * Sets the name, loads the avatar, shows the picture and installs both click listeners, which
     * capture this userInfo; a second call replaces the listeners.
     */
    public void loadUserData(final UserInfo userInfo) {
        nameText.setText(userInfo.getUserName());
        String iconUrl = userInfo.getUserPortrait();
        // A null or empty portrait URL skips loading, so the avatar view keeps whatever it held
        // before.
        if(iconUrl != null && !iconUrl.equals("")) {
            mImageLoader.loadImage(iconUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if(loadedImage != null && !loadedImage.isRecycled()) {
                        // A rounded copy with a radius of 150 is made, and the loaded source is
                        // recycled because only the copy is shown.
                        final Bitmap newBitmap = BitmapUtil.getRoundedCornerBitmap(loadedImage, 150f);
                        if(loadedImage != null && !loadedImage.isRecycled()) {
                            loadedImage.recycle();
                        }
                        // The listener may run off the view's thread, so the image is set through
                        // the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                iconImage.setImageBitmap(newBitmap);
                            }
                        });
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
        String picUrl = userInfo.getStandardImage();
        if(picUrl != null && !picUrl.equals("")) {
            // displayImage loads the picture asynchronously and sets it on picImage itself.
            mImageLoader.displayImage(picUrl, picImage);
        }
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInstall = ShareOtherApp.isInstagramInstall(getContext());
                if (isInstall) {
                    try {
                        //To user profile
                        Intent lIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
                                "http://instagram.com/_u/"+userInfo.getUserName()));
                        // Setting the package limits the intent to the Instagram app; if starting
                        // it throws, the catch retries the same URI without a package so any
                        // viewer can handle it.
                        lIntent.setPackage("com.instagram.android");
                        activity.startActivity(lIntent);
                    }catch (Exception ex) {
                        Uri uri = Uri.parse("http://instagram.com/_u/"+userInfo.getUserName());
                        Intent lIntent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(lIntent);
                    }
                } else {
                    Uri uri = Uri.parse("http://instagram.com/_u/"+userInfo.getUserName());
                    Intent lIntent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(lIntent);
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the button is clicked, so a setGallery call made after loadUserData
                // still takes effect.
                if(isGallery) {
                    // Picks from external images; the result goes to the fragment's
                    // onActivityResult with request code 1.
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickPhoto.setType("image/*");
                    fragment.startActivityForResult(pickPhoto, 1);
                } else {
                    boolean isInstall = ShareOtherApp.isInstagramInstall(getContext());
                    if (isInstall) {
                        try {
                            //To photo link
                            Intent lIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
                                    userInfo.getUserPhotoLink()));
                            lIntent.setPackage("com.instagram.android");
                            activity.startActivity(lIntent);
                        }catch (Exception ex) {
                            Uri uri = Uri.parse(userInfo.getUserPhotoLink());
                            Intent lIntent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(lIntent);
                        }
                    } else {
                        Uri uri = Uri.parse(userInfo.getUserPhotoLink());
                        Intent lIntent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(lIntent);
                    }
                }
            }
        });
    }
    /**
     * Lets the photo adapters hand a tapped item's UserInfo to whoever shows this dialog.
     */
    public interface CallLoadUserData {
        void onCall(final UserInfo userInfo);
    }

    /**
     * False by default, so the button opens the photo link until setGallery(true) is called.
     */
    private boolean isGallery;
    public void setGallery(boolean isGallery) {
        this.isGallery = isGallery;
    }
}
