package com.bradelor.moduleperson.pojo;

/**
 * A row of the fixed help list: the page it opens and its title.
 */
public class UsingHelpInfo {

    private int page;
    private String title;

    public void setPage(int page) {
        this.page = page;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
