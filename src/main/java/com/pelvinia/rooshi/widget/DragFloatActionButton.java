/*
 * A floating action button that, when dragged, moves a view held in a window and reports short
 * taps through its own listener. onTouchEvent records the press, then on each move shifts the
 * shared BaseActivity.layoutParams by the raw pointer delta and applies it to
 * BaseActivity.floatView through BaseActivity.windowmanager. On release it tells a drag from a
 * tap. These three static BaseActivity fields must be set before any drag. init caches screen
 * sizes, the status-bar height and the virtual-key height once, at construction.
 */
package com.pelvinia.rooshi.widget;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.luck.picture.lib.tools.ScreenUtils;
import com.pelvinia.rooshi.base.BaseActivity;

import java.lang.reflect.Method;

public class DragFloatActionButton extends FloatingActionButton {

    private int screenWidthHalf;
    /**
     * Last raw pointer position already applied to the layout, used for incremental moves.
     */
    private int lastX;
    private int lastY;
    /**
     * Raw pointer position at press, used for the drag threshold.
     */
    private int downX;
    private int downY;
    private int screenWidth;
    private int screenHeight;
    private int statusHeight;
    private int virtualHeight;
    /**
     * When null, taps are ignored.
     */
    DragFloatActionButton.OnClickListener onClickListener;
    private boolean isDrag;
    /**
     * Press time in ms, used to limit taps to under 500 ms.
     */
    private long downupTime=0;

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragFloatActionButton(Context context) {
        super(context);
        init();
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusHeight(Context context) {
        // Stays -1 if the reflective lookup of status_bar_height fails.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            // The reflected field holds a resource id, which is resolved here to pixels.
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 获取虚拟功能键高度
     */
    public static int getVirtualBarHeigh(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            // 通过反射获取设备真实高度
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // This is the full physical height minus the usable height. For example, 2340 - 2200 =
            // 140. It stays 0 on failure.
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    private void init() {
        //屏幕宽度
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        //边界-屏幕宽度中值
        screenWidthHalf = screenWidth / 2;
        //屏幕高度
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        //状态栏高度
        statusHeight = getStatusHeight(getContext());
        //虚拟功能键的高度
        virtualHeight = getVirtualBarHeigh(getContext());

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used so the deltas are not skewed by the view moving under
        // the finger.
        int chooseX = (int) event.getRawX();
        int chooseY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downupTime=System.currentTimeMillis();
                isDrag = false;
                // Stops the parent from taking the gesture as a scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = chooseX;
                lastY = chooseY;
                downX = chooseX;
                downY = chooseY;
                Log.e("down---->", "getX=" + getX() + "；screenWidthHalf=" + screenWidthHalf);
                break;
            case MotionEvent.ACTION_MOVE:
                isDrag = true;
                int dx = chooseX - downX;
                int dy = chooseY - downY;
                //移动的距离
                int distance = (int) Math.sqrt(Math.abs(dx * dx) + Math.abs(dy * dy));
                Log.e("distance----> ", "distance  " + distance + "dx " + dx + "  dy " + dy + " rawX" + chooseX + " rawY" + chooseY + " lastX:" + lastX + " lastY" + lastY + " downX" + downX + " downY" + downY);
                if (distance < 3) {//当移动的3像素不产生移动
                    isDrag = false;
                    break;
                }
                // Only the increment since the last move is added, so the offsets accumulate
                // without drifting.
                BaseActivity.layoutParams.x += chooseX - lastX;
                BaseActivity.layoutParams.y += chooseY - lastY;
                BaseActivity.windowmanager.updateViewLayout(BaseActivity.floatView, BaseActivity.layoutParams);
                // This must follow the update, or the next move would add the same delta again.
                lastX = chooseX;
                lastY = chooseY;
                Log.e("move","onTouchEvent:  "+BaseActivity.layoutParams.x+"   "+BaseActivity.layoutParams.y);
                break;
            case MotionEvent.ACTION_UP:
                if(isDrag){
                    setPressed(false);
                    Log.e("ACTION_UP---->", "getX=" + getX() + "；screenWidthHalf=" + screenWidthHalf);
                }else{
                    setPressed(false);
                    // A tap needs no drag and less than 500 ms between down and up.
                    if(System.currentTimeMillis()-downupTime<500 && onClickListener != null)
                        onClickListener.onClick();
                }
                Log.e("up---->", isDrag + "");
                break;
        }
        // UP always returns false without reaching super, so the button's own click handling on
        // release does not run. Drag moves are consumed, and other events get the normal button
        // behaviour.
        return event.getAction() == MotionEvent.ACTION_UP ? false : isDrag ? true : super.onTouchEvent(event);
    }

    /**
     * Takes the nested OnClickListener, not View.OnClickListener. It is the only path by which
     * taps are reported.
     */
    public void setOnDragClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick();
    }

}
