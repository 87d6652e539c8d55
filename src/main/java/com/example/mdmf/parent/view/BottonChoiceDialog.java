package com.example.mdmf.parent.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * Bottom sheet choices (sex and the like) built on QMUIBottomSheet's list sheet.
 */
public class BottonChoiceDialog {

    public static class BottomSexSheetBuilder {
        private QMUIBottomSheet.BottomListSheetBuilder builder;

        /**
         * The sheet is a dialog, so it is built on the activity; context is accepted for the
         * callers' signature.
         */
        public BottomSexSheetBuilder(Context context, Activity activity) {
            builder = new QMUIBottomSheet.BottomListSheetBuilder(activity);
        }

        /**
         * The text is also the tag handed to the click listener.
         */
        public BottomSexSheetBuilder addItem(String text) {
            builder.addItem(text);
            return this;
        }

        public BottomSexSheetBuilder setOnSheetItemClickListener(final OnSheetItemClickListener listener) {
            builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                @Override
                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                    listener.onClick(dialog, itemView, position, tag);
                }
            });
            return this;
        }

        public QMUIBottomSheet build() {
            return builder.build();
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
        }
    }
}
