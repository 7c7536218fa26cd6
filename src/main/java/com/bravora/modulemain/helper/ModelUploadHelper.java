/*
 * Sends a device's model to the server through one shared instance, at most once for each id and
 * model pair, until release clears the record.
 */
package com.bravora.modulemain.helper;

import android.content.Context;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports each device's model to the server once a run.
 */
public class ModelUploadHelper {

    private static ModelUploadHelper sInstance;

    private final Set<String> mUploaded = new HashSet<>();

    public static synchronized ModelUploadHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ModelUploadHelper();
        }
        return sInstance;
    }

    public synchronized void uploadDeviceModel(String eseeId, String model) {
        // add returns false for a pair already recorded, and the pair is recorded before the
        // request goes out, whatever its outcome; a null model is never sent.
        if (model == null || !mUploaded.add(eseeId + "|" + model)) {
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().uploadDeviceModel(eseeId, model, BaseInfo.class, null);
    }

    public synchronized void release() {
        mUploaded.clear();
    }
}
