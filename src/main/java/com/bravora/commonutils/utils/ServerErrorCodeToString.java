/*
 * Turns a server error code into a localized message from the string resources: each known code
 * picks a fixed message, some codes share one, and any other code falls back to the unknown-error
 * text with the code appended.
 */
package com.bravora.commonutils.utils;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;

/**
 * The message shown for an error code of the server.
 */
public class ServerErrorCodeToString {

    public static String getBackString(Context context, int code) {
        switch (code) {
            case 3208:
                return context.getString(SrcStringManager.SRC_password_old_error_tips);
            case 3215:
            case 3230:
                return context.getString(SrcStringManager.SRC_password_bindingFailed_phone);
            case 3401:
                return context.getString(SrcStringManager.SRC_addDevice_device_not_exist);
            case 3402:
                return context.getString(SrcStringManager.SRC_device_bound_unbindAndRetry);
            case 3403:
                return context.getString(SrcStringManager.SRC_addDevice_device_already_added);
            case 3217:
                return context.getString(SrcStringManager.SRC_verify_code_error);
            case 3604:
                return context.getString(SrcStringManager.SRC_cloud_exchange_code_invalid);
            case 3605:
                return context.getString(SrcStringManager.SRC_cloud_exchange_code_used);
            // 3714 shows the same message as 3402, so the user cannot tell these two codes apart.
            case 3714:
                return context.getString(SrcStringManager.SRC_device_bound_unbindAndRetry);
            default:
                // For example, code 9999 gives the unknown-error text followed by " (9999)", so
                // the user still sees the code for any value not listed.
                return context.getString(SrcStringManager.SRC_an_unknown_error) + " (" + code + ")";
        }
    }
}
