/*
 * Shows a message banner that starts hidden, slides in when show is given non-empty text, and
 * hides again through the close button, a swipe or dissmiss. The layout is inflated into this view
 * itself, so rootView is this instance and every visibility change acts on the whole banner. The
 * show and hide animations are built on first use and then reused. Both share one interpolator and
 * a 290 ms duration.
 */
package com.lornelia.gamestream.core.widget;

import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.swipe.SwipeDismissTouchListener;

public class NotificationMessageView extends LinearLayout {

    /**
     * Same object as this view, because inflate attaches the layout to this root and returns the
     * root.
     */
    private View rootView;
    private ImageView closeButton;
    private Context context;
    private TextView messageView;
    /**
     * Built lazily by startShowAnimation and kept for later shows.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    private final Interpolator interpolator = new FastOutSlowInInterpolator();

    public NotificationMessageView(Context context) {
        this(context, null);
    }

    public NotificationMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dl_layout_notifycation_message_view, this);
        bindViews(rootView);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmiss();
            }
        });
        // Being clickable makes the view's own touch handling claim the gesture. Later move and up
        // events then keep reaching the swipe listener, and touches do not fall through to views
        // beneath.
        setClickable(true);
        setOnTouchListener(new SwipeDismissTouchListener(this, null, new SwipeDismissTouchListener.DismissCallbacks() {
            @Override
            public boolean canDismiss(Object token) {
                return true;
            }

            @Override
            public void onDismiss(View view, Object token) {
                // A swipe hides the banner at once, without the hide animation.
                view.setVisibility(GONE);
            }
        }));
        // Hidden until show supplies a message.
        setVisibility(GONE);
    }

    private void bindViews(View rootView) {
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close_notification_msg);
        messageView = (TextView) rootView.findViewById(R.id.tv_notifycation_msg);
    }

    private void startShowAnimation(View target) {
        if (showAnimation == null) {
            showAnimation = AnimationUtils.loadAnimation(context, R.anim.dl_notification_msg_top_in);
            showAnimation.setInterpolator(interpolator);
            // The fixed 290 ms overrides any duration set in the animation resource.
            showAnimation.setDuration(290);
        }
        target.startAnimation(showAnimation);
    }

    private void startHideAnimation(View target) {
        if (hideAnimation == null) {
            hideAnimation = AnimationUtils.loadAnimation(context, R.anim.dl_notification_msg_out);
            hideAnimation.setInterpolator(interpolator);
            hideAnimation.setDuration(290);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view turns GONE only when the hide animation ends, so the banner stays
                    // visible while it plays.
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        target.startAnimation(hideAnimation);
    }

    public void dissmiss() {
        startHideAnimation(rootView);
    }

    public void show(String msg) {
        // Null or empty text is ignored, and the banner keeps its current state.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        messageView.setText(msg);
        rootView.setVisibility(VISIBLE);
        startShowAnimation(rootView);
    }

}
