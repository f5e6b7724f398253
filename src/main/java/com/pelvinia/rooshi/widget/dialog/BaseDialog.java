/*
 * Adds gravity-dependent enter and exit animations on top of RootDialog. show() opens the window
 * and then plays an in-animation on the view given to setAnimationView. dismiss() plays the
 * matching out-animation and closes the window only when that animation ends. The gravity from
 * setGravity picks the pair: slide at the top or bottom edge, or fade in the center. A subclass
 * sets the animated view before the dialog shows or hides with an animation.
 */
package com.pelvinia.rooshi.widget.dialog;

import android.content.Context;
import android.support.annotation.IntDef;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelvinia.rooshi.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ①设置显示效果
 * ②设置默认动画
 */
public abstract class BaseDialog extends RootDialog {
    /**
     * Limits setGravity to the three gravities that getAnimationResource maps to animations;
     * source retention means lint checks it, not the runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Gravity.BOTTOM, Gravity.CENTER, Gravity.TOP})
    public @interface CONTENT_GRAVITY {
    }

    /**
     * Sentinel returned by getAnimationResource when the gravity has no animation pair; both
     * loaders turn it into a null Animation.
     */
    private static final int INVALID = -1;

    /**
     * View the animations run on; the window itself is shown and dismissed without animation.
     */
    private View mAnimationView;
    /**
     * The default BOTTOM gives slide_in_bottom and slide_out_bottom.
     */
    private int mGravity = Gravity.BOTTOM;                        // 内容显示位置

    public BaseDialog(Context context, int layoutId) {
        super(context, layoutId);
    }

    /*–––––––––––––––––––––––––––动画–––––––––––––––––––––––––––––– */

    private int getAnimationResource(boolean isIn) {
        // Gravity is compared with ==, so a combined value such as TOP | CENTER_HORIZONTAL matches
        // no branch and gets INVALID, meaning no animation.
        if (Gravity.TOP == mGravity) {
            return isIn ? R.anim.slide_in_top : R.anim.slide_out_top;
        } else if (Gravity.BOTTOM == mGravity) {
            return isIn ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        } else if (Gravity.CENTER == mGravity) {
            return isIn ? R.anim.fade_in_center : R.anim.fade_out_center;
        }
        // 无对应动画
        return INVALID;
    }

    /**
     * Loads a new Animation from the resource on each call, so every show and dismiss starts from
     * a fresh instance.
     */
    private Animation getInAnimation() {
        int res = getAnimationResource(true);
        if (INVALID == res) {
            // 不加载动画
            return null;
        }
        // 加载动画
        return AnimationUtils.loadAnimation(mContext, res);
    }

    private Animation getOutAnimation() {
        int res = getAnimationResource(false);
        if (INVALID == res) {
            // 不加载动画
            return null;
        }
        // 加载动画
        return AnimationUtils.loadAnimation(mContext, res);
    }

    // 开始显示的动画
    private void startInAnimation() {
        Animation ia = getInAnimation();
        if (ia != null) {
            mAnimationView.startAnimation(ia);
        }
    }

    // 开始隐藏动画
    private void startOutAnimation() {
        Animation outA = getOutAnimation();
        if (outA != null) {
            // The window closes from onAnimationEnd, after the exit animation has finished
            // playing.
            outA.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Calls the superclass dismiss directly, because this class's own dismiss
                    // would start the out-animation again instead of closing.
                    BaseDialog.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mAnimationView.startAnimation(outA);
        } else {
            // No animation for this gravity, so the window closes at once.
            super.dismiss();
        }
    }




    /*–––––––––––––––––––––––––––––重写父类––––––––––––––––––––––––––––*/

    @Override
    public void show() {
        // The window is shown first so that the view is attached and visible while the
        // in-animation plays.
        super.show();
        startInAnimation();
    }

    @Override
    public void dismiss() {
        // The out-animation runs first and the window is dismissed when it ends.
        startOutAnimation();
    }

    /*------------------------------------set方法----------------------------------*/
    protected BaseDialog setAnimationView(View animationView) {
        mAnimationView = animationView;
        return this;
    }

    /**
     * The resource is looked up on every show and dismiss, so a new gravity applies to the next
     * one; returns this for chaining.
     */
    public BaseDialog setGravity(@CONTENT_GRAVITY int gravity) {
        mGravity = gravity;
        return this;
    }

}
