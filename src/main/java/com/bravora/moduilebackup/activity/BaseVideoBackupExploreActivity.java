/*
 * Lists backup files as rows of group titles, each followed by its backups; subclasses supply the
 * grouping through groupOf and the layout through getLayoutId. The rows are rebuilt on every
 * resume and after a delete, and each rebuild leaves edit mode. In edit mode a set of selected
 * backups is shared by the adapter, which draws check marks from it, and by the delete action.
 * Every change of mode or selection runs updateSelection, which refreshes the delete controls and
 * the whole list.
 */
package com.bravora.moduilebackup.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradelor.moduleperson.activity.resource.NativePlayActivity;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulebackup.R;
import com.bravora.moduilebackup.helper.BackupFileHelper;
import com.bravora.moduilebackup.helper.BackupFileHelper.BackupInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The video backups on the phone, under a title per group; a tap plays one, edit mode selects
 * backups to delete.
 */
public abstract class BaseVideoBackupExploreActivity extends BaseActivity {

    /**
     * Views of the layout that onCreate and the edit-mode methods fill, show or hide.
     */
    JARecyclerView mJARecyclerView;
    FrameLayout rightFl;
    TextView rightTv;
    FrameLayout leftFl;
    TextView leftTv;
    FrameLayout backFl;
    CardView bottomEditCv;
    ImageView deleteIv;
    TextView deleteTv;
    LinearLayout mPrompt;
    TextView mEmptyTv;

    /** Group titles (String) and backups, in the order shown. */
    private final List<Object> mRows = new ArrayList<>();
    /**
     * Backups ticked in edit mode; it is emptied on every change of mode.
     */
    private final Set<BackupInfo> mSelected = new HashSet<>();
    private final ExploreAdapter mAdapter = new ExploreAdapter();
    private boolean mEditMode;

    protected abstract int getLayoutId();

    /** The title of the group that shows the backup; null leaves the backup out. */
    protected abstract String groupOf(BackupInfo backup);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setThemeTitle(SrcStringManager.SRC_deviceSetting_videoBackup);
        leftTv.setText(SrcStringManager.SRC_cancel);
        deleteTv.setText(SrcStringManager.SRC_delete);
        mEmptyTv.setText(R.string.backup_none);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.addItemDecoration(new CommonItemDecoration(this, R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.common_utils_padding_left));
        mJARecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume rebuilds the rows from the files as they are now, and it also
        // leaves edit mode.
        reload();
    }

    /** Lists the backups again, grouped in the order of their first (newest) backup, and leaves edit mode. */
    private void reload() {
        List<String> groups = new ArrayList<>();
        List<List<BackupInfo>> members = new ArrayList<>();
        for (BackupInfo backup : BackupFileHelper.list()) {
            String group = groupOf(backup);
            if (group != null) {
                // Groups keep the order in which their first backup appears in the list: backups A
                // in g1, B in g2 and C in g1 give the rows g1, A, C, g2, B.
                if (!groups.contains(group)) {
                    groups.add(group);
                    members.add(new ArrayList<BackupInfo>());
                }
                members.get(groups.indexOf(group)).add(backup);
            }
        }
        mRows.clear();
        for (int i = 0; i < groups.size(); i++) {
            mRows.add(groups.get(i));
            mRows.addAll(members.get(i));
        }
        mPrompt.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
        // setEditMode refreshes the adapter through updateSelection, so the rebuilt rows appear
        // without a separate notify.
        setEditMode(false);
    }

    protected void setEditMode(boolean editMode) {
        mEditMode = editMode;
        mSelected.clear();
        // The edit button is hidden when there is nothing to edit.
        rightFl.setVisibility(mRows.isEmpty() ? View.GONE : View.VISIBLE);
        rightTv.setText(editMode ? SrcStringManager.SRC_selectAll : SrcStringManager.SRC_edit);
        leftFl.setVisibility(editMode ? View.VISIBLE : View.GONE);
        backFl.setVisibility(editMode ? View.GONE : View.VISIBLE);
        bottomEditCv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        updateSelection();
    }

    private void updateSelection() {
        boolean any = !mSelected.isEmpty();
        bottomEditCv.setEnabled(any);
        deleteIv.setEnabled(any);
        deleteTv.setEnabled(any);
        deleteTv.setAlpha(any ? 1f : 0.4f);
        // A full refresh is needed because entering or leaving edit mode, or selecting all,
        // changes the check marks on many rows.
        mAdapter.notifyDataSetChanged();
    }

    /** Edit mode; in edit mode, selects every backup. */
    void onClickEdit(View view) {
        if (!mEditMode) {
            setEditMode(true);
            return;
        }
        // The second tap selects every backup and skips the title rows; it never unselects.
        for (Object row : mRows) {
            if (row instanceof BackupInfo) {
                mSelected.add((BackupInfo) row);
            }
        }
        updateSelection();
    }

    void onExitEdit(View view) {
        setEditMode(false);
    }

    void onClickBack() {
        finish();
    }

    void onDelete(View view) {
        if (mSelected.isEmpty()) {
            return;
        }
        boolean allDeleted = true;
        for (BackupInfo backup : mSelected) {
            // A file that fails to delete but is already gone counts as deleted, so only a file
            // still present after the attempt marks a failure.
            if (!backup.getFile().delete() && backup.getFile().exists()) {
                allDeleted = false;
            }
        }
        // The toast shows only when every file went; the list reloads either way, and that reload
        // leaves edit mode.
        if (allDeleted) {
            JAToast.show(this, SrcStringManager.SRC_delete_success);
        }
        reload();
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first and closes the screen only outside it.
        if (mEditMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    private void onClickRow(BackupInfo backup) {
        if (!mEditMode) {
            // Outside edit mode a tap opens the player with the file's absolute path.
            Router.build("com.bradelor.moduleperson.activity.resource.NativePlayActivity")
                    .with(NativePlayActivity.INTENT_FILE_PATH, backup.getFile().getAbsolutePath()).go(this);
        } else {
            // remove returns false when the backup was not selected, so one tap toggles it.
            if (!mSelected.remove(backup)) {
                mSelected.add(backup);
            }
            updateSelection();
        }
    }

    private class ExploreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_TITLE = 0;
        private static final int TYPE_BACKUP = 1;

        @Override
        public int getItemViewType(int position) {
            // Titles are stored as String, so the row's class picks the layout; any other row is a
            // backup.
            return mRows.get(position) instanceof String ? TYPE_TITLE : TYPE_BACKUP;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_TITLE ? R.layout.person_item_resource_title : R.layout.video_backup_item_layout;
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the holder
            // keeps only the inflated view.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            // The title layout's root must be a TextView for the cast below.
            if (row instanceof String) {
                ((TextView) holder.itemView).setText((String) row);
                return;
            }
            final BackupInfo backup = (BackupInfo) row;
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.backup_item_title_tv)).setText(backup.getSpan());
            ((TextView) item.findViewById(R.id.backup_item_content_tv))
                    .setText(Formatter.formatFileSize(item.getContext(), backup.getFile().length()));
            ImageView check = item.findViewById(R.id.backup_item_check_iv);
            // The check mark shows only in edit mode and is filled when the backup is in the
            // selection.
            check.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            check.setImageResource(mSelected.contains(backup) ? R.mipmap.icon_gw_update_check_pre : R.mipmap.icon_gw_update_check_no);
            // The listener is set on every bind because holders are reused for other rows; it
            // captures this row's backup.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickRow(backup);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
