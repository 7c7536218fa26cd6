package com.dalvafen.http.api;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.R;

/**
 * Constants of the cloud API: the app ids sent to the server, fixed web pages, and the server's
 * base address.
 */
public class VRCamOpenApi {

    /** Id of the app family on the cloud (web sign-in page). */
    public static final String APP_BUNDLE = "vrcam";
    /** Id of this app on the cloud (app settings, ads, cloud storage, 4G cards). */
    public static final String REAL_APP_BUNDLE = "com.bravora.modulemain";

    public static final String TEACHING_VIDEO_ZH = "http://www.vendor.example/video/teaching_zh.mp4";
    public static final String TEACHING_VIDEO_EN = "http://www.vendor.example/video/teaching_en.mp4";
    public static final String ODM_company_zh = "http://www.vendor.example/privacypolicy/app/Imperssum_zh.html";
    public static final String ODM_company_de = "http://www.vendor.example/privacypolicy/app/Imperssum_de.html";
    public static final String ODM_terms_service_zh = "http://www.policy.example/privacypolicy/app/Decaration_zh.html";
    public static final String ODM_terms_service_de = "http://www.policy.example/privacypolicy/app/Decaration_en.html";

    /** System property that overrides the string resource http_server_address. */
    public static final String SERVER_ADDRESS_PROPERTY = "http_server_address";

    /**
     * The server's base address, ending with '/'.
     */
    public static String getServerAddress() {
        String address = System.getProperty(SERVER_ADDRESS_PROPERTY);
        if (address == null || address.isEmpty()) {
            address = ApplicationHelper.getInstance().getContext().getString(R.string.http_server_address);
        }
        return address.endsWith("/") ? address : address + "/";
    }
}
