/*
 * Lets the user manage pan-tilt presets for one channel and forwards every action to an
 * OnPresetListener. Preset numbers for a channel are kept in the "ptz_preset" preferences under
 * the key from setPresetKey, as a comma-separated list, and PresetAdapter lists them. mConvenient
 * chooses between the list and the typed-number panel, and mDeleting makes a tap on a list row
 * delete instead of call. The listener is told before the local list changes, so setting, calling
 * or clearing reaches it even when the stored list is unchanged. setPresetKey should run before
 * presets are added, or they are stored under the empty key.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The PTZ presets of a channel, from the bottom of the screen. In the list mode the presets saved
 * here are listed (a tap goes there) and "add" saves the camera's position as the next free
 * number; the usage button switches the list to deleting. The convenient mode works on a typed
 * number (set, call, delete). A small pad moves the camera meanwhile.
 */
public class PresetDialog extends CommonDialog {

    /** Preset actions told to the listener. */
    public static final int ACTION_SET = 0;
    /**
     * A preset is called only through the listener and never changes the stored list.
     */
    public static final int ACTION_CALL = 1;
    public static final int ACTION_CLEAR = 2;

    @BindView(R2.id.display_preset_ll)
    LinearLayout mPresetRootLl;
    @BindView(R2.id.preset_content_ll)
    LinearLayout mPresetContentLl;
    @BindView(R2.id.display_preset_display_mode_ll)
    LinearLayout mPresetDisplayModeLl;
    @BindView(R2.id.display_preset_normal_fl)
    FrameLayout mPresetNormalFl;
    @BindView(R2.id.display_preset_convenient_ll)
    LinearLayout mPresetConvenientLl;
    @BindView(R2.id.display_preset_display_mode_tv)
    TextView mPresetDisplayModeTv;
    @BindView(R2.id.display_preset_convenient_preset_num_et)
    EditText mPresetNumEt;
    @BindView(R2.id.display_preset_convenient_del_tv)
    TextView mPresetConvenientDelTv;
    @BindView(R2.id.display_preset_convenient_setting_tv)
    TextView mPresetConvenientSetTv;
    @BindView(R2.id.display_preset_convenient_call_tv)
    TextView mPresetConvenientCallTv;
    @BindView(R2.id.display_preset_rl)
    RelativeLayout mPresetRl;
    @BindView(R2.id.display_preset_cancel_tv)
    TextView mPresetCancelTv;
    @BindView(R2.id.display_preset_add_tv)
    TextView mPresetAddTv;
    @BindView(R2.id.preset_display_ptz_up_iv)
    ImageView mDisplayPtzUpIv;
    @BindView(R2.id.preset_display_ptz_down_iv)
    ImageView mDisplayPtzDownIv;
    @BindView(R2.id.preset_display_ptz_left_iv)
    ImageView mDisplayPtzLeftIv;
    @BindView(R2.id.preset_display_ptz_right_iv)
    ImageView mDisplayPtzRightIv;
    @BindView(R2.id.preset_display_ptz_cruise_iv)
    ImageView mDisplayPtzCruiseIv;
    @BindView(R2.id.preset_display_ptz_up_fl)
    FrameLayout mDisplayPtzUpFl;
    @BindView(R2.id.preset_display_ptz_down_fl)
    FrameLayout mDisplayPtzDownFl;
    @BindView(R2.id.preset_display_ptz_left_fl)
    FrameLayout mDisplayPtzLeftFl;
    @BindView(R2.id.preset_display_ptz_right_fl)
    FrameLayout mDisplayPtzRightFl;
    @BindView(R2.id.display_ptr_rl)
    RelativeLayout mPtrRl;
    @BindView(R2.id.display_preset_ja_rv)
    JARecyclerView mPresetListJaRv;

    /**
     * Shared by every dialog instance; each channel key maps to its own list.
     */
    private final SharedPreferences mPreferences;
    private final List<Integer> mPresets = new ArrayList<>();
    private final PresetAdapter mAdapter = new PresetAdapter();
    /**
     * Starts as the empty key, so presets saved before setPresetKey go there.
     */
    private String mPresetKey = "";
    /**
     * False means the list mode; onCreate shows the mode from this flag.
     */
    private boolean mConvenient;
    /**
     * Read when a row is bound and when it is tapped, so toggling it needs a rebind to update the
     * labels.
     */
    private boolean mDeleting;
    private OnPresetListener mListener;

    public PresetDialog(@NonNull Context context) {
        super(context);
        mPreferences = context.getSharedPreferences("ptz_preset", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_preset_layout);
        // The bindings need the content view set first, because ButterKnife looks the ids up in
        // it.
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPresetListJaRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPresetListJaRv.setAdapter(mAdapter);
        // Direction codes told to onPtz: 0 up, 1 down, 2 left, 3 right.
        holdToMove(mDisplayPtzUpFl, 0);
        holdToMove(mDisplayPtzDownFl, 1);
        holdToMove(mDisplayPtzLeftFl, 2);
        holdToMove(mDisplayPtzRightFl, 3);
        showMode();
    }

    /** The channel whose presets are listed, e.g. its connect key and number. */
    public void setPresetKey(String key) {
        // A stored "3,7" becomes [3, 7]; an empty string yields no numbers. This may run before
        // onCreate, because the adapter exists from construction.
        mPresetKey = key;
        mPresets.clear();
        for (String number : TextUtils.split(mPreferences.getString(key, ""), ",")) {
            mPresets.add(Integer.valueOf(number));
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnPresetListener(OnPresetListener listener) {
        mListener = listener;
    }

    private void holdToMove(View view, final int direction) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press starts the move and release or cancel stops it, so the camera moves only
                // while the pad is held.
                if (mListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mListener.onPtz(direction, true);
                } else if (mListener != null && (event.getActionMasked() == MotionEvent.ACTION_UP
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
                    mListener.onPtz(direction, false);
                }
                // The touch is consumed even without a listener, so later events of the gesture
                // keep coming here.
                return true;
            }
        });
    }

    private void showMode() {
        mPresetNormalFl.setVisibility(mConvenient ? View.GONE : View.VISIBLE);
        mPresetConvenientLl.setVisibility(mConvenient ? View.VISIBLE : View.GONE);
        // The add button becomes INVISIBLE rather than GONE, so the bottom bar keeps its layout.
        mPresetAddTv.setVisibility(mConvenient ? View.INVISIBLE : View.VISIBLE);
        mPresetDisplayModeTv.setText(mConvenient ? SrcStringManager.SRC_preview_preset_list : SrcStringManager.SRC_preview_preset_number);
    }

    @OnClick(R2.id.display_preset_display_mode_ll)
    void onClickDisplayMode() {
        mConvenient = !mConvenient;
        showMode();
    }

    @OnClick(R2.id.display_preset_convenient_del_tv)
    void onClickConvenientDel() {
        // An invalid entry has already shown the range hint and returns 0, so nothing is sent.
        int preset = typedPreset();
        if (preset > 0) {
            clear(preset);
        }
    }

    @OnClick(R2.id.display_preset_convenient_setting_tv)
    void onClickConvenientSetting() {
        int preset = typedPreset();
        if (preset > 0) {
            save(preset);
        }
    }

    @OnClick(R2.id.display_preset_convenient_call_tv)
    void onClickConvenientCall() {
        int preset = typedPreset();
        if (preset > 0) {
            tell(ACTION_CALL, preset);
        }
    }

    @OnClick(R2.id.display_preset_cancel_tv)
    void onClickCancel() {
        dismiss();
    }

    @OnClick(R2.id.display_preset_add_tv)
    void onClickAddPreset() {
        // Takes the smallest unused number: with presets [1, 2, 4] this picks 3.
        int preset = 1;
        while (mPresets.contains(preset)) {
            preset++;
        }
        // When every number up to the maximum is taken, the tap does nothing and shows no hint.
        if (preset > DisplayConstants.MAX_PTZ_PRESET_NUMBER) {
            return;
        }
        save(preset);
    }

    @OnClick(R2.id.preset_display_ptz_cruise_fl)
    void onClickCruise() {
        if (mListener != null) {
            mListener.onCruise();
        }
    }

    /** Switches the list between calling and deleting presets. */
    @OnClick(R2.id.display_preset_usage_iv)
    void onClickCancelItem() {
        mDeleting = !mDeleting;
        mAdapter.notifyDataSetChanged();
    }

    /** The typed number when it is a preset (1..255), else 0 after a hint. */
    private int typedPreset() {
        String text = mPresetNumEt.getText().toString().trim();
        // isDigitsOnly accepts an empty string, hence the isEmpty test; at most three digits keeps
        // parseInt in range. "0" or "999" fall through to the range hint.
        int preset = TextUtils.isDigitsOnly(text) && !text.isEmpty() && text.length() < 4 ? Integer.parseInt(text) : 0;
        if (preset < 1 || preset > DisplayConstants.MAX_PTZ_PRESET_NUMBER) {
            JAToast.show(getContext(), SrcStringManager.SRC_preview_preset_range);
            return 0;
        }
        return preset;
    }

    private void save(int preset) {
        // The camera is told to store the position even when the number is already listed; only a
        // new number is added and persisted.
        tell(ACTION_SET, preset);
        if (!mPresets.contains(preset)) {
            mPresets.add(preset);
            store();
        }
    }

    private void clear(int preset) {
        tell(ACTION_CLEAR, preset);
        // Integer.valueOf makes this remove by value, not by index; storing happens only if the
        // number was listed.
        if (mPresets.remove(Integer.valueOf(preset))) {
            store();
        }
    }

    private void store() {
        // The list is written in insertion order, not sorted, and apply() writes in the
        // background.
        mPreferences.edit().putString(mPresetKey, TextUtils.join(",", mPresets)).apply();
        mAdapter.notifyDataSetChanged();
    }

    private void tell(int action, int preset) {
        if (mListener != null) {
            mListener.onPreset(action, preset);
        }
    }

    private class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row layout's root must be a TextView, because onBindViewHolder casts itemView to
            // one.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_item_playback_record, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final int preset = mPresets.get(position);
            TextView text = (TextView) holder.itemView;
            // The label reads "delete N" while deleting and "preset N" otherwise.
            text.setText(getContext().getString(mDeleting ? SrcStringManager.SRC_delete : SrcStringManager.SRC_preview_preset) + " " + preset);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mDeleting is read at tap time, so a row bound before a mode switch still
                    // follows the current mode.
                    if (mDeleting) {
                        clear(preset);
                    } else {
                        tell(ACTION_CALL, preset);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPresets.size();
        }
    }

    /** Told the preset actions (ACTION_SET, ACTION_CALL, ACTION_CLEAR), the pad and the cruise button. */
    public interface OnPresetListener {
        void onPreset(int action, int preset);

        void onPtz(int direction, boolean start);

        void onCruise();
    }
}
