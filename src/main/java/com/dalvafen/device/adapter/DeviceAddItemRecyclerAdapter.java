/*
 * Keeps an ordered list of DeviceAddItemInfo rows and draws each one with one of five row layouts,
 * chosen by the ordinal of its Type. mData holds the display order, and mMap maps each row's tag
 * to its index in mData so that getData and notifyItem can find a row without scanning. addData,
 * removeData and setData keep the list and the map in step. Each holder writes user edits (text,
 * switch state, image toggle) back into its row object and then passes that row to the optional
 * listener. Callers change the row objects and then call notifyItem or setData to redraw.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 添加设备相关列表Adapter
 * 特点：<br>
 * 1. 可增删数据项，不用每次添加新项都要创建一个新的Adapter<br>
 * 2. 本身内部持有要显示的数据，不用外部每次更新时传入<br>
 * 使用：<br>
 * 1. 可以修改自己管理的数据，再调用刷新UI的方法即可<br>
 * 2. 对于输入框、开关、ImageView等需要额外处理的情况，可以监听一些方法进行后续操作
 */
public class DeviceAddItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This context inflates the row layouts and provides the input method service when a row asks
     * for focus.
     */
    private Context mContext;
    /**
     * Rows in display order. Holders read and change these objects in place.
     */
    private List<DeviceAddItemInfo> mData;
    /**
     * Maps a tag to an index in mData. Each lookup checks that the row at that index really has
     * that tag before using it.
     */
    private Map<String, Integer> mMap;
    /**
     * May be null. Every callback site checks for null before calling it.
     */
    private OnDeviceAddItemChangedListener mListener;

    public DeviceAddItemRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<>();
        mMap = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal from getItemViewType, so this turns it back into the Type
        // constant. Reordering Type's constants changes which layout a row gets.
        DeviceAddItemInfo.Type type = DeviceAddItemInfo.Type.values()[viewType];
        switch (type) {
            case GROUP_TV_EDT: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_of_add_style_1, parent, false);
                return new DeviceAddItemHolder1(view);
            }
            case GROUP_TV_EDT_IV: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_of_add_style_2, parent, false);
                return new DeviceAddItemHolder2(view);
            }
            case GROUP_TV_SB: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_of_add_style_3, parent, false);
                return new DeviceAddItemHolder3(view);
            }
            case GROUP_TV_TV_IV: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_of_add_style_4, parent, false);
                return new DeviceAddItemHolder4(view);
            }
            case GROUP_TV_EDT_TV: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_of_add_style_5, parent, false);
                return new DeviceAddItemHolder5(view);
            }
            // Any Type constant not named above reaches this branch.
            default: {
                return null;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class. Each handleHolderStyle method casts the holder and reads
        // mData at the given position.
        if (holder instanceof DeviceAddItemHolder1) {
            handleHolderStyle1(holder, position);
        } else if (holder instanceof DeviceAddItemHolder2) {
            handleHolderStyle2(holder, position);
        } else if (holder instanceof DeviceAddItemHolder3) {
            handleHolderStyle3(holder, position);
        } else if (holder instanceof DeviceAddItemHolder4) {
            handleHolderStyle4(holder, position);
        } else if (holder instanceof DeviceAddItemHolder5) {
            handleHolderStyle5(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the first declared Type constant gives 0, and onCreateViewHolder turns 0
        // back into that constant through values()[viewType].
        return mData.get(position).getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 删除一条数据
     *
     * @param item 要删除的数据
     * @return 若删除的数据不存在，返回-1。否则返回原始下标
     */
    public int removeData(DeviceAddItemInfo item) {
        if (item != null) {
            // indexOf relies on DeviceAddItemInfo's equals, so any object equal to a stored row
            // finds it.
            int position = mData.indexOf(item);
            if (position != -1) {
                mData.remove(item);
                // After the removal, every later row has moved down one index. Unless the removed
                // row was the last one (its position equals the new size), the whole map is
                // rebuilt. Example: with rows A, B, C, removing B at index 1 leaves size 2, so C's
                // entry goes from 2 to 1.
                mMap.remove(item.getTag());
                // 当删除的不是最后一条
                if (position != mData.size()) {
                    // 需要重新把整个表映射一下
                    for (int i = 0; i < mData.size(); i++) {
                        // The loop reuses the item parameter. The saved position is still the
                        // value returned.
                        item = mData.get(i);
                        mMap.put(item.getTag(), i);
                    }
                }
                // This method does not notify the RecyclerView. Callers refresh the list
                // themselves.
                return position;
            }
        }
        return -1;
    }

    /**
     * 添加一条数据
     *
     * @param item 要添加的数据
     * @return 若数据为空或已存在，返回-1，否则返回添加后的数据数量
     */
    public int addData(DeviceAddItemInfo item) {
        // A null item is rejected and returns -1, the same as a duplicate.
        if (item != null) {
            // 检查是否重复
            if (!mData.contains(item)) {
                // 先把位置置为当前下标
                mMap.put(item.getTag(), mData.size());
                // The tag was mapped to mData.size() just before the add, which is exactly the
                // index the item takes. With 3 rows, the new tag maps to 3 and 4 is returned. If
                // two distinct items share a tag, the map points at the later one.
                mData.add(item);
                return mData.size();
            }
        }
        return -1;
    }

    /**
     * 设置新的数据<br>
     * 在新设置时会把旧数据一并清空
     *
     * @param dataList 要添加的数据
     */
    public void setData(List<DeviceAddItemInfo> dataList) {
        // Both collections are cleared before refilling so that no old tag survives. addData skips
        // null and repeated entries in dataList.
        mData.clear();
        mMap.clear();
        if (dataList != null) {
            for (DeviceAddItemInfo item : dataList) {
                addData(item);
            }
        }
        // One full refresh after all the adds, because addData notifies nothing.
        notifyDataSetChanged();
    }

    /**
     * 根据查询tag返回对应数据
     *
     * @param tag 要查询的关键字
     * @return 符合条件的数据
     */
    public DeviceAddItemInfo getData(String tag) {
        if (tag != null) {
            // 找到映射里面的下标
            Integer position = mMap.get(tag);
            // The bounds check and the tag comparison below protect against an index that no
            // longer fits. On a mismatch, null is returned without searching the list.
            if (position != null && position >= 0 && position < mData.size()) {
                // 先直接查询
                DeviceAddItemInfo item = mData.get(position);
                if (item.getTag().equals(tag)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 刷新指定位置的局部UI
     *
     * @param tag 要刷新数据的tag
     */
    public void notifyItem(String tag) {
        if (tag != null) {
            // 找到映射里面的下标
            Integer position = mMap.get(tag);
            // Uses the same lookup as getData. A missing or mismatched tag refreshes nothing.
            if (position != null && position >= 0 && position < mData.size()) {
                // 直接刷新
                DeviceAddItemInfo item = mData.get(position);
                if (item.getTag().equals(tag)) {
                    notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Fills a title plus edit text row. The title and hint are set only when the row provides
     * them.
     */
    private void handleHolderStyle1(RecyclerView.ViewHolder holder, int position) {
        // 获取数据
        DeviceAddItemInfo data = mData.get(position);
        DeviceAddItemHolder1 realHolder = (DeviceAddItemHolder1) holder;
        // 设置数据
        realHolder.contentEdt.setText(data.getContent());
        realHolder.contentEdt.setEnabled(data.isContentEnabled());
        // 可选变量
        if (data.getTitleId() != 0) {
            realHolder.titleTv.setText(data.getTitleId());
        }
        // A hint resource id takes precedence over a hint string. With neither one, the hint is
        // left as it was.
        if (data.getContentHintId() != 0) {
            realHolder.contentEdt.setHint(data.getContentHintId());
        } else if (data.getContentHint() != null) {
            realHolder.contentEdt.setHint(data.getContentHint());
        }
        // 特殊的处理请求焦点
        if (data.isRequestFocus()) {
            // 重置为原始状态
            data.setRequestFocus(false);
            // 一次性请求焦点（手动调取键盘弹出）
            realHolder.contentEdt.setFocusable(true);
            // The flag was cleared just above, so later rebinds of this row do not take focus or
            // toggle the keyboard again.
            realHolder.contentEdt.requestFocus();
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void handleHolderStyle2(RecyclerView.ViewHolder holder, int position) {
        // 获取数据
        DeviceAddItemInfo data = mData.get(position);
        DeviceAddItemHolder2 realHolder = (DeviceAddItemHolder2) holder;
        // 已有内容且未强制时不可获取焦点，否则请求焦点
        if (!TextUtils.isEmpty(data.getContent()) && !data.isForceFocusable()) {
            realHolder.contentEdt.setFocusable(false);
        } else {
            // Focus is requested only when the field switches from non-focusable to focusable, not
            // on every rebind.
            boolean hasFocus = realHolder.contentEdt.isFocusable();
            realHolder.contentEdt.setFocusable(true);
            if (!hasFocus) {
                realHolder.contentEdt.requestFocus();
            }
        }
        // 设置一下键盘回车键变为完成
        if (data.isActionDone()) {
            // This only sets the option. Nothing in this method clears it.
            realHolder.contentEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        // 设置数据
        realHolder.contentEdt.setText(data.getContent());
        realHolder.contentEdt.setEnabled(data.isContentEnabled());
        // 隐藏与显示
        if (data.isContentHided()) {
            // The password transformation masks the characters, and the cursor moves to the end.
            // The length call needs non-null content.
            realHolder.contentEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            realHolder.contentEdt.setSelection(data.getContent().length());
        } else {
            // HideReturnsTransformationMethod shows the characters unmasked. The cursor goes to
            // the end here as well.
            realHolder.contentEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            realHolder.contentEdt.setSelection(data.getContent().length());
        }
        // 可选变量
        if (data.getTitleId() != 0) {
            realHolder.titleTv.setText(data.getTitleId());
        }
        if (data.getContentHintId() != 0) {
            realHolder.contentEdt.setHint(data.getContentHintId());
        } else if (data.getContentHint() != null) {
            realHolder.contentEdt.setHint(data.getContentHint());
        }
        // The image is set only for a non-zero id.
        if (data.getImageId() != 0) {
            realHolder.imageIv.setImageResource(data.getImageId());
        }
    }

    private void handleHolderStyle3(RecyclerView.ViewHolder holder, int position) {
        // 获取数据
        DeviceAddItemInfo data = mData.get(position);
        DeviceAddItemHolder3 realHolder = (DeviceAddItemHolder3) holder;
        // 设置数据
        if (data.getTitleId() != 0) {
            // Only a non-zero title id replaces the title text.
            realHolder.titleTv.setText(data.getTitleId());
        }
        // A disabled switch is also dimmed to 20% opacity, so the disabled state is visible.
        if (data.isContentEnabled()) {
            realHolder.switchSb.setAlpha(1f);
        } else {
            realHolder.switchSb.setAlpha(0.2f);
        }
        realHolder.switchSb.setEnabled(data.isContentEnabled());
        // The checked state comes from the row each time the row is bound.
        realHolder.switchSb.setChecked(data.isChecked());
    }

    private void handleHolderStyle4(RecyclerView.ViewHolder holder, int position) {
        // 获取数据
        DeviceAddItemInfo data = mData.get(position);
        DeviceAddItemHolder4 realHolder = (DeviceAddItemHolder4) holder;
        // 设置数据
        if (data.getTitleId() != 0) {
            realHolder.titleTv.setText(data.getTitleId());
        }
        // Content is shown as plain text. This row layout has no input field.
        realHolder.contentTv.setText(data.getContent());
        // 特殊情况下才显示图片按钮
        if (data.isContentEnabled()) {
            if (data.getImageId() != 0) {
                realHolder.imageIv.setVisibility(View.VISIBLE);
                realHolder.imageIv.setImageResource(data.getImageId());
            }
        } else {
            realHolder.imageIv.setVisibility(View.GONE);
        }
    }

    private void handleHolderStyle5(RecyclerView.ViewHolder holder, int position) {
        // 获取数据
        DeviceAddItemInfo data = mData.get(position);
        DeviceAddItemHolder5 realHolder = (DeviceAddItemHolder5) holder;
        // 设置数据
        realHolder.contentEdt.setText(data.getContent());
        realHolder.contentEdt.setEnabled(data.isContentEnabled());
        // 可选变量
        if (data.getTitleId() != 0) {
            realHolder.titleTv.setText(data.getTitleId());
        }
        // A hint resource id takes precedence over a string hint.
        if (data.getContentHintId() != 0) {
            realHolder.contentEdt.setHint(data.getContentHintId());
        } else if (data.getContentHint() != null) {
            realHolder.contentEdt.setHint(data.getContentHint());
        }
        // 特殊的处理请求焦点
        if (data.isRequestFocus()) {
            // 重置为原始状态
            data.setRequestFocus(false);
            // 一次性请求焦点（手动调取键盘弹出）
            realHolder.contentEdt.setFocusable(true);
            // requestRequestFocus is a one-shot request: the flag was reset above, so only the
            // first bind after setting it raises the keyboard.
            realHolder.contentEdt.requestFocus();
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A title plus editable content row. Each edit is stored straight into the row and reported to
     * the listener.
     */
    public class DeviceAddItemHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.content_edt)
        EditText contentEdt;

        public DeviceAddItemHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once when the holder is created, so this field always shows its characters.
            contentEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        @OnTextChanged(R.id.content_edt)
        void onTextChanged(CharSequence text, int start, int before, int count) {
            // 实时更新数据
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION (-1) while the holder is detached or its row
            // is pending an update, so the range check skips such events.
            if (position >= 0 && position < mData.size()) {
                // 获取数据源、输入内容
                String value = text.toString();
                DeviceAddItemInfo data = mData.get(position);
                // 检测是否有限制内容最大长度
                if (data.getContentMaxLength() > 0) {
                    // 限制长度
                    LimitStringTool.LimitString limit;
                    // Applies only when the row has a positive maximum length. A non-null result
                    // from LimitStringTool supplies the replacement text and the cursor position.
                    if ((limit = LimitStringTool.limitByteCount(value, start, before, count
                            , data.getContentMaxLength())) != null) {
                        value = limit.toString();
                        // setText re-enters this same handler with the limited text before the
                        // outer call continues. Both calls end up storing the limited value.
                        contentEdt.setText(value);
                        contentEdt.setSelection(limit.getSelectPosition());
                    }
                }
                // The stored content always matches what the field holds after any limiting.
                data.setContent(value);
                // Listener
                if (mListener != null) {
                    mListener.onTextChanged(data);
                }
            }
        }
    }

    /**
     * A title, edit text and image row. The field becomes editable on tap, and the image can
     * toggle between two states.
     */
    public class DeviceAddItemHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.content_edt)
        EditText contentEdt;
        @BindView(R.id.image_iv)
        ImageView imageIv;

        public DeviceAddItemHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.content_edt})
        void onTextClicked(View view) {
            // 请求焦点
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                // Only a field made non-focusable by the bind step is changed. The rebind that
                // follows makes it focusable and requests focus.
                if (!view.isFocusable()) {
                    mData.get(position).setForceFocusable(true);
                    notifyItemChanged(position);
                }
            }
        }

        @OnClick({R.id.image_iv})
        void onImageClicked() {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                // 获取数据源、获取内容
                DeviceAddItemInfo data = mData.get(position);
                boolean shouldRefresh = false;
                // 改变图片状态
                if (data.getImageId2() != 0) {
                    // 两种状态交替
                    data.setFirstImage(!data.isFirstImage());
                    // A second image id means the icon alternates, so the row must be rebound to
                    // show the other image.
                    shouldRefresh = true;
                }
                // Listener
                if (mListener != null) {
                    // The listener is called first in the expression, so it runs on every click.
                    // Its return value can add a refresh but cannot cancel one that the toggle
                    // already required.
                    shouldRefresh = mListener.onImageClicked(data) || shouldRefresh;
                }
                if (shouldRefresh) {
                    notifyItemChanged(position);
                }
            }
        }

        @OnTextChanged(R.id.content_edt)
        void onTextChanged(CharSequence text, int start, int before, int count) {
            // 实时更新数据
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                // 获取数据源、输入内容
                DeviceAddItemInfo data = mData.get(position);
                // This row type has no length limit, so the content is stored as typed.
                data.setContent(text.toString());
                // Listener
                if (mListener != null) {
                    mListener.onTextChanged(data);
                }
            }
        }
    }

    /**
     * A title plus switch row. The holder itself listens for check changes.
     */
    public class DeviceAddItemHolder3 extends RecyclerView.ViewHolder implements SwitchButton.OnCheckedChangeListener {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.switch_sb)
        SwitchButton switchSb;

        public DeviceAddItemHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Registered once per holder. Each event finds its row through getAdapterPosition, so
            // the listener stays correct after recycling.
            switchSb.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(SwitchButton sb, boolean isChecked) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceAddItemInfo data = mData.get(position);
                // 修改状态值
                data.setChecked(isChecked);
                // Listener
                if (mListener != null) {
                    // The row already holds the new checked state when the listener sees it.
                    mListener.onCheckChanged(data);
                }
            }
        }
    }

    /**
     * A title, content text and image row whose whole area is clickable.
     */
    public class DeviceAddItemHolder4 extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.image_iv)
        ImageView imageIv;

        public DeviceAddItemHolder4(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // 从右到左的布局方向时将图标旋转180度
            int type = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
            // In right-to-left locales the image is rotated 180 degrees. This is checked once,
            // from the default locale, when the holder is created.
            if (type == View.LAYOUT_DIRECTION_RTL) {
                imageIv.setRotation(180);
            }
        }

        @OnClick({R.id.item_rl})
        void onItemClicked() {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceAddItemInfo data = mData.get(position);
                // 是否有效状态
                if (data.isContentEnabled()) {
                    // Listener
                    if (mListener != null) {
                        // Clicks on disabled rows never reach the listener.
                        mListener.onItemClicked(data);
                    }
                }
            }
        }
    }

    /**
     * A title and edit text row with a hint text view that echoes the input, adding a suffix when
     * the input looks like an address without a port.
     */
    public class DeviceAddItemHolder5 extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.content_edt)
        EditText contentEdt;
        @BindView(R.id.hint_tv)
        TextView hintTv;

        public DeviceAddItemHolder5(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once when the holder is created, so the field shows its characters.
            contentEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        @OnTextChanged(R.id.content_edt)
        void onTextChanged(CharSequence text, int start, int before, int count) {
            // 实时更新数据
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                // 获取数据源、输入内容
                String value = text.toString();
                DeviceAddItemInfo data = mData.get(position);
                // 检测是否有限制内容最大长度
                if (data.getContentMaxLength() > 0) {
                    // 限制长度
                    LimitStringTool.LimitString limit = LimitStringTool.limitByteCount(value, start, before, count
                            , data.getContentMaxLength());
                    // A null result leaves the typed text unchanged. Otherwise the field is
                    // rewritten, which re-enters this handler.
                    if (limit != null) {
                        value = limit.toString();
                        contentEdt.setText(value);
                        contentEdt.setSelection(limit.getSelectPosition());
                    }
                }
                // The content is stored before any suffix is added, so ":10000" only ever appears
                // in the hint, never in the stored content.
                data.setContent(value);
                // 输入IP或域名且未带端口时，提示补上默认端口
                if (value.contains(".") && !value.endsWith(".") && !value.contains(":")) {
                    // Reached only when value contains a dot, does not end with one and has no
                    // colon. If RegularUtil.isIPAdress accepts value, the hint becomes value plus
                    // ":10000".
                    if (RegularUtil.isIPAdress(value)) {
                        value += ":10000";
                        hintTv.setText(value);
                        data.setHintContent(value);
                    } else {
                        String[] allStr;
                        boolean isHint = false;
                        // The dot is escaped because split takes a regex. For example,
                        // "host.example.com" gives 3 parts, and if isLetterPure accepts the last
                        // part "com", the hint becomes "host.example.com:10000".
                        allStr = value.split("\\.");
                        if (allStr.length == 2 || allStr.length == 3 || allStr.length == 4) {
                            isHint = RegularUtil.isLetterPure(allStr[allStr.length - 1]);
                            if (isHint) {
                                value += ":10000";
                                hintTv.setText(value);
                                data.setHintContent(value);
                            }
                        }
                        // Covers part counts outside 2 to 4 and a last part that isLetterPure
                        // rejects. In both cases the hint shows value unchanged.
                        if (!isHint) {
                            hintTv.setText(value);
                            data.setHintContent(value);
                        }
                    }
                } else {
                    // Input with no dot, a trailing dot or a colon gets no suffix. The hint
                    // mirrors the field text, which by now equals value.
                    hintTv.setText(contentEdt.getText());
                    data.setHintContent(contentEdt.getText().toString());
                }
                // Listener
                if (mListener != null) {
                    // The listener runs after both the content and the hint content have been
                    // updated.
                    mListener.onTextChanged(data);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns all callbacks off.
     */
    public void setListener(OnDeviceAddItemChangedListener listener) {
        mListener = listener;
    }

    /**
     * Every callback receives the row object after the adapter has already changed it.
     * onImageClicked runs after any image toggle, and onItemClicked fires only for enabled rows.
     */
    public interface OnDeviceAddItemChangedListener {
        /**
         * 文本输入框文本变更时回调
         *
         * @param info 新变更后的数据内容
         */
        void onTextChanged(DeviceAddItemInfo info);

        /**
         * 带图片的输入框图标点击时回调
         *
         * @param info 相关的数据内容
         * @return 如果返回true则刷新该项
         */
        boolean onImageClicked(DeviceAddItemInfo info);

        /**
         * 开关状态变更时回调
         *
         * @param info 开关对应的数据内容
         */
        void onCheckChanged(DeviceAddItemInfo info);

        /**
         * UI点击触发事件
         *
         * @param info 点击的项目对应数据内容
         */
        void onItemClicked(DeviceAddItemInfo info);
    }
}
