/*
 * Provides swipe-right-to-go-back by sliding the window's decor view with the finger. The owning
 * activity forwards its touch events to onTouchEvent. DOWN records the start point. MOVE shifts
 * the view while the drag is rightward and more horizontal than vertical. On release, the view
 * either slides off to the right and the activity finishes, or it returns to its resting position.
 * The coordinate fields carry state from one event to the next, so a DOWN must come before the
 * moves it measures.
 */
package com.belnevex.hdb.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class SwipeBackHelper {

    float downX;
    float downY;
    float moveX;
    float moveY;
    float deltaX;
    float deltaY;
    private View decorView;
    private int screenWidth;
    Activity activity;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
        decorView = activity.getWindow().getDecorView();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width is read once here, and it sets both the finish threshold and the
        // slide-out end point.
        screenWidth = dm.widthPixels;
    }

    /**
     * 处理右滑返回手势
     * @param ev 触摸事件
     */
    public boolean onTouchEvent(MotionEvent ev){
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                moveX = ev.getX();
                moveY = ev.getY();
                deltaX = moveX - downX;
                deltaY = Math.abs(moveY - downY);
                // The view follows the finger only when the drag is rightward and its horizontal
                // distance exceeds its vertical distance.
                if (moveX - downX > 0 && deltaY < deltaX){
                    decorView.setX(deltaX);
                }
                break;
            }
            case MotionEvent.ACTION_UP:{
                moveX = ev.getX();
                deltaX = moveX - downX;
                moveY = ev.getY();
                deltaY = Math.abs(moveY - downY);
                // The threshold uses integer division. With a 1080-px width it is 360, so deltaX
                // 400 with deltaY 50 finishes the activity, while deltaX 200 animates back.
                if (moveX - downX > 0 && deltaY < deltaX && deltaX > screenWidth / 3){
                    animateFinish(deltaX);
                }else if (moveX - downX > 0 && deltaY < deltaX){
                    animateReset(deltaX);
                }else {
                    // A leftward or mostly vertical release snaps the view straight back without
                    // animation.
                    decorView.setX(0);
                }
                break;
            }
            default: break;
        }
        // Every event is reported as consumed, including actions the switch ignores.
        return true;
    }

    /**
     * 动画恢复
     * @param originX 起始位置
     */
    private void animateReset(float originX){
        // Animates the "X" property from the current offset back to 0 over 300 ms.
        ObjectAnimator decorAnim = ObjectAnimator.ofFloat(decorView, "X", originX, 0);
        decorAnim.setDuration(300);
        decorAnim.start();
    }

    /**
     * 动画结束
     * @param originX 起始位置
     */
    private void animateFinish(float originX){
        // Animates from the current offset to the full screen width over 300 ms. Each frame moves
        // the decor view, and SwipeBackListener finishes the activity when the animation ends.
        ValueAnimator animator = ValueAnimator.ofFloat(originX, screenWidth);
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(updatedAnimator -> SwipeBackHelper.this.applyAnimatedX(updatedAnimator));
        animator.addListener(new SwipeBackListener(this));
    }

    private void applyAnimatedX(ValueAnimator animatedValue){
        decorView.setX((Float) animatedValue.getAnimatedValue());
    }
}
