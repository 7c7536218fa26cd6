/*
 * Lists device shares in two titled sections and lets the user end one. loadShares fetches the
 * share list. showShares splits it by whether the owner equals the cached user name, and fills
 * mRows with a title string before each non-empty section. The adapter renders strings as titles
 * and shares as rows with a cancel button. Cancelling asks in a dialog, sends the request and, on
 * success, reloads the whole list; mHttpTag keeps the latest request's tag so onDestroy can remove
 * it.
 */
package com.bradelor.moduleperson.activity.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareListInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Device sharing: the devices of the account lent to other accounts, and the devices lent to the
 * account; either side can end a share.
 */
@Route("com.bradelor.moduleperson.activity.share.DeviceShareManageActivity")
public class DeviceShareManageActivity extends BaseActivity {

    /**
     * Mixed rows of String titles and ShareInfo entries; the adapter's view types and casts rely
     * on nothing else being added.
     */
    private final List<Object> mRows = new ArrayList<>();
    private final ShareAdapter mAdapter = new ShareAdapter();
    private TextView mEmptyTv;
    /**
     * Tag of the latest request, 0 when none is pending; starting a new request overwrites it.
     */
    private long mHttpTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_share_manage);
        bindBack();
        setThemeTitle(getSourceString(R.string.person_share_manage));
        mEmptyTv = findViewById(R.id.empty_tv);
        JARecyclerView recyclerView = findViewById(R.id.share_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        loadShares();
    }

    @Override
    protected void onDestroy() {
        // Asks JAHttpManager to remove the call that is still outstanding when the screen closes.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
        }
        super.onDestroy();
    }

    private void loadShares() {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getShareList(UserCache.getInstance().getAccessToken(),
                ShareListInfo.class, new JAResultListener<Integer, ShareListInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final ShareListInfo info, IOException e) {
                        // Cleared on the callback's thread, before the UI work is posted.
                        mHttpTag = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // On failure the rows already shown are kept and only a toast
                                // appears.
                                if (result == 1 && info != null) {
                                    showShares(info.getList());
                                } else {
                                    JAToast.show(DeviceShareManageActivity.this, getSourceString(SrcStringManager.SRC_an_unknown_error));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Under a title each: the shares of my devices, then the devices shared with me.
     */
    private void showShares(List<ShareListInfo.ShareInfo> shares) {
        String me = UserCache.getInstance().getUserName();
        List<Object> mine = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        // A share whose owner equals the cached user name is mine; every other share goes to the
        // second section.
        for (ShareListInfo.ShareInfo share : shares) {
            (me.equals(share.getOwner()) ? mine : others).add(share);
        }
        // Example: owners a, b, a with user a give five rows: the mine title, share 1, share 3,
        // the others title, share 2.
        mRows.clear();
        // A section with no shares gets no title; when both are empty, mRows stays empty and the
        // empty text shows.
        if (!mine.isEmpty()) {
            mRows.add(getSourceString(R.string.person_share_mine));
            mRows.addAll(mine);
        }
        if (!others.isEmpty()) {
            mRows.add(getSourceString(R.string.person_share_others));
            mRows.addAll(others);
        }
        mAdapter.notifyDataSetChanged();
        mEmptyTv.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmCancel(final ShareListInfo.ShareInfo share) {
        final AlertDialog dialog = new AlertDialog(this);
        dialog.show();
        // The question names the device by its nickname, or by its eseeid when the nickname is
        // empty.
        dialog.contentTv.setText(getString(R.string.person_share_cancel_ask, name(share)));
        dialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        dialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                // Only the confirm button cancels the share; the other buttons do nothing here.
                if (v.getId() == R.id.dialog_confirm_btn) {
                    cancelShare(share);
                }
            }
        });
    }

    private void cancelShare(ShareListInfo.ShareInfo share) {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().cancelShare(UserCache.getInstance().getAccessToken(),
                share.getShare_id(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer result, BaseInfo info, IOException e) {
                        mHttpTag = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // On success the list is fetched again rather than the row being
                                // removed, so the screen shows the server's current list.
                                if (result == 1) {
                                    loadShares();
                                } else {
                                    JAToast.show(DeviceShareManageActivity.this, getSourceString(SrcStringManager.SRC_an_unknown_error));
                                }
                            }
                        });
                    }
                });
    }

    private static String name(ShareListInfo.ShareInfo share) {
        // TextUtils.isEmpty treats a null and an empty nickname alike; both fall back to the
        // eseeid.
        return TextUtils.isEmpty(share.getNickname()) ? share.getEseeid() : share.getNickname();
    }

    private class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // View type 0 marks a title row and 1 a share row; onCreateViewHolder picks the layout
            // by it.
            return mRows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.person_item_share_title : R.layout.person_item_share;
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
            // holder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            // The root view of the title layout must be a TextView for this cast.
            if (row instanceof String) {
                ((TextView) holder.itemView).setText((String) row);
                return;
            }
            final ShareListInfo.ShareInfo share = (ShareListInfo.ShareInfo) row;
            // For my shares the detail names the account the device is shared to; otherwise it
            // names the owner.
            boolean mine = share.getOwner().equals(UserCache.getInstance().getUserName());
            ((TextView) holder.itemView.findViewById(R.id.item_title_tv)).setText(name(share));
            ((TextView) holder.itemView.findViewById(R.id.item_detail_tv)).setText(
                    getString(mine ? R.string.person_share_to : R.string.person_share_from, mine ? share.getUser() : share.getOwner()));
            // The listener is set on every bind, so a recycled row always cancels the share it
            // currently shows.
            holder.itemView.findViewById(R.id.item_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCancel(share);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
