/*
 * Shows short toast messages from any thread while keeping at most one of them on screen. Each
 * show call starts a thread that posts a task to the main looper. Holding synObj, that task
 * cancels the toast kept in the shared static field, then creates and shows the new one.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class JAToast {

    /**
     * Bound to the main looper, so the cancel, create and show steps run on the UI thread whatever
     * thread called show.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast = null;
    private static Object synObj = new Object();

    public static void show(Context context, String msg) {
        new ToastHolder(context, msg, Toast.LENGTH_SHORT).start();
    }

    public static void show(Context context, int msgID) {

        // A null context skips the message, since the string is resolved from the context.
        if (null != context) {
            new ToastHolder(context, context.getString(msgID), Toast.LENGTH_SHORT).start();
        }

    }

    private static class ToastHolder extends Thread{

        private Context mContext;
        private String msg;
        private int len;

        public ToastHolder(Context context,String msg,int len){
            mContext = context;
            this.msg = msg;
            this.len = len;
        }

        @Override
        public void run() {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized(synObj) {
                        if (toast != null) {
                            toast.cancel();
                            toast = Toast.makeText(mContext, msg, len);
                        } else {
                            toast = Toast.makeText(mContext, msg, len);
                        }
                        toast.show();
                    }
                }
            });
        }
    }
}
