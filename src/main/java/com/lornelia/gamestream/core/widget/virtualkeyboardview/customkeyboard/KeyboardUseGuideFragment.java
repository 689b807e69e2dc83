/*
 * Runs a four-page tutorial for using the keyboard. Only one page is visible at a time. Each step
 * button hides its page, recycles that page's background bitmap, and decodes the next page's image
 * with options sized to the screen. The final step frees the last bitmap, hides the page, and
 * notifies the optional GuideExitListener. It then always clears the "key_is_first_use_gkeyboard"
 * preference. initViews must run before clicks, because it prepares the decode options and the
 * first page.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.GuideExitListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BitmapLoader;

public class KeyboardUseGuideFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private ViewGroup stepLayout1;
    private ViewGroup stepLayout2;
    private ViewGroup stepLayout3;
    private ViewGroup stepLayout4;
    /**
     * Holds the drawable given to page 1. The same bitmap is recycled through stepLayout1's
     * background when step 1 is tapped.
     */
    private Drawable firstBackground;
    /**
     * Screen-sized decode options shared by every background load. They are set at the start of
     * initViews.
     */
    private BitmapFactory.Options decodeOptions;

    private GuideExitListener guideExitListener;

    /**
     * Decodes resId with BitmapLoader and the shared options into a BitmapDrawable tied to the
     * view's resources.
     */
    private Drawable loadBackgroundDrawable(ViewGroup sourceView , int resId) {
        return new BitmapDrawable(sourceView.getResources() , BitmapLoader.getInstence().decodeBitmapResource(sourceView.getResources(),
                resId , decodeOptions));
    }

    /**
     * Only page 1 receives a bitmap here. Pages 2 to 4 decode their images lazily in onClick,
     * which keeps a single tutorial image in memory at a time.
     */
    private void initViews(View rootView) {
        decodeOptions = BitmapLoader.getInstence().getOptions(GlobalConfig.screenWidth , GlobalConfig.screenHeight);

        stepLayout1 = rootView.findViewById(R.id.dl_gkeyboard_course_use_1);
        stepLayout2 = rootView.findViewById(R.id.dl_gkeyboard_course_use_2);
        stepLayout3 = rootView.findViewById(R.id.dl_gkeyboard_course_use_3);
        stepLayout4 = rootView.findViewById(R.id.dl_gkeyboard_course_use_4);
        firstBackground = loadBackgroundDrawable(stepLayout1 , R.mipmap.dl_gkeyboard_course_1);
        stepLayout1.setBackground(firstBackground);
        stepLayout1.setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.dl_gkeyboard_use_step_1).setOnClickListener(this);
        rootView.findViewById(R.id.dl_gkeyboard_use_step_2).setOnClickListener(this);
        rootView.findViewById(R.id.dl_gkeyboard_use_step_3).setOnClickListener(this);
        rootView.findViewById(R.id.dl_gkeyboard_use_step_4).setOnClickListener(this);
    }

    /**
     * Recycles a BitmapDrawable's bitmap, detaches any background, and ignores a null view or
     * missing background. Clearing the background stops the view from drawing the recycled bitmap.
     */
    private void recycleBackground(ViewGroup view) {
        if(view != null) {
            if(view.getBackground() != null) {
                if(view.getBackground() instanceof BitmapDrawable) {
                    ((BitmapDrawable) view.getBackground()).getBitmap().recycle();
                }
                view.setBackground(null);
            }
        }

    }

    public static KeyboardUseGuideFragment newInstance() {
        return new KeyboardUseGuideFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each step hides the current page and recycles its background before decoding the next
        // image. For example, step 2 frees course_2 on page 2, then loads course_3 into page 3.
        if (id == R.id.dl_gkeyboard_use_step_1) {
            stepLayout1.setVisibility(View.GONE);
            stepLayout2.setVisibility(View.VISIBLE);
            recycleBackground(stepLayout1);
            stepLayout2.setBackground(loadBackgroundDrawable(stepLayout2 , R.mipmap.dl_gkeyboard_course_2));
        } else if (id == R.id.dl_gkeyboard_use_step_2) {
            stepLayout2.setVisibility(View.GONE);
            stepLayout3.setVisibility(View.VISIBLE);
            recycleBackground(stepLayout2);
            stepLayout3.setBackground(loadBackgroundDrawable(stepLayout3 ,R.mipmap.dl_gkeyboard_course_3));
        } else if (id == R.id.dl_gkeyboard_use_step_3) {
            stepLayout3.setVisibility(View.GONE);
            stepLayout4.setVisibility(View.VISIBLE);
            recycleBackground(stepLayout3);
            stepLayout4.setBackground(loadBackgroundDrawable(stepLayout4 , R.mipmap.dl_gkeyboard_course_4));
        } else if (id == R.id.dl_gkeyboard_use_step_4) {
            // The last page's bitmap is freed first. The guide then closes.
            recycleBackground(stepLayout4);

            stepLayout4.setVisibility(View.GONE);
            if(guideExitListener != null) {
                guideExitListener.onGuideExit();
            }
            // This is written on every finish, after the listener has already been called. Unlike
            // the edit guide, no argument decides whether it is written.
            SPController.getInstance().setBooleanValue("key_is_first_use_gkeyboard", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and initialises only once. Later calls return the cached view, so the current
        // tutorial page is kept.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.dl_gkeyboard_use_introduce, container, false);
            initViews(rootView);
        } else {
            // Detaches the cached view from any earlier parent, since a View cannot be added to a
            // second container while it still has one.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    public void setGuideExitListener(GuideExitListener guideExitListener) {
        this.guideExitListener = guideExitListener;
    }
}
