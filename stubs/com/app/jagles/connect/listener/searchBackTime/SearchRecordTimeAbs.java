/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.connect.listener.searchBackTime;

/**
 * Results of a recording search: one call per recording (start, end, type, count, 0) and a last
 * call with status 1.
 */
public abstract class SearchRecordTimeAbs {

    public void onSearchRecordTimeCallBack(int startTime, int endTime, int type, int count, int status) {
    }
}
