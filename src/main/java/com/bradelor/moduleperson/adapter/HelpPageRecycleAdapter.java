/*
 * Shows a help article's rows in a RecyclerView. Each row holds the same text in several
 * languages, and one is chosen when the row is bound. setData copies the given rows and redraws; a
 * separator shows under a row only when separators are turned on and the row is not the last.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.odm.JAHelp;
import com.dalvafen.http.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The paragraphs of a help article, each in the app's language (else English), with or without a
 * line between them.
 */
public class HelpPageRecycleAdapter extends RecyclerView.Adapter<HelpPageRecycleAdapter.RowHolder> {

    private final Context mContext;
    private final List<List<JAHelp.HelpsBean.RowsBean>> mRows = new ArrayList<>();
    private boolean mShowSeparator;

    public HelpPageRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<List<JAHelp.HelpsBean.RowsBean>> rows, boolean showSeparator) {
        mRows.clear();
        mRows.addAll(rows);
        mShowSeparator = showSeparator;
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_help_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.contentTv.setText(text(mRows.get(position)));
        // With three rows and separators on, rows 0 and 1 show the line and row 2 hides it; GONE
        // also removes the line's space.
        holder.separator.setVisibility(mShowSeparator && position < mRows.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The row in the current language (a language code contained in it, as "zh" in "zh_CN"), else
     * in English, else the first.
     */
    private static String text(List<JAHelp.HelpsBean.RowsBean> row) {
        String language = LanguageUtil.getCurrentLanguage();
        String text = null;
        for (JAHelp.HelpsBean.RowsBean bean : row) {
            // The first bean whose code is contained in the current language returns at once, e.g.
            // "zh" within "zh_CN", so the bean order decides between matches.
            if (language.contains(bean.getLanguage())) {
                return bean.getValue();
            }
            // The first bean is kept as the fallback until an English one appears, and a later
            // English bean replaces an earlier one. E.g. beans fr, en, de under language "ja": fr
            // is taken first, en replaces it, de is skipped, so the en text is returned.
            if (text == null || bean.getLanguage().equals("en")) {
                text = bean.getValue();
            }
        }
        // An empty row returns null, which TextView shows as empty text.
        return text;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        TextView contentTv;
        View separator;

        RowHolder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.item_content_tv);
            separator = itemView.findViewById(R.id.item_separator_view);
        }
    }
}
