/*
 * Lays out local photos and recordings in a three-column RecyclerView grid.
 * LocalResourceHelper.group turns the file list into one flat list that mixes String title rows
 * with file rows. Call attach to install the grid and its span lookup, then setData to fill both
 * lists. Outside edit mode, a tap routes to the full-screen gallery with the whole file list and
 * the tapped file's index; in edit mode, a tap toggles the file in a selection set that
 * deleteSelected acts on.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bradelor.moduleperson.utils.LocalResourceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The gallery's grid: a title row for each device and day, then its photos and recordings. A tap
 * opens the file full screen; in edit mode it selects the file instead.
 */
public class NativeResourcesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SPAN_COUNT = 3;

    private final Context mContext;
    /**
     * Every file in its given order, sent whole to the gallery; indexes into it count files only,
     * not title rows.
     */
    private final ArrayList<LocalResourceInfo> mFiles = new ArrayList<>();
    /**
     * String entries are title rows and every other entry is a LocalResourceInfo; the entry's type
     * decides its span, view type and binding.
     */
    private final List<Object> mRows = new ArrayList<>();
    /**
     * A hash set, so selection depends on LocalResourceInfo's equals and hashCode.
     */
    private final Set<LocalResourceInfo> mSelected = new HashSet<>();
    private boolean mEditMode;

    public NativeResourcesAdapter(Context context) {
        mContext = context;
    }

    /**
     * Lays the list out as the grid; title rows span the whole width.
     */
    public void attach(RecyclerView recyclerView) {
        GridLayoutManager manager = new GridLayoutManager(mContext, SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows [title, f1, f2, f3, f4] take spans 3,1,1,1,1: the title fills one line, f1
                // to f3 fill the next, and f4 starts a third.
                return mRows.get(position) instanceof String ? SPAN_COUNT : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(this);
    }

    public void setData(List<LocalResourceInfo> files) {
        mFiles.clear();
        mFiles.addAll(files);
        mRows.clear();
        mRows.addAll(LocalResourceHelper.group(files));
        // Each new list starts with nothing selected.
        mSelected.clear();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        // Turning edit mode on or off also starts with nothing selected.
        mSelected.clear();
        notifyDataSetChanged();
    }

    /**
     * Deletes the selected files from the phone, a recording with its cover.
     */
    public void deleteSelected() {
        for (LocalResourceInfo info : mSelected) {
            new File(info.getFilePath()).delete();
            // The cover is found by replacing a trailing .mp4 with .jpg, e.g. clip.mp4 becomes
            // clip.jpg; for other paths the pattern does not match, so this call targets the same
            // path again and simply returns false.
            new File(info.getFilePath().replaceFirst("\\.mp4$", ".jpg")).delete();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for title rows and 1 for files; onCreateViewHolder picks the layout from this value.
        return mRows.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.person_item_resource_title : R.layout.person_item_resource;
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        // The title layout's root view is cast straight to TextView, so it must be one.
        if (row instanceof String) {
            ((TextView) holder.itemView).setText((String) row);
            return;
        }
        final LocalResourceInfo info = (LocalResourceInfo) row;
        final ImageView checkIv = holder.itemView.findViewById(R.id.item_check_iv);
        Glide.with(mContext).load(new File(info.getFilePath())).into((ImageView) holder.itemView.findViewById(R.id.item_image_iv));
        holder.itemView.findViewById(R.id.item_play_iv).setVisibility(LocalResourceHelper.isVideo(info.getFilePath()) ? View.VISIBLE : View.GONE);
        checkIv.setVisibility(mSelected.contains(info) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEditMode) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("INTENT_FILE_LIST", mFiles);
                    // indexOf finds the first equal entry in mFiles, so the index counts files,
                    // not the mixed rows: in [title, f1, f2], tapping f2 sends 1.
                    bundle.putInt("INTENT_FILE_INDEX", mFiles.indexOf(info));
                    Router.build("com.bradelor.moduleperson.activity.resource.NativeGalleryActivity").with(bundle).go(mContext);
                } else if (!mSelected.remove(info)) {
                    mSelected.add(info);
                    checkIv.setVisibility(View.VISIBLE);
                } else {
                    checkIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }
}
