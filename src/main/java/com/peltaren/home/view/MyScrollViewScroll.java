/*
 * A ScrollView that takes over a touch gesture once the finger has moved vertically more than the
 * touch slop from where it pressed, so an inner scrollable child stops receiving it. ACTION_DOWN
 * records the raw screen Y, and each ACTION_MOVE compares against it. All three constructors read
 * the slop from ViewConfiguration.
 */
package com.peltaren.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 描述:自定义ScrollView,解决内部滑动冲突
 */
public class MyScrollViewScroll extends ScrollView {
    /**
     * Raw screen Y of the latest ACTION_DOWN. Screen coordinates stay fixed while the view itself
     * scrolls.
     */
    private int downY;
    private int touchSlop;


    public MyScrollViewScroll(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollViewScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction() is not masked, so secondary-pointer down and up events carry index bits,
        // match neither case and go to super.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getRawY();  //获取坐标点距离屏幕上端的距离
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Example with a slop of 8 px and a press at 500: a move to 509 gives 9 > 8 and is
                // intercepted, while a move to 507 is not. Returning true sends ACTION_CANCEL to
                // the child and routes the gesture to this ScrollView.
                if (Math.abs(moveY - downY) > touchSlop) {  //纵向移动超过阈值时拦截事件
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
