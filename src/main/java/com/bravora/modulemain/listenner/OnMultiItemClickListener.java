package com.bravora.modulemain.listenner;

import com.bravora.modulemain.pojo.MultiItemData;

/** Told which item of a choice list (identified by its tag) was chosen, and at which position. */
public interface OnMultiItemClickListener {
    boolean onMultiItemClicked(int tag, MultiItemData data, int position);
}
