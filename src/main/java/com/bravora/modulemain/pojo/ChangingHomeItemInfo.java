package com.bravora.modulemain.pojo;

/**
 * A row of the home/away switching screen: a title row (the mode) or a device row with how far
 * its switch has come.
 */
public class ChangingHomeItemInfo {

    public enum Procedure {
        Running, Success, Fail
    }

    private final int mItemType;
    private final int mHomeType;
    private final String mTitle;
    private final String mConnectKey;
    private Procedure mProcedure = Procedure.Running;

    /** itemType 1 title, 2 device; homeType 1 home, 2 away. */
    public ChangingHomeItemInfo(int itemType, int homeType, String title, String connectKey) {
        mItemType = itemType;
        mHomeType = homeType;
        mTitle = title;
        mConnectKey = connectKey;
    }

    public int getItemType() {
        return mItemType;
    }

    public int getHomeType() {
        return mHomeType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getConnectKey() {
        return mConnectKey;
    }

    public Procedure getProcedure() {
        return mProcedure;
    }

    public void setProcedure(Procedure procedure) {
        mProcedure = procedure;
    }

    /** 50 while the switch runs (the spinner turns), 100 once it is over. */
    public int getProgress() {
        return mProcedure == Procedure.Running ? 50 : 100;
    }
}
