package com.gx.dfttsdk.sdk.news.common.widget.draggridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;

/**
 * GridView that supports drag and move
 */
public class DragGrid extends GridView {

	private static final String TAG = "DragGrid";
	
	/**dragged item*/
	private View dragView = null;
	/**dragged item*/
	private ViewGroup dragItem = null;

	/**x coordinate of touch down*/
	public int downX;
	/**y coordinate of touch down*/
	public int downY;
	/**x coordinate of touch down, used to compute the touch offset inside the item*/
	public int startX;
	/**y coordinate of touch down, used to compute the touch offset inside the item*/
	public int startY;
	/** offset between the raw touch x and the view-relative touch x*/
	int rawOffsetX;
	/** offset between the raw touch y and the view-relative touch y*/
	int rawOffsetY;
	/** position of dragged item in adapter */
	public int dragPosition;

	/** x offset of touch relative to left of the dragged item*/
	private int touchOffsetX;
	/** y offset of touch relative to top of the dragged item*/
	private int touchOffsetY;

	/**target position
	 * Each action moves the dragged item, target position corresponding to dragged position
	 */
	private int targetPosition;


	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams = null;
	private int numColumns = 4;
	private int itemHeight;
	private int itemWidth;
	private boolean animating = false;
	private int itemCount;
	private int rowCount;
	private int remainder;
	private int animPosition;
	private double scale = 1.15;
	private int hSpacing = 8;
	private int vSpacing = 8;
	private boolean dragLocked = false;

	private VelocityTracker velocityTracker;

	private String animTag;
	private int startPosition = -1;
	private int endPosition = -1;
	private int originPosition;

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DragGrid(Context context) {
		super(context);
		initView(context);
	}
	
	public DragGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}


	/**
	 * Remove the dragged item
	 */
	private void removeDragView() {
		// When no image is shown this does nothing, so it can run before every drag and on
		// release.
		if(dragView!=null){
			windowManager.removeView(dragView);
			dragView = null;
		}
	}

	/**
	 * Update the dragged item
	 * @param x x
	 * @param y y
	 * @param rawX raw x on the screen
	 * @param rawY raw y on the screen
	 */
	private void updateDragView(int x, int y, int rawX, int rawY) {
		int dragp = pointToPosition(x, y);
		System.out.println("dragp="+dragp);
		if (dragView != null) {
			layoutParams.alpha = 0.6f;
			// The touch offset keeps the finger at the same spot in the image as where it pressed
			// the item.
			layoutParams.x = rawX - touchOffsetX;
			layoutParams.y = rawY - touchOffsetY;
			windowManager.updateViewLayout(dragView, layoutParams);
		}
	}
	
	private void disableEditMode(){
		DragGridAdapter adapt = (DragGridAdapter) getAdapter();	
		adapt.setEditable(false);
	}
	
	private void endDrag(int x, int y){
		targetPosition =pointToPosition(x, y);
		DragGridAdapter adapt = (DragGridAdapter) getAdapter();
		// Resetting to -1 lets the next gesture record its own start position.
		startPosition = -1;
		adapt.notifyDataSetChanged();
	}

	public Animation createTranslateAnimation(float toXDelta, float toYDelta) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, toXDelta, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, toYDelta);
		// Fill-after keeps shifted cells at their new places until notifyDataSetChanged rebuilds
		// the views.
		animation.setFillAfter(true);
		animation.setDuration(300);
		return animation;
	}
	
	public void handleDragMove(int x, int y){
		final int position = pointToPosition(x, y);// position under point
		boolean shouldMove = false;

		// Item 0 is a fixed header. It can't be dragged, and nothing can be dropped into slot 0.
		if (position == 0) {// 首标题栏不能被拖动，也不能拖动到栏目0的位置
			return;
		} else if (position != INVALID_POSITION
				&& position != dragPosition) {
			shouldMove = true;
		}

		if (shouldMove) {
			// The sign of moveCount gives the direction. For example, dragging 2 onto 5 gives 3,
			// and cells 3, 4 and 5 each shift back one place.
			int moveCount; // abs value==1: only affect by one child; abs value
							// > 1: multiple children needed to be re-layout
			targetPosition = position;
			if(originPosition != dragPosition)
				dragPosition = originPosition;
			if(originPosition == dragPosition || dragPosition !=targetPosition) 
				moveCount = targetPosition - dragPosition;
			else
				moveCount = 0;

			if (moveCount == 0) {
				return;
			}

			// animation
			ViewGroup firstChild = null;
			Animation animation = null;
			float xOffset = 0f;
			float yOffset = 0f;
			int mCount = Math.abs(moveCount);
			int dragPosition2 = dragPosition;

			if (position != dragPosition2) {
				ViewGroup child = (ViewGroup) getChildAt(dragPosition2);
				child.setVisibility(View.INVISIBLE);

				// The offsets are fractions of the cell's own size. One step is 1 + spacing/size;
				// for example 8 px spacing with an 80 px width gives 1.1.
				float horizontalAreas = (float) hSpacing / (float) itemWidth;
				horizontalAreas += 1;// include two side
				float verticalAreas = (float) vSpacing / (float) itemHeight;
				verticalAreas += 1;// include up and down

				for (int i = 0; i < mCount; ++i) {
					if (moveCount > 0) {// right affected
						animPosition = dragPosition2+ i + 1;
						// Moving right, each cell between the two positions shifts one cell left.
						// A cell in column 0 of a later row instead wraps to the end of the row
						// above. The %4 test and the 3-cell wrap assume four columns.
						if ((((dragPosition2) / numColumns) == (animPosition / numColumns)) || animPosition %4!=0 ) {// same
																			// line
							xOffset = -horizontalAreas;
							yOffset = 0;
						} else {// next line
							xOffset = 3 * horizontalAreas;
							yOffset = -verticalAreas;
						}

					} else {// left affected
						animPosition = dragPosition2 - i - 1;
						// Moving left, each cell shifts one cell right. A cell in the last column
						// wraps to the start of the next row.
						if (((dragPosition2) / numColumns) == (animPosition / numColumns) || (animPosition+1) %4!=0) {// same
																			// line
							xOffset = horizontalAreas;
							yOffset = 0;
						} else {// next line
							xOffset = -3 * horizontalAreas;
							yOffset = verticalAreas;
						}
					}
					firstChild = (ViewGroup) getChildAt(animPosition);
					animation = createTranslateAnimation(xOffset, yOffset);
					firstChild.startAnimation(animation);
					// Only the target cell's animation commits the move, so moveItem runs once per
					// step even though several cells animate.
					if (animPosition == targetPosition) 
						animTag = animation.toString();
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							animating = true;
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// Once committed, the target becomes the new origin for the next step.
							// startPosition keeps the first origin of the gesture, and endPosition
							// keeps the latest target.
							if(animation.toString().equalsIgnoreCase(animTag)) {
								System.out.println("animation123");
								DragGridAdapter adapter = ((DragGridAdapter)getAdapter());
								adapter.moveItem(originPosition, targetPosition);
								if (startPosition == -1) {
									startPosition = originPosition;
								}
								endPosition = targetPosition;
								originPosition = targetPosition;
								dragPosition=targetPosition;
								animating = false;
							}
						}
					});


				}
			}



		}
	}

	/**
	 * Initialize the velocity tracker, column count and spacing
	 */
	public void initView(Context context) {		
		velocityTracker = velocityTracker.obtain();
		numColumns = getNumColumns();
		// The spacing getters exist only from API 16. Older versions fall back to the 8 dp
		// default, converted to px.
		hSpacing = (Build.VERSION.SDK_INT >= 16) ? getHorizontalSpacing() : NewsUtils.dpToPxDefault(hSpacing);
		vSpacing = (Build.VERSION.SDK_INT >= 16) ? getVerticalSpacing() : NewsUtils.dpToPxDefault(vSpacing);	
	}

	/**
	 * Create a drag image
	 * 创建拖动的镜像
	 *
	 * @param bm
	 * @param x
	 * @param y
	 */
	public void startDrag(Bitmap bm, int x, int y) {
		removeDragView();
		
		layoutParams = new WindowManager.LayoutParams();
		// With TOP|LEFT gravity, x and y are measured from the screen's top-left corner rather
		// than from its centre.
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;// 这个必须加.
		layoutParams.x = x - touchOffsetX;
		layoutParams.y = y - touchOffsetY;
		// The image is drawn 15% larger than the item, for example 100 px becomes 115 px.
		layoutParams.width = (int) (scale * bm.getWidth());
		layoutParams.height = (int) (scale * bm.getHeight());
		// NOT_TOUCHABLE lets touches pass through the floating image to the grid, so the grid
		// keeps receiving move events.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = 0;
		
		ImageView iv = new ImageView(getContext());		
		iv.setImageBitmap(bm);		
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);// 建立副本
		windowManager.addView(iv, layoutParams);
		dragView = iv;
	}

	/**
	 * Records the touch down position and installs the long press drag
	 * listener before the event is passed on.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {


		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			startX = (int) ev.getX();
			startY = (int) ev.getY();
			// The listener keeps this down event, so the drag offsets come from where the finger
			// first pressed.
			setOnItemClickListener(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}



	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a MeasureSpec can hold (the top two bits store the mode)
		// makes the grid take the full height of all its rows, so every item gets a child view.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}



	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Drag handling only runs while a floating image exists; otherwise the view acts as a
		// plain GridView.
		if (dragView != null&& dragPosition != -1) {
			super.onTouchEvent(ev);
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			switch (ev.getAction()) {

			case MotionEvent.ACTION_MOVE:

				velocityTracker.addMovement(ev);
				// Velocities are in pixels per second.
				velocityTracker.computeCurrentVelocity(1000);// 1000pps 每秒移动速度，像素值

				float velocityX = velocityTracker.getXVelocity();
				float velocityY = velocityTracker.getYVelocity();
				// Speed is sqrt(vx² + vy²); for example vx 30 and vy 40 give 50, which is under
				// 60, so a reorder may run.
				double velocity = Math.pow(Math.pow(velocityX, 2)
						+Math.pow(velocityY, 2),0.5);

				updateDragView(x, y, (int)ev.getRawX(), (int)ev.getRawY());
				// Cells only reorder when the finger has nearly stopped and no shift animation is
				// running, so passing quickly over items does not shuffle them.
				if(!animating && velocity < 60){				
					handleDragMove(x, y);
				}	
				
				pointToPosition(x, y);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				removeDragView();
				endDrag(x, y);
				// This undoes the request made when the drag started, so the parent can intercept
				// touches again.
				requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_DOWN:
				downX = (int) ev.getX();
				startX = (int) ev.getX();
				downY = (int) ev.getY();
				startY = (int) ev.getY();
				if(velocityTracker != null){
					velocityTracker.clear();
				}
				velocityTracker.addMovement(ev);
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Set the long press drag event
	 * 增加长按拖动事件
	 */
	public void setOnItemClickListener(final MotionEvent ev) {
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				DragGridAdapter adapt = (DragGridAdapter) getAdapter();	
				adapt.notifyLongPress((int)id);
				
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				originPosition = position;
				dragPosition = position;

				// The header at position 0 is never draggable. Returning false leaves the long
				// press unconsumed.
				if(originPosition <= 0)
					return false;

				// Child indexes count from the first visible item, not from adapter position 0.
				ViewGroup dragger = (ViewGroup) getChildAt(dragPosition- getFirstVisiblePosition());
				TextView viewGroup = (TextView) dragger.findViewById(R.id.tv_normal);
				viewGroup.setEnabled(false);
				
				itemHeight = dragger.getHeight();
				itemWidth = dragger.getWidth();
				itemCount = getCount();
				// The row count rounds up; for example 10 items in 4 columns give 3 rows.
				rowCount = itemCount / numColumns;
				remainder = itemCount % numColumns;
				if (remainder != 0) {
					rowCount++;
				}

				if (dragPosition != INVALID_POSITION) {
					touchOffsetX = startX - dragger.getLeft();
					touchOffsetY = startY - dragger.getTop();
					rawOffsetX = (int)(ev.getRawX()-x);
					rawOffsetY = (int)(ev.getRawY()-y);
					dragItem = dragger;
					// snapshot of the item used as the drag image
					dragger.destroyDrawingCache();
					dragger.setDrawingCacheEnabled(true);
					disableEditMode();
					Bitmap bm = Bitmap.createBitmap(dragger.getDrawingCache());
					startDrag(bm,(int)ev.getRawX(),(int)ev.getRawY());
					
					animating = false;	
					// This stops a scrolling parent from taking the move events during the drag.
					requestDisallowInterceptTouchEvent(true);
					return true;
				}
				return false;
			}
		});
	}
	
	
}
