/*
 * Geometry helpers for on-screen views, based on global visible rectangles. isViewCovered first
 * requires the view's whole measured size to be visible, then climbs the parent chain; a hidden
 * ancestor, or a later sibling whose rectangle intersects the view, counts as covering it.
 * indexOfViewInParent supplies where that sibling scan starts. viewJuli compares two views'
 * rectangles and, on overlap, caps the first view's width in ems.
 */
package mdmf.example.com.allutil;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtil {
    /**
     * 判断Vew是否被覆盖遮挡
     */
    public boolean isViewCovered(final View view) {
        /*
         * 在应用打开时调用此方法，并不能取得view的实际高和宽，
         * 因此只能层层递归判定父view可见&宽高是否满足显示要求。
         * 再判断当前view是否被覆盖
         */
        View currentView = view;

        Rect currentViewRect = new Rect();
        //判定view是否视图可见（当某一方向完全看不到，该view即不可见）
        boolean partVisible = currentView.getGlobalVisibleRect(currentViewRect);

        // 判定view的实际高宽是否满足可见条件（width、height不为0，与实际显示的宽度高度不同）
        boolean totalHeightVisible =
                (currentViewRect.bottom - currentViewRect.top) >= view.getMeasuredHeight();
        boolean totalWidthVisible =
                (currentViewRect.right - currentViewRect.left) >= view.getMeasuredWidth();
        boolean totalViewVisible = partVisible && totalHeightVisible && totalWidthVisible;

        // A clipped view counts as covered. If its visible rect is 40 px tall but it measured 80
        // px, the method returns true without walking parents.
        if (!totalViewVisible) {
            return true;
        }

        // 判断view是否被遮挡
        // 如果当前view的父容器不是ViewGroup，那么说明这是最终的容器（最顶层）
        while (currentView.getParent() instanceof ViewGroup) {
            ViewGroup currentParent = (ViewGroup) currentView.getParent();
            // 若父容器不可见，则表示被遮挡
            if (currentParent.getVisibility() != View.VISIBLE) {
                return true;
            }

            // 遍历当前父容器中排在该view之后的view，寻找是否有交集
            int start = indexOfViewInParent(currentView, currentParent);
            // Only children after the current view in index order are tested. If the view was not
            // found, start equals the child count and the loop is skipped.
            for (int i = start + 1; i < currentParent.getChildCount(); i++) {
                Rect viewRect = new Rect();
                // This is always the original view's rectangle, so at higher levels it is tested
                // against the ancestors' later siblings.
                view.getGlobalVisibleRect(viewRect);
                View otherView = currentParent.getChildAt(i);

                Rect otherViewRect = new Rect();
                otherView.getGlobalVisibleRect(otherViewRect);

                if (Rect.intersects(viewRect, otherViewRect)) {
                    return true;
                }
            }
            currentView = currentParent;
        }
        return false;
    }

    /**
     * 获取View在父View的位置
     */
    private int indexOfViewInParent(View view, ViewGroup viewGroup) {
        int index;
        // Returns the child count when view is not among the children.
        for (index = 0; index < viewGroup.getChildCount(); index++) {
            if (viewGroup.getChildAt(index) == view) {
                break;
            }
        }
        return index;
    }

    private void getStrWith(String str) {
        Paint mPaint = new Paint();
        float width = mPaint.measureText(str);
    }

    /**
     * 判断相邻两个View是否重叠，若重叠则限制stView的最大字符宽度
     */
    public void viewJuli(Context ctx, final TextView stView, final View edView) {
        Rect strect = new Rect();
        stView.getGlobalVisibleRect(strect);
        Rect edrect = new Rect();
        edView.getGlobalVisibleRect(edrect);
        // Overlap means stView's right edge runs past edView's left edge; divw takes edView's
        // whole width as the space to free.
        if (strect.right > edrect.left) {
            float divw = edrect.right - edrect.left;
            Paint mTextPaint = stView.getPaint();
            float textWidth = mTextPaint.measureText(stView.getText().toString());
            int strPx = (int) (textWidth / stView.getText().length());
            // Example: 200 px of text over 10 characters gives strPx 20. With edView 50 px wide,
            // 50/20 truncates to 2, plus 1 gives 3, so strSize is 10 - 3 = 7 ems.
            int strs = (int) (divw / strPx) + 1;
            int strSize = (stView.getText().length() - strs);
            stView.setMaxEms(strSize);
        }
    }

}
