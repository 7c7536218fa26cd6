package com.bravora.commonutils.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices sliding in from the bottom, with a cancel button. Items carry a tag (for icon
 * items the tag is the text); the item whose tag was passed to setSelectItem is highlighted.
 * Tapping an item closes the list and reports the item's tag and position.
 */
public class ListDialogFragment extends DialogFragment {

    private final List<Item> mItems = new ArrayList<>();
    private String mSelectedTag;
    private OnItemDialogFragmentListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_alert_base);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_utils_dialog_list_layout, container, false);
        LinearLayout itemsLl = root.findViewById(R.id.dialog_list_items_ll);
        for (int i = 0; i < mItems.size(); i++) {
            final Item item = mItems.get(i);
            final int position = i;
            View row = inflater.inflate(R.layout.common_utils_item_dialog_list, itemsLl, false);
            ImageView iconIv = row.findViewById(R.id.item_dialog_list_iv);
            TextView textTv = row.findViewById(R.id.item_dialog_list_tv);
            textTv.setText(item.text);
            if (item.tag.equals(mSelectedTag)) {
                textTv.setTextColor(getResources().getColor(R.color.common_utils_theme));
            }
            if (item.iconRes != 0) {
                iconIv.setImageResource(item.iconRes);
                iconIv.setVisibility(View.VISIBLE);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemDialogFragment(v, item.tag, position);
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
        showAtBottom(getDialog().getWindow());
        super.onStart();
    }

    /** Spreads the window over the bottom edge, sliding in. */
    static void showAtBottom(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.common_dialog_fragment_bottom_default;
        window.setAttributes(lp);
    }

    /** Adds a text item whose tag is reported when it is chosen. */
    public void addContentItem(String text, String tag) {
        mItems.add(new Item(text, tag, 0));
    }

    /** Adds an item with an icon before its text; its tag is the text. */
    public void addIconItem(String text, int iconRes) {
        mItems.add(new Item(text, text, iconRes));
    }

    /** Removes every item and the selection. */
    public void clearAdapter() {
        mItems.clear();
        mSelectedTag = null;
    }

    public void setSelectItem(String tag) {
        mSelectedTag = tag;
    }

    public void setOnItemClickListener(OnItemDialogFragmentListener listener) {
        mListener = listener;
    }

    /**
     * Told the chosen item's view, tag and position.
     */
    public interface OnItemDialogFragmentListener {
        void onItemDialogFragment(View view, String tag, int position);
    }

    private static class Item {
        final String text;
        final String tag;
        final int iconRes;

        Item(String text, String tag, int iconRes) {
            this.text = text;
            this.tag = tag;
            this.iconRes = iconRes;
        }
    }
}
