/*
 * Runs a five-page tutorial for editing the keyboard. Only one page is shown at a time. Each tap
 * on a page's step button hides that page, frees its background bitmap, and shows the next page
 * with a newly decoded image. The image is decoded with options sized to the screen. initViews
 * must run before any click, because it sets the shared decode options and the first background.
 * The last step may clear the first-edit preference, depending on the tag passed to newInstance.
 * It then tells the registered GuideExitListener that the guide has finished.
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
import android.widget.RelativeLayout;

import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.GuideExitListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BitmapLoader;

public class KeyboardEditGuideFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private RelativeLayout introLayout1;
    private RelativeLayout introLayout2;
    private RelativeLayout introLayout3;
    private RelativeLayout introLayout4;
    private RelativeLayout introLayout5;
    private GuideExitListener guideExitListener;
    /**
     * Bitmap decode options derived from GlobalConfig screen width and height. initViews sets them
     * once, and every later background decode uses them.
     */
    private BitmapFactory.Options decodeOptions;

    /**
     * Decodes resId through BitmapLoader using decodeOptions and wraps it for sourceView's
     * resources. decodeOptions must already be set by initViews.
     */
    private Drawable loadBackgroundDrawable(ViewGroup sourceView , int resId) {
        return new BitmapDrawable(sourceView.getResources() , BitmapLoader.getInstence().decodeBitmapResource(sourceView.getResources(),
                resId , decodeOptions));
    }

    /**
     * Finds the five page layouts and gives only page 1 its background. Later pages get their
     * images in onClick as they are reached, so at most one tutorial bitmap is held at once.
     */
    private void initViews(View rootView) {
        decodeOptions = BitmapLoader.getInstence().getOptions(GlobalConfig.screenWidth , GlobalConfig.screenHeight);

        introLayout1 = rootView.findViewById(R.id.dl_gkeyboard_edit_introduce_1);
        introLayout2 = rootView.findViewById(R.id.dl_gkeyboard_edit_introduce_2);
        introLayout3 = rootView.findViewById(R.id.dl_gkeyboard_edit_introduce_3);
        introLayout4 = rootView.findViewById(R.id.dl_gkeyboard_edit_introduce_4);
        introLayout5 = rootView.findViewById(R.id.dl_gkeyboard_edit_introduce_5);
        introLayout1.setBackground(loadBackgroundDrawable(introLayout1 , R.mipmap.dl_gkeyboard_course_5));
        introLayout1.setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.dl_gkeyboard_edit_step_1).setOnClickListener(this);
        rootView.findViewById(R.id.dl_gkeyboard_edit_step_2).setOnClickListener(this);
        rootView.findViewById(R.id.dl_gkeyboard_edit_step_3).setOnClickListener(this);
        rootView.findViewById(R.id.dl_gkeyboard_edit_step_4).setOnClickListener(this);
        rootView.findViewById(R.id.dl_gkeyboard_edit_step_5).setOnClickListener(this);
    }

    /**
     * Frees a page's background. A BitmapDrawable has its bitmap recycled. Any other drawable is
     * only detached. A null view or null background does nothing. The background is set to null
     * afterwards, so the view never tries to draw a recycled bitmap.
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

    /**
     * The "editArgTag" argument decides whether finishing the guide clears the first-edit flag.
     * Only the value "editGuide" does so.
     */
    public static KeyboardEditGuideFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("editArgTag", tag);
        KeyboardEditGuideFragment fragment = new KeyboardEditGuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Steps 1 to 4 follow the same order: hide the current page, show the next one, recycle
        // the current background, then load the next page's image. For example, step 1 moves from
        // course_5 on page 1 to course_6 on page 2.
        if (id == R.id.dl_gkeyboard_edit_step_1) {
            introLayout1.setVisibility(View.GONE);
            introLayout2.setVisibility(View.VISIBLE);
            recycleBackground(introLayout1);
            introLayout2.setBackground(loadBackgroundDrawable(introLayout2 , R.mipmap.dl_gkeyboard_course_6));
        } else if (id == R.id.dl_gkeyboard_edit_step_2) {
            introLayout2.setVisibility(View.GONE);
            introLayout3.setVisibility(View.VISIBLE);
            recycleBackground(introLayout2);
            introLayout3.setBackground(loadBackgroundDrawable(introLayout3 , R.mipmap.dl_gkeyboard_course_7));
        } else if (id == R.id.dl_gkeyboard_edit_step_3) {
            introLayout3.setVisibility(View.GONE);
            introLayout4.setVisibility(View.VISIBLE);
            recycleBackground(introLayout3);
            introLayout4.setBackground(loadBackgroundDrawable(introLayout4 , R.mipmap.dl_gkeyboard_course_8));
        } else if (id == R.id.dl_gkeyboard_edit_step_4) {
            introLayout4.setVisibility(View.GONE);
            introLayout5.setVisibility(View.VISIBLE);
            recycleBackground(introLayout4);
            introLayout5.setBackground(loadBackgroundDrawable(introLayout5 , R.mipmap.dl_gkeyboard_course_9));
        } else if (id == R.id.dl_gkeyboard_edit_step_5) {
            // getArguments() is only non-null when the fragment was built through newInstance.
            // When the tag is anything other than "editGuide", the stored flag is left unchanged.
            if("editGuide".equals(getArguments().getString("editArgTag"))) {
                SPController.getInstance().setBooleanValue("key_is_first_edit_gkeyboard", false);
            }
            recycleBackground(introLayout5);
            introLayout5.setVisibility(View.GONE);
            // The listener is optional. Without one, the last page simply disappears.
            if(guideExitListener != null) {
                guideExitListener.onGuideExit();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused, so the tutorial stays on its current
        // page when the view is created again.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.dl_gkeyboard_edit_introduce, container, false);
            initViews(rootView);
        } else {
            // An Android View can have only one parent. The cached view is removed from its old
            // container before it is returned for reattachment.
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
