/*
 * Stand-in for QMUI 1.x's QMUIGroupListView (not served as the code uses it): a vertical list of
 * sections, each an optional title over its item rows with thin dividers between them. Rows are
 * made by createItemView and added through newSection(ctx).addItemView(row, listener).addTo(list).
 */
package com.qmuiteam.qmui.widget.grouplist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIGroupListView extends LinearLayout {
    private Activity activity;

    public QMUIGroupListView(Context context) {
        this(context, null);
    }

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The activity whose theme the rows made by createItemView take. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    /**
     * @param orientation   HORIZONTAL (title and detail side by side)
     * @param accessoryType ACCESSORY_TYPE_CHEVRON for a chevron at the end
     * @param height        row height in pixels
     */
    public QMUICommonListItemView createItemView(Drawable imageDrawable, CharSequence titleText, String detailText,
                                                 int orientation, int accessoryType, int height) {
        QMUICommonListItemView item = new QMUICommonListItemView(activity != null ? activity : getContext());
        item.setImageDrawable(imageDrawable);
        item.setText(titleText);
        item.setDetailText(detailText);
        item.setAccessoryType(accessoryType);
        item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return item;
    }

    public static class Section {
        private final Context context;
        private CharSequence title;
        private boolean titleGone;
        private final List<View> items = new ArrayList<>();

        public Section(Context context) {
            this.context = context;
        }

        public Section setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Section setTitleGone() {
            titleGone = true;
            return this;
        }

        /** Adds a row; a non-null listener becomes the row's click listener. */
        public Section addItemView(View itemView, View.OnClickListener listener) {
            if (listener != null) itemView.setOnClickListener(listener);
            items.add(itemView);
            return this;
        }

        public void addTo(QMUIGroupListView groupListView) {
            int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
            if (!titleGone && !TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.GRAY);
                titleView.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
                groupListView.addView(titleView);
            }
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    View divider = new View(context);
                    divider.setBackgroundColor(0xffe5e5e5);
                    groupListView.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp / 2)));
                }
                View item = items.get(i);
                if (item.getLayoutParams() == null) {
                    groupListView.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                } else {
                    groupListView.addView(item);
                }
            }
        }
    }
}
