/*
 * Part of the stand-in for the vendor's cloud server (see CloudServer): its state and the work of
 * each API call.
 */
package com.dalvafen.cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The cloud's state in memory, loaded from a JSON seed, and the calls on it. Seed format (every
 * list optional):
 * <pre>
 * { "accounts": [{"user", "password", "email", "phone", "alarmswitch"}],
 *   "devices":  [{"device_id", "owner" (account user; none while nobody has added it), "eseeid",
 *                 "nickname", "device_user", "device_password", "channel_count", "devicetype",
 *                 "serial_id", "port",
 *                 "status" (1 online), "temp", "monopoly", "fwversion", "pmnode", "trial_used"}],
 *   "shares":   [{"share_id", "device_id", "user" (account the device is lent to),
 *                 "permission" (rights given, a bit mask; 0 = all)}],
 *   "messages": [{"eseeid", "channel", "time" (UTC seconds) or "ago" (seconds before the
 *                 server started), "dev_time", "type", "timezone", "isDST", "DSTOffset",
 *                 "snapshot" (an image file beside the seed, kept in the storage's bucket),
 *                 "extraParam": {"bckey"}, ...}],
 *   "sims":     [{"iccid", "eseeid", "phoneNum", "totalFlow", "usedFlow", "stopTime",
 *                 "cardStatus" (3 = locked), "isOnLine", "channelType", "canRecharge",
 *                 "packages": [{"packageName", "status" (1 in use, 2 used up)}]}],
 *   "recharges": [{"package_id", "packageName", "price"}] (the data packages on sale),
 *   "goods":    [{"goods_id", "goods_name", "goods_count", "channel_count", "spe_type_name",
 *                 "type_kind", "type_video", "days", "free", "price"}],
 *   "cloud_services": [{"cloud_id", "owner", "chal", "cloud_video", "type_kind", "cloud_name",
 *                 "cloud_starttime" or "start_ago" (seconds before the server started),
 *                 "cloud_endtime" or "end_in" (seconds after it started, negative = expired),
 *                 "order_id", "cloud_switch" (1 uploads), "cloud_area", "bind_status": {...}}],
 *   "codes":    [{"code", "goods_id", "used"}] (exchange codes, each a service of the goods),
 *   "orders":   [{"order_id", "owner", "goods_id", ...}] (see createOrder),
 *   "cloud_records": [{"eseeid", "channel", "start" (UTC seconds) or "ago" (seconds before the
 *                 server started), "duration" (seconds)}]: the HLS recordings in the cloud
 *                 storage, read while the channel has a service that has not ended,
 *   "firmwares": [{"firmwareMagic", "odmNum" (optional), "swVersion", "force" (1 = must install)}],
 *   "apps":     [{"app_bundle", "custom_display", "IOT4G", "other_card_img",
 *                 "ads": {"&lt;slot&gt;": [{"img_loadurl", "img_skipurl"}]}}],
 *   "storage":  {"endpoint", "bucket", "area"} }
 * </pre>
 */
class CloudData {

    static final int BAD_REQUEST = 1001;
    static final int BAD_TOKEN = 1002;
    static final int NOT_FOUND = 1004;
    static final int LOGIN_FAILED = 3201;
    static final int ACCOUNT_EXISTS = 3202;
    static final int NO_SUCH_ACCOUNT = 3203;
    static final int OLD_PASSWORD_WRONG = 3208;
    static final int VERIFY_CODE_WRONG = 3217;
    static final int PHONE_BOUND = 3230;
    static final int MAIL_BOUND = 3231;
    static final int DEVICE_NOT_FOUND = 3401;
    static final int DEVICE_BOUND_ELSEWHERE = 3402;
    static final int DEVICE_ALREADY_ADDED = 3403;
    static final int WRONG_PUSH_NODE = 3404;
    static final int GOODS_UNAVAILABLE = 3601;
    static final int TRIAL_USED = 3602;
    static final int GOODS_NOT_FOR_MODEL = 3603;
    static final int CHANNEL_BOUND = 3714;
    static final int CODE_INVALID = 3604;
    static final int CODE_USED = 3605;
    static final int SERVICE_NOT_FOUND = 3606;

    private static final int TOKEN_SECONDS = 7200;
    private static final int STS_SECONDS = 3600;
    private static final int VERIFY_SECONDS = 600;
    /** Length of an HLS segment of a cloud recording, seconds. */
    private static final int SEGMENT_SECONDS = 10;
    private static final String DEFAULT_NODE = "node-1";

    /** A failed call: the code goes into the reply's "error". */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final List<JsonObject> mAccounts;
    private final List<JsonObject> mDevices;
    private final List<JsonObject> mShares;
    private final List<JsonObject> mMessages;
    private final List<JsonObject> mSims;
    private final List<JsonObject> mRecharges;
    private final List<JsonObject> mGoods;
    private final List<JsonObject> mServices;
    private final List<JsonObject> mRecords;
    private final List<JsonObject> mFirmwares;
    private final List<JsonObject> mApps;
    private final List<JsonObject> mCodes;
    private final List<JsonObject> mOrders;
    private final List<JsonObject> mFeedback = new ArrayList<>();
    private final JsonObject mStorage;
    /** The seed's folder, where the snapshots' files lie. */
    private final File mSeedDir;
    /** token -> {user, expires} */
    private final Map<String, JsonObject> mSessions = new HashMap<>();
    /** verify token -> {user, field ("phone" or "email"), value, code, expires} */
    private final Map<String, JsonObject> mVerifyCodes = new HashMap<>();
    /** account -> {code, expires}: the codes sent for a new password */
    private final Map<String, JsonObject> mResetCodes = new HashMap<>();
    /** "eseeid|date" -> messages read */
    private final Map<String, Integer> mReadCounts = new HashMap<>();
    /** storage token -> {eseeid, channel, expires} */
    private final Map<String, JsonObject> mStorageTokens = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    private CloudData(JsonObject seed, File seedDir) {
        mSeedDir = seedDir;
        mAccounts = list(seed, "accounts");
        mDevices = list(seed, "devices");
        mShares = list(seed, "shares");
        mMessages = list(seed, "messages");
        for (JsonObject message : mMessages) {
            if (!message.has("time")) {
                message.addProperty("time", now() - integer(message, "ago"));
                message.remove("ago");
            }
        }
        mSims = list(seed, "sims");
        mRecharges = list(seed, "recharges");
        mGoods = list(seed, "goods");
        mServices = list(seed, "cloud_services");
        mRecords = list(seed, "cloud_records");
        for (JsonObject record : mRecords) {
            if (!record.has("start")) {
                record.addProperty("start", now() - integer(record, "ago"));
            }
        }
        for (JsonObject service : mServices) {
            if (service.has("start_ago")) {
                service.addProperty("cloud_starttime", now() - integer(service, "start_ago"));
                service.remove("start_ago");
            }
            if (service.has("end_in")) {
                service.addProperty("cloud_endtime", now() + integer(service, "end_in"));
                service.remove("end_in");
            }
        }
        mCodes = list(seed, "codes");
        mOrders = list(seed, "orders");
        mFirmwares = list(seed, "firmwares");
        mApps = list(seed, "apps");
        mStorage = seed.has("storage") ? seed.getAsJsonObject("storage") : new JsonObject();
        for (JsonObject message : mMessages) {
            if (message.has("snapshot")) {
                message.addProperty("endpoint", str(mStorage, "endpoint"));
                message.addProperty("bucket", str(mStorage, "bucket"));
                message.addProperty("project_name", "alarm/" + str(message, "eseeid") + "/"
                        + integer(message, "time") + "_" + str(message, "snapshot"));
            }
        }
    }

    static CloudData load(File seedJson) throws IOException {
        String text = new String(Files.readAllBytes(seedJson.toPath()), StandardCharsets.UTF_8);
        return new CloudData(new JsonParser().parse(text).getAsJsonObject(), seedJson.getAbsoluteFile().getParentFile());
    }

    /**
     * Runs the call of path ("area/method") on the request; base = the server's own address.
     * Returns the reply, or null for an empty one.
     */
    synchronized JsonElement call(String path, JsonElement request, String base) {
        switch (path) {
            case "user/login": return login(obj(request));
            case "user/register": return register(obj(request));
            case "user/sendVerifyCode": return sendVerifyCode(obj(request));
            case "user/resetPassword": return resetPassword(obj(request));
            case "user/modifyPasswordByOld": return modifyPasswordByOld(obj(request));
            case "user/optionOperation": return optionOperation(obj(request));
            case "user/sendVerify4BindPhone": return sendVerify4BindPhone(obj(request));
            case "user/phoneOperation": return bindOperation(obj(request), "phone");
            case "user/sendVerify4BindMail": return sendVerify4BindMail(obj(request));
            case "user/mailOperation": return bindOperation(obj(request), "email");
            case "user/getCognitoUrl": return getCognitoUrl(obj(request), base);
            case "user/getAdvertisementUrl": return getAdvertisementUrl(obj(request));
            case "device/getDeviceListV3": return getDeviceListV3(obj(request));
            case "device/addDevice": return addDevice(obj(request));
            case "device/deleteDevice": return deleteDevice(obj(request));
            case "device/modifyDevice": return modifyDevice(obj(request));
            case "device/getDeviceVersion": return getDeviceVersion(request.getAsJsonArray());
            case "device/checkFWVersion": return checkFWVersion(request.getAsJsonArray());
            case "device/getPushNodeServer": return getPushNodeServer(obj(request));
            case "device/getAlertMessages": return getAlertMessages(obj(request));
            case "device/getAlertMessagesWithPushNode": return getAlertMessagesWithPushNode(obj(request));
            case "device/updateMessageReadCount": return updateMessageReadCount(obj(request));
            case "device/getMessageCount": return getMessageCount(obj(request));
            case "device/shareDevice": return shareDevice(obj(request));
            case "device/uploadDeviceModel": return uploadDeviceModel(obj(request));
            case "device/getShareList": return getShareList(obj(request));
            case "device/cancelShare": return cancelShare(obj(request));
            case "cloud/getCloudList": return getCloudList(obj(request));
            case "cloud/getCloudTrialStatus": return getCloudTrialStatus(obj(request));
            case "cloud/getFreeGoods": return getFreeGoods();
            case "cloud/getChannelStatus": return getChannelStatus(obj(request));
            case "cloud/bindDevice": return bindDevice(obj(request));
            case "cloud/addServiceByPromo": return addServiceByPromo(obj(request));
            case "cloud/customApp": return customApp(obj(request));
            case "cloud/getStsToken": return getStsToken(obj(request));
            case "cloud/getGoodsList": return getGoodsList();
            case "cloud/createOrder": return createOrder(obj(request));
            case "cloud/getOrderList": return getOrderList(obj(request));
            case "cloud/getOrderInfo": return getOrderInfo(obj(request));
            case "cloud/exchangeCode": return exchangeCode(obj(request));
            case "cloud/rebindService": return rebindService(obj(request));
            case "cloud/setCloudSwitch": return setCloudSwitch(obj(request));
            case "cloud/feedback": return feedback(obj(request));
            case "iot/getMobileTraffic": return getMobileTraffic(obj(request));
            case "iot/getPackageList": return getPackageList(obj(request));
            case "iot/unLockCard": return unLockCard(obj(request));
            case "iot/getOtherCardImg": return getOtherCardImg(obj(request));
            case "iot/getRechargeList": return getRechargeList(obj(request));
            case "iot/recharge": return recharge(obj(request));
            default: throw new ApiError(NOT_FOUND, "no such call: " + path);
        }
    }

    // ---- accounts ----

    private JsonElement login(JsonObject r) {
        JsonObject account = account(str(r, "user"));
        if (account == null || !str(account, "password").equals(str(r, "pwd"))) {
            throw new ApiError(LOGIN_FAILED, "wrong account or password");
        }
        JsonObject reply = session(account);
        // the mail and phone bound to the account, "" when none
        reply.addProperty("email", str(account, "email"));
        reply.addProperty("phone", str(account, "phone"));
        return reply;
    }

    private JsonObject session(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("user", str(account, "user"));
        session.addProperty("expires", now() + TOKEN_SECONDS);
        mSessions.put(token, session);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("expire_in", TOKEN_SECONDS);
        reply.addProperty("email", str(account, "email").isEmpty() ? str(account, "user") : str(account, "email"));
        return reply;
    }

    /** Makes an account (its user name is also its mail address); a taken name is refused. */
    private JsonElement register(JsonObject r) {
        String user = required(r, "user");
        if (account(user) != null) {
            throw new ApiError(ACCOUNT_EXISTS, "account already exists");
        }
        JsonObject account = new JsonObject();
        account.addProperty("user", user);
        account.addProperty("password", required(r, "pwd"));
        account.addProperty("email", user);
        account.addProperty("alarmswitch", 1);
        mAccounts.add(account);
        return null;
    }

    /** Sends an account a code for a new password; a newer code replaces the older one. */
    private JsonElement sendVerifyCode(JsonObject r) {
        String user = str(r, "user");
        if (account(user) == null) {
            throw new ApiError(NO_SUCH_ACCOUNT, "no such account");
        }
        String code = String.valueOf(100000 + mRandom.nextInt(900000));
        JsonObject pending = new JsonObject();
        pending.addProperty("code", code);
        pending.addProperty("expires", now() + VERIFY_SECONDS);
        mResetCodes.put(user, pending);
        // stands in for the mail
        System.out.println("[cloudserver] verification code for " + user + ": " + code);
        return null;
    }

    /** Sets a new password with the code last sent to the account; the code then expires. */
    private JsonElement resetPassword(JsonObject r) {
        String user = str(r, "user");
        JsonObject pending = mResetCodes.get(user);
        if (pending == null || integer(pending, "expires") < now() || !str(pending, "code").equals(str(r, "code"))) {
            throw new ApiError(VERIFY_CODE_WRONG, "wrong verification code");
        }
        account(user).addProperty("password", required(r, "pwd"));
        mResetCodes.remove(user);
        return null;
    }

    /**
     * The content of the storage's object (the path of a signed address: "alarm/..."), or null
     * when the bucket has no such object.
     */
    synchronized byte[] object(String key) throws IOException {
        for (JsonObject message : mMessages) {
            if (key.equals(str(message, "project_name"))) {
                return Files.readAllBytes(new File(mSeedDir, str(message, "snapshot")).toPath());
            }
        }
        return null;
    }

    /** The code last sent to the account for a new password, or to a phone or mail address to bind; or null. */
    synchronized String verifyCode(String to) {
        JsonObject pending = mResetCodes.get(to);
        for (JsonObject bind : mVerifyCodes.values()) {
            if (to.equals(str(bind, "value"))) {
                pending = bind;
            }
        }
        return pending == null ? null : str(pending, "code");
    }

    private JsonElement modifyPasswordByOld(JsonObject r) {
        JsonObject account = account(user(r));
        if (!str(account, "password").equals(str(r, "old_pwd"))) {
            throw new ApiError(OLD_PASSWORD_WRONG, "old password is wrong");
        }
        account.addProperty("password", required(r, "new_pwd"));
        return null;
    }

    private JsonElement optionOperation(JsonObject r) {
        JsonObject account = account(user(r));
        if (r.has("set") && r.get("set").getAsBoolean()) {
            account.addProperty("alarmswitch", integer(r, "alarmswitch"));
            return null;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("alarmswitch", integer(account, "alarmswitch"));
        return reply;
    }

    private JsonElement sendVerify4BindPhone(JsonObject r) {
        String phone = str(r, "phone");
        if (!phone.matches("\\+?\\d{5,15}")) {
            throw new ApiError(BAD_REQUEST, "not a phone number");
        }
        return sendBindCode(user(r), "phone", phone);
    }

    private JsonElement sendVerify4BindMail(JsonObject r) {
        String mail = str(r, "mail");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(BAD_REQUEST, "not a mail address");
        }
        return sendBindCode(user(r), "email", mail);
    }

    /** Sends a code to the phone or mail address (field of the account) that the account binds. */
    private JsonElement sendBindCode(String user, String field, String value) {
        checkFree(field, value, user);
        String code = String.valueOf(100000 + mRandom.nextInt(900000));
        String token = UUID.randomUUID().toString();
        JsonObject pending = new JsonObject();
        pending.addProperty("user", user);
        pending.addProperty("field", field);
        pending.addProperty("value", value);
        pending.addProperty("code", code);
        pending.addProperty("expires", now() + VERIFY_SECONDS);
        mVerifyCodes.put(token, pending);
        // stands in for the text message or the mail
        System.out.println("[cloudserver] verification code for " + value + ": " + code);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        return reply;
    }

    private JsonElement bindOperation(JsonObject r, String field) {
        String user = user(r);
        JsonObject pending = mVerifyCodes.get(str(r, "verify_token"));
        if (pending == null || !str(pending, "user").equals(user) || !str(pending, "field").equals(field)
                || integer(pending, "expires") < now() || !str(pending, "code").equals(str(r, "code"))) {
            throw new ApiError(VERIFY_CODE_WRONG, "wrong verification code");
        }
        mVerifyCodes.remove(str(r, "verify_token"));
        boolean bind = !r.has("bind") || r.get("bind").getAsBoolean();
        if (bind) {
            checkFree(field, str(pending, "value"), user);
        }
        account(user).addProperty(field, bind ? str(pending, "value") : "");
        return null;
    }

    private void checkFree(String field, String value, String user) {
        for (JsonObject account : mAccounts) {
            if (value.equals(str(account, field)) && !user.equals(str(account, "user"))) {
                throw field.equals("phone") ? new ApiError(PHONE_BOUND, "phone bound to another account")
                        : new ApiError(MAIL_BOUND, "mail address bound to another account");
            }
        }
    }

    private JsonElement getCognitoUrl(JsonObject r, String base) {
        JsonObject reply = new JsonObject();
        reply.addProperty("point_url", base + "user/cognitoPage");
        return reply;
    }

    /** The web sign-in page, with a message above the form. */
    synchronized String cognitoPage(String message) {
        return "<html><body><h3>Sign in</h3><p>" + escape(message) + "</p>"
                + "<form method=\"post\" action=\"cognitoLogin\">"
                + "<input name=\"user\" placeholder=\"account\"/><br/>"
                + "<input name=\"pwd\" type=\"password\" placeholder=\"password\"/><br/>"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
    }

    /** The form's answer: the login reply inside a pre element, or the form again. */
    synchronized String cognitoLogin(String user, String pwd) {
        JsonObject account = account(user == null ? "" : user);
        if (account == null || !str(account, "password").equals(pwd)) {
            return cognitoPage("Wrong account or password.");
        }
        return "<html><body><pre>" + escape(session(account).toString()) + "</pre></body></html>";
    }

    /** The outside pages that the app opens: address (host and path), title, the page it stands in for. */
    private static final String[][] WEB_PAGES = {
            {"www.policy-site.example/privacypolicy/pp_en.html", "Privacy policy and user agreement", "the English privacy policy and user agreement"},
            {"www.policy-site.example/privacypolicy/pp_cn.html", "Privacy policy and user agreement", "the Chinese privacy policy and user agreement"},
            {"www.vendor.example/privacypolicy/app/Imperssum_de.html", "About", "the German company imprint"},
            {"www.vendor.example/privacypolicy/app/Imperssum_zh.html", "About", "the Chinese company imprint"},
            {"www.policy.example/privacypolicy/app/Decaration_en.html", "Terms of service", "the English terms of service"},
            {"www.policy.example/privacypolicy/app/Decaration_zh.html", "Terms of service", "the Chinese terms of service"},
    };

    /** A plain page in place of the outside page at that address (host and path), or null. */
    static String webPage(String address) {
        for (String[] page : WEB_PAGES) {
            if (page[0].equals(address)) {
                return "<html><body><h3>" + page[1] + "</h3><p>Stand-in for " + page[2] + " at http://" + page[0]
                        + ".</p></body></html>";
            }
        }
        return null;
    }

    private JsonElement getAdvertisementUrl(JsonObject r) {
        JsonObject app = app(str(r, "app_bundle"));
        JsonArray ads = new JsonArray();
        if (app != null && app.has("ads") && app.getAsJsonObject("ads").has(str(r, "position"))) {
            ads = app.getAsJsonObject("ads").getAsJsonArray(str(r, "position"));
        }
        JsonObject reply = new JsonObject();
        reply.add("list", ads);
        return reply;
    }

    // ---- devices ----

    private JsonElement getDeviceListV3(JsonObject r) {
        String user = user(r);
        String eseeId = str(r, "eseeid");
        boolean withShared = integer(r, "share_mode") == 1;
        boolean withStatus = !r.has("with_status") || r.get("with_status").getAsBoolean();
        boolean withTemp = r.has("with_temp") && r.get("with_temp").getAsBoolean();
        JsonArray list = new JsonArray();
        for (JsonObject device : mDevices) {
            long shareId = 0;
            long shareState = 0;
            if (!user.equals(str(device, "owner"))) {
                JsonObject share = share(device, user);
                if (share == null || !withShared) {
                    continue;
                }
                shareId = integer(share, "share_id");
                shareState = integer(share, "permission");
            }
            if ((!eseeId.isEmpty() && !eseeId.equals(str(device, "eseeid")))
                    || (!withTemp && device.has("temp") && device.get("temp").getAsBoolean())) {
                continue;
            }
            JsonObject row = publicDevice(device);
            row.addProperty("share_id", shareId);
            row.addProperty("share_state", shareState);
            if (!withStatus) {
                row.remove("status");
            }
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", list.size());
        reply.add("list", list);
        return reply;
    }

    /**
     * Adds a device to the account. A device known by its ID must be one the cloud knows (a seed
     * device, with no owner while nobody has added it); a device reached at an address and port
     * is new each time.
     */
    private JsonElement addDevice(JsonObject r) {
        String user = user(r);
        String eseeId = required(r, "eseeid");
        String port = str(r, "port");
        JsonObject device = null;
        for (JsonObject known : mDevices) {
            if (eseeId.equals(str(known, "eseeid")) && port.equals(str(known, "port"))) {
                if (!str(known, "owner").isEmpty()) {
                    throw user.equals(str(known, "owner"))
                            ? new ApiError(DEVICE_ALREADY_ADDED, "device already added")
                            : new ApiError(DEVICE_BOUND_ELSEWHERE, "device belongs to another account");
                }
                device = known;
            }
        }
        if (device == null && port.isEmpty()) {
            throw new ApiError(DEVICE_NOT_FOUND, "no such device");
        }
        if (device == null) {
            long id = 1;
            for (JsonObject known : mDevices) {
                id = Math.max(id, integer(known, "device_id") + 1);
            }
            device = new JsonObject();
            device.addProperty("device_id", id);
            device.addProperty("eseeid", eseeId);
            device.addProperty("status", 0);
            mDevices.add(device);
        }
        device.addProperty("owner", user);
        for (String key : new String[]{"nickname", "device_user", "device_password", "devicetype", "serial_id", "port"}) {
            if (r.has(key) && !r.get(key).isJsonNull()) {
                device.addProperty(key, str(r, key));
            }
        }
        device.addProperty("channel_count", Math.max(1, integer(r, "channel_count")));
        JsonObject reply = new JsonObject();
        reply.addProperty("device_id", integer(device, "device_id"));
        return reply;
    }

    private JsonElement deleteDevice(JsonObject r) {
        String user = user(r);
        long id = integer(r, "device_id");
        for (Iterator<JsonObject> it = mDevices.iterator(); it.hasNext(); ) {
            JsonObject device = it.next();
            if (integer(device, "device_id") != id) {
                continue;
            }
            if (user.equals(str(device, "owner"))) {
                it.remove();
                for (Iterator<JsonObject> s = mShares.iterator(); s.hasNext(); ) {
                    if (integer(s.next(), "device_id") == id) {
                        s.remove();
                    }
                }
                return null;
            }
            JsonObject share = share(device, user);
            if (share != null) {
                mShares.remove(share);
                return null;
            }
        }
        throw new ApiError(DEVICE_NOT_FOUND, "no such device");
    }

    private JsonElement modifyDevice(JsonObject r) {
        String user = user(r);
        long id = integer(r, "device_id");
        for (JsonObject device : mDevices) {
            if (integer(device, "device_id") == id && user.equals(str(device, "owner"))) {
                for (String key : new String[]{"nickname", "device_user", "device_password", "eseeid", "port"}) {
                    if (r.has(key) && !r.get(key).isJsonNull()) {
                        device.addProperty(key, str(r, key));
                    }
                }
                if (integer(r, "channel_count") >= 0 && r.has("channel_count")) {
                    device.addProperty("channel_count", integer(r, "channel_count"));
                }
                if (r.has("monopoly")) {
                    device.addProperty("monopoly", str(r, "monopoly"));
                }
                return null;
            }
        }
        throw new ApiError(DEVICE_NOT_FOUND, "no such device");
    }

    /**
     * Lends one of the account's devices to another account with the given rights (a bit mask,
     * 0 = all); lending it again changes the rights.
     */
    private JsonElement shareDevice(JsonObject r) {
        String user = user(r);
        String account = required(r, "account");
        JsonObject device = null;
        for (JsonObject d : mDevices) {
            if (integer(d, "device_id") == integer(r, "device_id") && user.equals(str(d, "owner"))) {
                device = d;
            }
        }
        if (device == null) {
            throw new ApiError(DEVICE_NOT_FOUND, "no such device");
        }
        if (account(account) == null || account.equals(user)) {
            throw new ApiError(NO_SUCH_ACCOUNT, "no such account");
        }
        JsonObject share = share(device, account);
        if (share == null) {
            long id = 1;
            for (JsonObject s : mShares) {
                id = Math.max(id, integer(s, "share_id") + 1);
            }
            share = new JsonObject();
            share.addProperty("share_id", id);
            share.addProperty("device_id", integer(device, "device_id"));
            share.addProperty("user", account);
            mShares.add(share);
        }
        share.addProperty("permission", integer(r, "permission"));
        JsonObject reply = new JsonObject();
        reply.addProperty("share_id", integer(share, "share_id"));
        return reply;
    }

    private JsonElement uploadDeviceModel(JsonObject r) {
        JsonObject device = device(str(r, "eseeid"));
        if (device != null) {
            device.addProperty("model", str(r, "model"));
        }
        return null;
    }

    private JsonElement getDeviceVersion(JsonArray ids) {
        JsonArray reply = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject device = device(id.getAsString());
            if (device != null && device.has("fwversion")) {
                JsonObject row = new JsonObject();
                row.addProperty("eseeid", id.getAsString());
                row.addProperty("fwversion", str(device, "fwversion"));
                reply.add(row);
            }
        }
        return reply;
    }

    private JsonElement checkFWVersion(JsonArray infos) {
        JsonArray reply = new JsonArray();
        for (JsonElement element : infos) {
            JsonObject info = element.getAsJsonObject();
            JsonObject newest = null;
            for (JsonObject firmware : mFirmwares) {
                if (str(firmware, "firmwareMagic").equals(str(info, "firmwareMagic"))
                        && (str(firmware, "odmNum").isEmpty() || str(firmware, "odmNum").equals(str(info, "odmNum")))
                        && (newest == null || compareVersions(str(firmware, "swVersion"), str(newest, "swVersion")) > 0)) {
                    newest = firmware;
                }
            }
            boolean newer = newest != null && compareVersions(str(newest, "swVersion"), str(info, "swVersion")) > 0;
            JsonObject row = new JsonObject();
            row.addProperty("deviceSN", str(info, "deviceSn"));
            row.addProperty("newFirmware", newer ? 1 : 0);
            row.addProperty("forceUpdate", newer && integer(newest, "force") == 1 ? 1 : 0);
            reply.add(row);
        }
        return reply;
    }

    private JsonElement getPushNodeServer(JsonObject r) {
        JsonArray list = new JsonArray();
        for (JsonElement id : r.has("eseeids") ? r.getAsJsonArray("eseeids") : new JsonArray()) {
            JsonObject device = device(id.getAsString());
            if (device != null) {
                JsonObject row = new JsonObject();
                row.addProperty("eseeid", id.getAsString());
                row.addProperty("pmnode", node(device));
                list.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    // ---- shares ----

    /** The shares of the account's devices and those of the devices lent to it. */
    private JsonElement getShareList(JsonObject r) {
        String user = user(r);
        JsonArray list = new JsonArray();
        for (JsonObject share : mShares) {
            for (JsonObject device : mDevices) {
                if (integer(device, "device_id") == integer(share, "device_id")
                        && (user.equals(str(device, "owner")) || user.equals(str(share, "user")))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("share_id", integer(share, "share_id"));
                    row.addProperty("eseeid", str(device, "eseeid"));
                    row.addProperty("nickname", str(device, "nickname"));
                    row.addProperty("owner", str(device, "owner"));
                    row.addProperty("user", str(share, "user"));
                    list.add(row);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    /** Ends a share; the device's owner and the account it is lent to may. */
    private JsonElement cancelShare(JsonObject r) {
        String user = user(r);
        for (JsonObject share : mShares) {
            if (integer(share, "share_id") != integer(r, "share_id")) {
                continue;
            }
            for (JsonObject device : mDevices) {
                if (integer(device, "device_id") == integer(share, "device_id")
                        && (user.equals(str(device, "owner")) || user.equals(str(share, "user")))) {
                    mShares.remove(share);
                    return null;
                }
            }
        }
        throw new ApiError(DEVICE_NOT_FOUND, "no such share");
    }

    // ---- alarm messages ----

    private JsonElement getAlertMessages(JsonObject r) {
        String user = user(r);
        String eseeId = str(r, "eseeid");
        Set<String> ids = new HashSet<>();
        for (JsonObject device : mDevices) {
            if (user.equals(str(device, "owner")) || share(device, user) != null) {
                ids.add(str(device, "eseeid"));
            }
        }
        if (!eseeId.isEmpty()) {
            if (!ids.contains(eseeId)) {
                throw new ApiError(DEVICE_NOT_FOUND, "no such device");
            }
            ids = Collections.singleton(eseeId);
        }
        JsonObject reply = page(messages(ids, str(r, "date"), "", 0, 0), r);
        for (JsonElement row : reply.getAsJsonArray("list")) {
            row.getAsJsonObject().addProperty("name", str(device(str(row.getAsJsonObject(), "eseeid")), "nickname"));
        }
        reply.addProperty("start", integer(r, "start"));
        reply.addProperty("sts_key_id", randomKey());
        reply.addProperty("sts_key_secret", randomKey());
        reply.addProperty("sts_token", randomKey());
        return reply;
    }

    private JsonElement getAlertMessagesWithPushNode(JsonObject r) {
        String eseeId = str(r, "eseeid");
        JsonObject device = device(eseeId);
        if (device == null) {
            throw new ApiError(DEVICE_NOT_FOUND, "no such device");
        }
        if (!node(device).equals(str(r, "pmnode"))) {
            throw new ApiError(WRONG_PUSH_NODE, "device is served by another node");
        }
        JsonObject reply = page(messages(Collections.singleton(eseeId), str(r, "date"), str(r, "alert_type"),
                integer(r, "start_time"), integer(r, "end_time")), r);
        reply.remove("list_count");
        JsonObject readToken = new JsonObject();
        readToken.addProperty("appReadId", randomKey());
        readToken.addProperty("appReadSecret", randomKey());
        readToken.addProperty("appReadToken", randomKey());
        reply.add("readToken", readToken);
        return reply;
    }

    /** Per device of the account: its messages of the day less those marked read. */
    private JsonElement getMessageCount(JsonObject r) {
        String user = user(r);
        String date = str(r, "date");
        JsonArray list = new JsonArray();
        for (JsonElement id : r.has("eseeids") ? r.getAsJsonArray("eseeids") : new JsonArray()) {
            String eseeId = id.getAsString();
            JsonObject device = device(eseeId);
            if (device == null || (!user.equals(str(device, "owner")) && share(device, user) == null)) {
                continue;
            }
            Integer read = mReadCounts.get(eseeId + "|" + date);
            int count = messages(Collections.singleton(eseeId), date, "", 0, 0).size() - (read == null ? 0 : read);
            JsonObject row = new JsonObject();
            row.addProperty("eseeid", eseeId);
            row.addProperty("count", Math.max(0, count));
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    private JsonElement updateMessageReadCount(JsonObject r) {
        String key = str(r, "eseeid") + "|" + str(r, "date");
        int count = (int) integer(r, "count");
        Integer read = mReadCounts.get(key);
        boolean total = r.has("total") && r.get("total").getAsBoolean();
        mReadCounts.put(key, total || read == null ? count : read + count);
        return null;
    }

    /**
     * Messages of the devices on the day "yyyy-MM-dd h" (h = hour offset from UTC), newest first;
     * type "" = any; from/to (seconds, 0 = unset) narrow the time.
     */
    private List<JsonObject> messages(Set<String> ids, String date, String type, long from, long to) {
        String[] parts = date.trim().split("\\s+");
        long dayStart;
        try {
            int offset = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            dayStart = LocalDate.parse(parts[0]).atStartOfDay(ZoneOffset.ofHours(offset)).toEpochSecond();
        } catch (RuntimeException e) {
            throw new ApiError(BAD_REQUEST, "bad date: " + date);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : mMessages) {
            long time = integer(message, "time");
            if (ids.contains(str(message, "eseeid")) && time >= dayStart && time < dayStart + 86400
                    && (type.isEmpty() || type.equals(str(message, "type")))
                    && (from <= 0 || time >= from) && (to <= 0 || time <= to)) {
                found.add(message);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(integer(b, "time"), integer(a, "time"));
            }
        });
        return found;
    }

    /** {count: all, list_count, list: the asked page}. */
    private static JsonObject page(List<JsonObject> all, JsonObject r) {
        int start = (int) Math.max(0, integer(r, "start"));
        int count = (int) Math.max(0, integer(r, "count"));
        JsonArray list = new JsonArray();
        for (int i = start; i < all.size() && i < start + count; i++) {
            list.add(all.get(i).deepCopy());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", all.size());
        reply.addProperty("list_count", list.size());
        reply.add("list", list);
        return reply;
    }

    // ---- cloud storage ----

    private JsonElement getCloudList(JsonObject r) {
        String user = user(r);
        Set<Long> ids = new HashSet<>();
        if (!str(r, "cloud_ids").trim().isEmpty()) {
            for (JsonElement id : new JsonParser().parse(str(r, "cloud_ids")).getAsJsonArray()) {
                ids.add(id.getAsLong());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject service : mServices) {
            if (user.equals(str(service, "owner")) && (ids.isEmpty() || ids.contains(integer(service, "cloud_id")))) {
                JsonObject row = service.deepCopy();
                row.remove("owner");
                list.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", list.size());
        reply.add("list", list);
        return reply;
    }

    private JsonElement getCloudTrialStatus(JsonObject r) {
        String user = user(r);
        JsonArray list = new JsonArray();
        for (JsonElement id : new JsonParser().parse(str(r, "eseeids")).getAsJsonArray()) {
            JsonObject device = visibleDevice(id.getAsString(), user);
            JsonObject row = new JsonObject();
            row.addProperty("eseeid", id.getAsString());
            row.addProperty("trial_status", device.has("trial_used") && device.get("trial_used").getAsBoolean() ? 1 : 0);
            row.addProperty("is_single", integer(device, "channel_count") <= 1);
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    private JsonElement getFreeGoods() {
        JsonArray list = new JsonArray();
        for (JsonObject goods : mGoods) {
            if (goods.has("free") && goods.get("free").getAsBoolean() && integer(goods, "goods_count") > 0) {
                list.add(goods);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    /**
     * Free goods become one cloud service per channel of the range, bound to the device; the
     * device's trial counts as used and one piece of the goods is gone.
     */
    private JsonElement addServiceByPromo(JsonObject r) {
        String user = user(r);
        JsonObject goods = null;
        for (JsonObject g : mGoods) {
            if (integer(g, "goods_id") == integer(r, "goods_id") && g.has("free") && g.get("free").getAsBoolean()
                    && integer(g, "goods_count") > 0) {
                goods = g;
            }
        }
        if (goods == null) {
            throw new ApiError(GOODS_UNAVAILABLE, "goods not available");
        }
        JsonObject device = visibleDevice(str(r, "eseeid"), user);
        if (device.has("trial_used") && device.get("trial_used").getAsBoolean()) {
            throw new ApiError(TRIAL_USED, "device has used its trial");
        }
        String models = str(goods, "spe_type_name");
        if (!models.isEmpty() && (str(r, "device_type").isEmpty() || !models.contains(str(r, "device_type")))) {
            throw new ApiError(GOODS_NOT_FOR_MODEL, "goods not for this model");
        }
        JsonArray channels = new JsonParser().parse(str(r, "range")).getAsJsonArray();
        for (JsonElement channel : channels) {
            for (JsonObject service : mServices) {
                JsonObject bind = service.has("bind_status") ? service.getAsJsonObject("bind_status") : new JsonObject();
                if (str(bind, "eseeid").equals(str(device, "eseeid")) && integer(bind, "channel") == channel.getAsInt()) {
                    throw new ApiError(CHANNEL_BOUND, "channel already has a service");
                }
            }
        }
        long nextId = 1;
        for (JsonObject service : mServices) {
            nextId = Math.max(nextId, integer(service, "cloud_id") + 1);
        }
        long now = now();
        JsonArray created = new JsonArray();
        for (JsonElement channel : channels) {
            JsonObject bind = new JsonObject();
            bind.addProperty("state", 1);
            bind.addProperty("eseeid", str(device, "eseeid"));
            bind.addProperty("channel", channel.getAsInt());
            bind.addProperty("dev_name", str(device, "nickname"));
            JsonObject service = new JsonObject();
            service.addProperty("cloud_id", nextId);
            service.addProperty("owner", user);
            service.addProperty("chal", channel.getAsInt());
            service.addProperty("cloud_video", integer(goods, "type_video"));
            service.addProperty("type_kind", integer(goods, "type_kind"));
            service.addProperty("cloud_name", str(goods, "goods_name"));
            service.addProperty("cloud_starttime", now);
            service.addProperty("cloud_endtime", now + Math.max(1, integer(goods, "days")) * 86400L);
            service.addProperty("order_id", 0);
            service.addProperty("cloud_switch", 1);
            service.addProperty("cloud_area", str(mStorage, "area"));
            service.add("bind_status", bind);
            mServices.add(service);
            JsonObject row = new JsonObject();
            row.addProperty("cloud_id", nextId);
            row.addProperty("chal", channel.getAsInt());
            created.add(row);
            nextId++;
        }
        goods.addProperty("goods_count", integer(goods, "goods_count") - 1);
        device.addProperty("trial_used", true);
        JsonObject reply = new JsonObject();
        reply.add("cloud_list", created);
        return reply;
    }

    // ---- goods on sale, orders, exchange codes, moving services ----

    private JsonElement getGoodsList() {
        JsonObject reply = new JsonObject();
        reply.add("list", goodsOnSale());
        return reply;
    }

    /** The goods with a price that are left. */
    private JsonArray goodsOnSale() {
        JsonArray list = new JsonArray();
        for (JsonObject goods : mGoods) {
            if (number(goods, "price") > 0 && integer(goods, "goods_count") > 0) {
                list.add(goods);
            }
        }
        return list;
    }

    /**
     * An order of count pieces of goods for a device channel (no eseeid = for no device yet), or
     * for the renewal of a service (cloud_id). It is made unpaid (status 0): no payment service
     * exists here, so nothing marks an order paid.
     */
    private JsonElement createOrder(JsonObject r) {
        String user = user(r);
        JsonObject goods = null;
        for (JsonElement g : goodsOnSale()) {
            if (integer(g.getAsJsonObject(), "goods_id") == integer(r, "goods_id")) {
                goods = g.getAsJsonObject();
            }
        }
        if (goods == null) {
            throw new ApiError(GOODS_UNAVAILABLE, "goods not available");
        }
        long count = integer(r, "count");
        if (count < 1) {
            throw new ApiError(BAD_REQUEST, "count must be at least 1");
        }
        if (!str(r, "eseeid").isEmpty()) {
            visibleDevice(str(r, "eseeid"), user);
        }
        if (integer(r, "cloud_id") > 0) {
            service(integer(r, "cloud_id"), user);
        }
        long id = 1000;
        for (JsonObject order : mOrders) {
            id = Math.max(id, integer(order, "order_id") + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id);
        order.addProperty("owner", user);
        order.addProperty("goods_id", integer(goods, "goods_id"));
        order.addProperty("goods_name", str(goods, "goods_name"));
        order.addProperty("price", number(goods, "price"));
        order.addProperty("count", count);
        order.addProperty("total", BigDecimal.valueOf(number(goods, "price")).multiply(BigDecimal.valueOf(count))
                .setScale(2, RoundingMode.HALF_UP));
        order.addProperty("eseeid", str(r, "eseeid"));
        order.addProperty("channel", integer(r, "channel"));
        order.addProperty("cloud_id", integer(r, "cloud_id"));
        order.addProperty("status", 0);
        order.addProperty("create_time", now());
        mOrders.add(order);
        return publicRow(order);
    }

    /** The account's orders, newest first; eseeid (and channel) narrow them to a device channel. */
    private JsonElement getOrderList(JsonObject r) {
        String user = user(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : mOrders) {
            if (user.equals(str(order, "owner")) && (str(r, "eseeid").isEmpty()
                    || str(r, "eseeid").equals(str(order, "eseeid")) && integer(r, "channel") == integer(order, "channel"))) {
                found.add(0, order);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject order : found) {
            list.add(publicRow(order));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", list.size());
        reply.add("list", list);
        return reply;
    }

    private JsonElement getOrderInfo(JsonObject r) {
        String user = user(r);
        for (JsonObject order : mOrders) {
            if (integer(order, "order_id") == integer(r, "order_id") && user.equals(str(order, "owner"))) {
                return publicRow(order);
            }
        }
        throw new ApiError(NOT_FOUND, "no such order");
    }

    /** Turns an unused code into a service of its goods that is bound to no device yet. */
    private JsonElement exchangeCode(JsonObject r) {
        String user = user(r);
        JsonObject code = null;
        for (JsonObject c : mCodes) {
            if (str(c, "code").equalsIgnoreCase(str(r, "code").trim())) {
                code = c;
            }
        }
        if (code == null) {
            throw new ApiError(CODE_INVALID, "no such code");
        }
        if (code.has("used") && code.get("used").getAsBoolean()) {
            throw new ApiError(CODE_USED, "code already used");
        }
        JsonObject goods = null;
        for (JsonObject g : mGoods) {
            if (integer(g, "goods_id") == integer(code, "goods_id")) {
                goods = g;
            }
        }
        if (goods == null) {
            throw new ApiError(GOODS_UNAVAILABLE, "goods not available");
        }
        long id = 1;
        for (JsonObject service : mServices) {
            id = Math.max(id, integer(service, "cloud_id") + 1);
        }
        JsonObject bind = new JsonObject();
        bind.addProperty("state", 0);
        JsonObject service = new JsonObject();
        service.addProperty("cloud_id", id);
        service.addProperty("owner", user);
        service.addProperty("cloud_video", integer(goods, "type_video"));
        service.addProperty("type_kind", integer(goods, "type_kind"));
        service.addProperty("cloud_name", str(goods, "goods_name"));
        service.addProperty("cloud_starttime", now());
        service.addProperty("cloud_endtime", now() + Math.max(1, integer(goods, "days")) * 86400L);
        service.addProperty("cloud_switch", 1);
        service.addProperty("cloud_area", str(mStorage, "area"));
        service.add("bind_status", bind);
        mServices.add(service);
        code.addProperty("used", true);
        JsonObject reply = new JsonObject();
        reply.addProperty("cloud_id", id);
        return reply;
    }

    /**
     * Binds a service of the account to a channel of a device it sees, away from the device it was
     * on (if any); a channel keeps one service that has not ended.
     */
    private JsonElement rebindService(JsonObject r) {
        String user = user(r);
        JsonObject service = service(integer(r, "cloud_id"), user);
        JsonObject device = visibleDevice(str(r, "eseeid"), user);
        long channel = integer(r, "channel");
        for (JsonObject other : mServices) {
            JsonObject bind = other.has("bind_status") ? other.getAsJsonObject("bind_status") : new JsonObject();
            if (other != service && str(bind, "eseeid").equals(str(device, "eseeid"))
                    && integer(bind, "channel") == channel && integer(other, "cloud_endtime") >= now()) {
                throw new ApiError(CHANNEL_BOUND, "channel already has a service");
            }
        }
        JsonObject bind = new JsonObject();
        bind.addProperty("state", 1);
        bind.addProperty("eseeid", str(device, "eseeid"));
        bind.addProperty("channel", channel);
        bind.addProperty("dev_name", str(device, "nickname"));
        service.add("bind_status", bind);
        service.addProperty("chal", channel);
        return null;
    }

    /** Turns the upload of a device channel's services on (open) or off. */
    private JsonElement setCloudSwitch(JsonObject r) {
        String user = user(r);
        boolean found = false;
        for (JsonObject service : mServices) {
            JsonObject bind = service.has("bind_status") ? service.getAsJsonObject("bind_status") : new JsonObject();
            if (user.equals(str(service, "owner")) && str(bind, "eseeid").equals(str(r, "eseeid"))
                    && integer(bind, "channel") == integer(r, "channel")) {
                service.addProperty("cloud_switch", r.get("open").getAsBoolean() ? 1 : 0);
                found = true;
            }
        }
        if (!found) {
            throw new ApiError(SERVICE_NOT_FOUND, "no service on this channel");
        }
        return null;
    }

    /** Keeps a user's feedback (printed, as the server has no one to hand it to). */
    private JsonElement feedback(JsonObject r) {
        JsonObject note = new JsonObject();
        note.addProperty("user", user(r));
        note.addProperty("content", required(r, "content"));
        note.addProperty("contact", str(r, "contact"));
        note.addProperty("time", now());
        mFeedback.add(note);
        System.out.println("[cloudserver] feedback: " + note);
        return null;
    }

    /**
     * The store's web page: the goods on sale, each a link cloudstore://order?goods_id=N that the
     * app's store screen takes up, and the links to the account's services (cloudstore://services)
     * and to redeeming a code (cloudstore://exchange). query: tag (4 = renewal), eseeid, channel.
     */
    synchronized String storePage(Map<String, String> query) {
        StringBuilder html = new StringBuilder("<html><body><h3>")
                .append("4".equals(query.get("tag")) ? "Renew cloud storage" : "Cloud storage").append("</h3>");
        if (query.get("eseeid") != null && !query.get("eseeid").isEmpty()) {
            html.append("<p>Device ").append(escape(query.get("eseeid"))).append(", channel ")
                    .append(Integer.parseInt(query.get("channel")) + 1).append("</p>");
        }
        html.append("<ul>");
        for (JsonElement element : goodsOnSale()) {
            JsonObject goods = element.getAsJsonObject();
            html.append("<li><a href=\"cloudstore://order?goods_id=").append(integer(goods, "goods_id")).append("\">")
                    .append(escape(str(goods, "goods_name"))).append("</a> ")
                    .append(BigDecimal.valueOf(number(goods, "price")).setScale(2, RoundingMode.HALF_UP))
                    .append("</li>");
        }
        return html.append("</ul><p><a href=\"cloudstore://services\">My cloud services</a></p>")
                .append("<p><a href=\"cloudstore://exchange\">Redeem a code</a></p></body></html>").toString();
    }

    /**
     * Per channel of a device the account sees: 0 when a service of another account is switched
     * on for it, else 1.
     */
    private JsonElement getChannelStatus(JsonObject r) {
        String user = user(r);
        JsonObject device = visibleDevice(str(r, "eseeid"), user);
        JsonArray list = new JsonArray();
        for (int channel = 0; channel < Math.max(1, integer(device, "channel_count")); channel++) {
            int status = 1;
            for (JsonObject service : mServices) {
                JsonObject bind = service.has("bind_status") ? service.getAsJsonObject("bind_status") : new JsonObject();
                if (str(bind, "eseeid").equals(str(device, "eseeid")) && integer(bind, "channel") == channel
                        && integer(bind, "state") == 1 && !user.equals(str(service, "owner"))) {
                    status = 0;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("channel", channel);
            row.addProperty("status", status);
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    /** Switches on the account's services bound to the device's channels. */
    private JsonElement bindDevice(JsonObject r) {
        String user = user(r);
        JsonObject device = visibleDevice(str(r, "eseeid"), user);
        for (JsonElement channel : new JsonParser().parse(str(r, "channels")).getAsJsonArray()) {
            JsonObject found = null;
            for (JsonObject service : mServices) {
                JsonObject bind = service.has("bind_status") ? service.getAsJsonObject("bind_status") : new JsonObject();
                if (str(bind, "eseeid").equals(str(device, "eseeid")) && integer(bind, "channel") == channel.getAsInt()) {
                    if (!user.equals(str(service, "owner"))) {
                        throw new ApiError(CHANNEL_BOUND, "channel already has a service");
                    }
                    found = bind;
                }
            }
            if (found == null) {
                throw new ApiError(NOT_FOUND, "no service for channel " + channel);
            }
            found.addProperty("state", 1);
        }
        return null;
    }

    private JsonElement customApp(JsonObject r) {
        JsonObject app = app(str(r, "app_bundle"));
        JsonObject reply = new JsonObject();
        reply.addProperty("custom_display", app == null ? "" : str(app, "custom_display"));
        reply.addProperty("IOT4G", app == null ? 0 : integer(app, "IOT4G"));
        return reply;
    }

    private JsonElement getStsToken(JsonObject r) {
        JsonObject device = visibleDevice(str(r, "key"), user(r));
        JsonArray channels = new JsonArray();
        for (JsonElement channel : new JsonParser().parse(str(r, "channels")).getAsJsonArray()) {
            JsonObject sts = new JsonObject();
            String token = randomKey();
            sts.addProperty("AccessKeyId", randomKey());
            sts.addProperty("AccessKeySecret", randomKey());
            sts.addProperty("SecurityToken", token);
            sts.addProperty("Endpoint", str(mStorage, "endpoint"));
            sts.addProperty("Bucket", str(mStorage, "bucket"));
            sts.addProperty("Channel", channel.getAsInt());
            sts.addProperty("Prefix", 0);
            sts.addProperty("type", 0);
            sts.addProperty("Expiration", now() + STS_SECONDS);
            sts.addProperty("type_area", str(device, "eseeid"));
            channels.add(sts);
            JsonObject grant = new JsonObject();
            grant.addProperty("eseeid", str(device, "eseeid"));
            grant.addProperty("channel", channel.getAsInt());
            grant.addProperty("expires", now() + STS_SECONDS);
            mStorageTokens.put(token, grant);
        }
        JsonObject entry = new JsonObject();
        entry.add("channel", channels);
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    // ---- cloud storage: the recordings' playlists and segments ----

    /** Whether a request for this host (its Host header) goes to the storage's endpoint. */
    boolean isStorageHost(String host) {
        return !str(mStorage, "endpoint").isEmpty() && URI.create(str(mStorage, "endpoint")).getHost().equals(host);
    }

    /**
     * A GET on the storage (OSS's REST form): an empty key lists the keys under the prefix (a
     * ListBucketResult), else the object. The storage token must be one that getStsToken gave for
     * the device and channel of the keys ("&lt;eseeid&gt;/&lt;channel&gt;/"). A recording lies under
     * "&lt;eseeid&gt;/&lt;channel&gt;/&lt;day yyyyMMdd&gt;/": "m3u8/&lt;start yyyyMMddHHmmss&gt;_&lt;seconds&gt;.m3u8"
     * and its segments "ts/&lt;start&gt;_&lt;n&gt;.ts".
     */
    synchronized byte[] storage(String key, String prefix, String token) {
        String area = key.isEmpty() ? (prefix == null ? "" : prefix) : key;
        JsonObject grant = token == null ? null : mStorageTokens.get(token);
        // Access here rests on the token alone, its expiry and the key prefix; OSS also checks the
        // request's signature, made with the AccessKeySecret, which this stub never looks at.
        if (grant == null || integer(grant, "expires") < now()
                || !area.startsWith(str(grant, "eseeid") + "/" + integer(grant, "channel") + "/")) {
            throw new ApiError(BAD_TOKEN, "access denied");
        }
        if (key.isEmpty()) {
            // This stub always lists every matching key in one reply, with MaxKeys fixed at 1000
            // and IsTruncated false, and each Contents entry has only Key, LastModified and Size;
            // OSS honours max-keys and marker, truncates longer listings and also sends ETag and
            // StorageClass.
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>")
                    .append(escape(str(mStorage, "bucket"))).append("</Name><Prefix>").append(escape(area))
                    .append("</Prefix><MaxKeys>1000</MaxKeys><IsTruncated>false</IsTruncated>");
            for (JsonObject record : servedRecords()) {
                List<String> names = recordKeys(record);
                for (int i = 0; i < names.size(); i++) {
                    if (names.get(i).startsWith(area)) {
                        int size = i == 0 ? playlist(record).length() : segment(record, i - 1).length;
                        xml.append("<Contents><Key>").append(escape(names.get(i))).append("</Key><LastModified>")
                                .append(Instant.ofEpochSecond(integer(record, "start"))).append("</LastModified><Size>")
                                .append(size).append("</Size></Contents>");
                    }
                }
            }
            return xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8);
        }
        for (JsonObject record : servedRecords()) {
            List<String> names = recordKeys(record);
            int index = names.indexOf(key);
            if (index == 0) {
                return playlist(record).getBytes(StandardCharsets.UTF_8);
            } else if (index > 0) {
                return segment(record, index - 1);
            }
        }
        throw new ApiError(NOT_FOUND, "object is not exists");
    }

    /** The recordings of channels whose service has not ended. */
    private List<JsonObject> servedRecords() {
        List<JsonObject> served = new ArrayList<>();
        for (JsonObject record : mRecords) {
            for (JsonObject service : mServices) {
                JsonObject bind = service.has("bind_status") ? service.getAsJsonObject("bind_status") : new JsonObject();
                if (str(bind, "eseeid").equals(str(record, "eseeid")) && integer(bind, "channel") == integer(record, "channel")
                        && integer(service, "cloud_endtime") > now()) {
                    served.add(record);
                    break;
                }
            }
        }
        return served;
    }

    /** The playlist's key, then its segments' keys. */
    private static List<String> recordKeys(JsonObject record) {
        String start = stamp(integer(record, "start"));
        String dir = str(record, "eseeid") + "/" + integer(record, "channel") + "/" + start.substring(0, 8) + "/";
        List<String> keys = new ArrayList<>();
        keys.add(dir + "m3u8/" + start + "_" + integer(record, "duration") + ".m3u8");
        for (int i = 0; i * SEGMENT_SECONDS < integer(record, "duration"); i++) {
            keys.add(dir + "ts/" + start + "_" + i + ".ts");
        }
        return keys;
    }

    private static String playlist(JsonObject record) {
        List<String> keys = recordKeys(record);
        long duration = integer(record, "duration");
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 1; i < keys.size(); i++) {
            long seconds = Math.min(SEGMENT_SECONDS, duration - (i - 1) * SEGMENT_SECONDS);
            m3u8.append("#EXTINF:").append(seconds).append(".0,\n../ts/")
                    .append(keys.get(i).substring(keys.get(i).lastIndexOf('/') + 1)).append('\n');
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    /** One 188-byte MPEG-TS packet per second of the segment, its payload naming the recording's second. */
    private static byte[] segment(JsonObject record, int index) {
        long from = integer(record, "start") + (long) index * SEGMENT_SECONDS;
        long to = Math.min(from + SEGMENT_SECONDS, integer(record, "start") + integer(record, "duration"));
        byte[] bytes = new byte[(int) (to - from) * 188];
        Arrays.fill(bytes, (byte) 0xFF);
        for (long second = from; second < to; second++) {
            int offset = (int) (second - from) * 188;
            bytes[offset] = 0x47;
            bytes[offset + 1] = 0x01;
            bytes[offset + 2] = 0x00;
            bytes[offset + 3] = 0x10;
            byte[] text = (str(record, "eseeid") + " ch" + integer(record, "channel") + " cloud " + stamp(second))
                    .getBytes(StandardCharsets.UTF_8);
            System.arraycopy(text, 0, bytes, offset + 4, text.length);
        }
        return bytes;
    }

    /** UTC seconds as yyyyMMddHHmmss. */
    private static String stamp(long seconds) {
        return DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(seconds));
    }

    // ---- 4G SIM cards (replies carry an "ack": 200 done, 404 no such card, 400 not possible) ----

    private JsonElement getMobileTraffic(JsonObject r) {
        JsonObject sim = sim(r);
        if (sim == null) {
            return ack(404);
        }
        JsonObject data = sim.deepCopy();
        data.remove("packages");
        data.addProperty("notUsedFlow", Math.max(0, number(sim, "totalFlow") - number(sim, "usedFlow")));
        JsonObject reply = ack(200);
        reply.add("data", data);
        return reply;
    }

    private JsonElement getPackageList(JsonObject r) {
        JsonObject sim = sim(r);
        if (sim == null) {
            return ack(404);
        }
        JsonObject reply = ack(200);
        reply.add("data", sim.has("packages") ? sim.get("packages") : new JsonArray());
        return reply;
    }

    private JsonElement unLockCard(JsonObject r) {
        JsonObject sim = sim(r);
        if (sim == null) {
            return ack(404);
        }
        if (integer(sim, "cardStatus") != 3) {
            return ack(400);
        }
        sim.addProperty("cardStatus", 1);
        return ack(200);
    }

    private JsonElement getRechargeList(JsonObject r) {
        if (sim(r) == null) {
            return ack(404);
        }
        JsonArray list = new JsonArray();
        for (JsonObject recharge : mRecharges) {
            list.add(recharge);
        }
        JsonObject reply = ack(200);
        reply.add("data", list);
        return reply;
    }

    /** A recharge is a purchase: the stand-in takes no payment, so it answers unpaid. */
    private JsonElement recharge(JsonObject r) {
        if (sim(r) == null) {
            return ack(404);
        }
        for (JsonObject recharge : mRecharges) {
            if (integer(recharge, "package_id") == integer(r, "package_id")) {
                JsonObject reply = ack(200);
                reply.addProperty("paid", 0);
                return reply;
            }
        }
        return ack(400);
    }

    private JsonElement getOtherCardImg(JsonObject r) {
        JsonObject app = app(str(r, "app_bundle"));
        JsonObject reply = new JsonObject();
        reply.addProperty("img_url", app == null ? "" : str(app, "other_card_img"));
        return reply;
    }

    private JsonObject sim(JsonObject r) {
        String iccid = str(r, "iccid");
        for (JsonObject sim : mSims) {
            if (iccid.isEmpty() ? str(r, "eseeid").equals(str(sim, "eseeid")) : iccid.equals(str(sim, "iccid"))) {
                return sim;
            }
        }
        return null;
    }

    private static JsonObject ack(int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", code);
        return reply;
    }

    // ---- lookups ----

    /** The account of a valid token. */
    private String user(JsonObject r) {
        JsonObject session = mSessions.get(str(r, "access_token"));
        if (session == null || integer(session, "expires") < now()) {
            throw new ApiError(BAD_TOKEN, "not logged in");
        }
        return str(session, "user");
    }

    private JsonObject account(String user) {
        for (JsonObject account : mAccounts) {
            if (str(account, "user").equals(user)) {
                return account;
            }
        }
        return null;
    }

    private JsonObject device(String eseeId) {
        for (JsonObject device : mDevices) {
            if (str(device, "eseeid").equals(eseeId)) {
                return device;
            }
        }
        return null;
    }

    /** A device the account owns or has been lent. */
    private JsonObject visibleDevice(String eseeId, String user) {
        JsonObject device = device(eseeId);
        if (device == null || (!user.equals(str(device, "owner")) && share(device, user) == null)) {
            throw new ApiError(DEVICE_NOT_FOUND, "no such device");
        }
        return device;
    }

    /** A service of the account. */
    private JsonObject service(long cloudId, String user) {
        for (JsonObject service : mServices) {
            if (integer(service, "cloud_id") == cloudId && user.equals(str(service, "owner"))) {
                return service;
            }
        }
        throw new ApiError(SERVICE_NOT_FOUND, "no such service");
    }

    private JsonObject share(JsonObject device, String user) {
        for (JsonObject share : mShares) {
            if (integer(share, "device_id") == integer(device, "device_id") && user.equals(str(share, "user"))) {
                return share;
            }
        }
        return null;
    }

    private JsonObject app(String bundle) {
        for (JsonObject app : mApps) {
            if (str(app, "app_bundle").equals(bundle)) {
                return app;
            }
        }
        return null;
    }

    private static String node(JsonObject device) {
        return device.has("pmnode") ? str(device, "pmnode") : DEFAULT_NODE;
    }

    /** A row without its owner. */
    private static JsonObject publicRow(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("owner");
        return copy;
    }

    /** A device row as the app sees it (without the server's own fields). */
    private static JsonObject publicDevice(JsonObject device) {
        JsonObject row = device.deepCopy();
        for (String key : new String[]{"owner", "fwversion", "pmnode", "trial_used", "model"}) {
            row.remove(key);
        }
        return row;
    }

    // ---- JSON helpers ----

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (seed.has(name)) {
            for (JsonElement element : seed.getAsJsonArray(name)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject obj(JsonElement request) {
        if (!request.isJsonObject()) {
            throw new ApiError(BAD_REQUEST, "JSON object expected");
        }
        return request.getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String required(JsonObject o, String key) {
        String value = str(o, key);
        if (value.isEmpty()) {
            throw new ApiError(BAD_REQUEST, key + " missing");
        }
        return value;
    }

    private static long integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? (p.getAsBoolean() ? 1 : 0) : (long) p.getAsDouble();
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private String randomKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
