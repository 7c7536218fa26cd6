/*
 * Builds the rows once, in onCreateView, from the items and title set beforehand, so addItems and
 * setHeadTitle must be called before the dialog is shown. Tapping a row dismisses the dialog. It
 * then passes the listener the tag given to show() and a one-element list holding the row's index.
 * Cancel only dismisses.
 */
package com.bravora.commonutils.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A titled single-choice list sliding in from the bottom. The selected item is highlighted;
 * tapping an item closes the list and reports the dialog's tag with the chosen position.
 */
public class BottomListDialog extends DialogFragment {

    private final List<ItemInfo> mItems = new ArrayList<>();
    private String mHeadTitle;
    private SelectedListener mSelectedListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the only title is the layout's own title row, and the dialog theme sets
        // the style.
        setStyle(STYLE_NO_TITLE, R.style.dialog_alert_base);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_utils_dialog_list_layout, container, false);
        TextView titleTv = root.findViewById(R.id.dialog_list_title_tv);
        // The title view is filled and made visible only when a title was set; otherwise it keeps
        // the visibility from the layout.
        if (!TextUtils.isEmpty(mHeadTitle)) {
            titleTv.setText(mHeadTitle);
            titleTv.setVisibility(View.VISIBLE);
        }
        LinearLayout itemsLl = root.findViewById(R.id.dialog_list_items_ll);
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo item = mItems.get(i);
            // A final copy of the index for the click listener; tapping the third row reports [2].
            final int position = i;
            View row = inflater.inflate(R.layout.common_utils_item_dialog_list, itemsLl, false);
            TextView textTv = row.findViewById(R.id.item_dialog_list_tv);
            textTv.setText(item.getText());
            // Only selected rows get the theme colour, and if several items are selected all of
            // them are coloured.
            if (item.isSelected()) {
                textTv.setTextColor(getResources().getColor(R.color.common_utils_theme));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mSelectedListener != null) {
                        // Collections.singletonList gives an immutable list, so the listener must
                        // not modify it.
                        mSelectedListener.onSelected(getTag(), Collections.singletonList(position));
                    }
                }
            });
            itemsLl.addView(row);
        }
        root.findViewById(R.id.dialog_list_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        // Called before super.onStart, which shows the dialog, so the window is set up before it
        // appears.
        ListDialogFragment.showAtBottom(getDialog().getWindow());
        super.onStart();
    }

    public void setSelectedListener(SelectedListener listener) {
        mSelectedListener = listener;
    }

    public void setHeadTitle(String headTitle) {
        mHeadTitle = headTitle;
    }

    /**
     * Replaces the items.
     * @param mode the choice mode; 0, single choice, is the only one
     */
    public void addItems(List<ItemInfo> items, int mode) {
        // Clearing first makes a second call replace the items rather than add to them; the items
        // are copied into the dialog's own list.
        mItems.clear();
        mItems.addAll(items);
    }

    /**
     * Told the tag the dialog was shown with and the chosen positions.
     */
    public interface SelectedListener {
        void onSelected(String tag, List<Integer> positions);
    }

    /**
     * One row: its text and whether it is the current choice.
     */
    public static class ItemInfo {
        private String text;
        private boolean selected;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
