package com.bravora.commonutils.odm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The help entries of the white-label configuration.
 */
public class JAHelp {
    @SerializedName("Helps")
    private List<HelpsBean> helps;

    public List<HelpsBean> getHelps() {
        return helps;
    }

    /**
     * One help entry. Its name is also the name of its title string; its rows are the paragraphs
     * (or, for a video, the links), each in several languages.
     */
    public static class HelpsBean implements Serializable {
        @SerializedName("Name")
        private String name;
        /** 1 video, 2 cloud storage introduction, other values a page of rows. */
        @SerializedName("HelpType")
        private int helpType;
        /** 1 draws a line between the rows. */
        @SerializedName("SeparatorStyle")
        private int separatorStyle;
        /** Hidden entries are not listed on the help screen (they are opened from elsewhere). */
        @SerializedName("Hidden")
        private boolean hidden;
        @SerializedName("Rows")
        private List<List<RowsBean>> rows;

        public String getName() {
            return name;
        }

        public int getHelpType() {
            return helpType;
        }

        public int getSeparatorStyle() {
            return separatorStyle;
        }

        public boolean Hidden() {
            return hidden;
        }

        public List<List<RowsBean>> getRows() {
            return rows;
        }

        /** One row in one language. */
        public static class RowsBean implements Serializable {
            /** A language code such as "en" or "zh". */
            @SerializedName("Language")
            private String language;
            @SerializedName("Value")
            private String value;

            public String getLanguage() {
                return language;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
