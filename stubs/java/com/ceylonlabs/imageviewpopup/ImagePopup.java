/* Stand-in for ceylonlabs' ImagePopup (only the members this app calls); see README. */
package com.ceylonlabs.imageviewpopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows an image in a dialog: {@link #initiatePopup} builds it, {@link #viewPopup} shows it. The
 * dialog closes through its close icon (unless hidden), a tap on the image (when enabled) or back.
 */
public class ImagePopup {

    private final Context mContext;
    private int mBackgroundColor = Color.TRANSPARENT;
    private boolean mFullScreen;
    private boolean mHideCloseIcon;
    private boolean mImageOnClickClose;
    private Dialog mDialog;

    public ImagePopup(Context context) {
        mContext = context;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    public void setHideCloseIcon(boolean hideCloseIcon) {
        mHideCloseIcon = hideCloseIcon;
    }

    public void setImageOnClickClose(boolean imageOnClickClose) {
        mImageOnClickClose = imageOnClickClose;
    }

    /** Builds the dialog around the drawable; a null drawable gives an empty image. */
    public void initiatePopup(Drawable drawable) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout frame = new FrameLayout(mContext);
        frame.setBackgroundColor(mBackgroundColor);

        ImageView image = new ImageView(mContext);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageDrawable(drawable);
        if (mImageOnClickClose) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        if (!mHideCloseIcon) {
            ImageView close = new ImageView(mContext);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        dialog.setContentView(frame);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mFullScreen) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mDialog = dialog;
    }

    /** Shows the dialog built by {@link #initiatePopup}. */
    public void viewPopup() {
        mDialog.show();
    }
}
