/*
 * Stand-in for the vendor's camera SDK (com.app.jagles: native P2P connection, GL video view,
 * device settings, SD-card recordings). The SDK cannot be had; this package replaces it with
 * plain Java that behaves like a few cameras.
 */
package com.app.jagles;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * The cameras behind the stand-in SDK and their connections. A camera is known by its connect
 * key, user and password; it holds a settings document in the SDK's remote JSON protocol
 * ({"Version", "IPCam": {...}, ...}) and the recordings on its SD card. The list is read once
 * from the JSON file named by the system property {@value #PROPERTY}, else from the asset
 * {@value #ASSET}; {@link #register(String)} adds cameras (tests). Results go out the way the
 * SDK sends them: LocalBroadcastManager broadcasts, and listener calls on the main thread.
 *
 * <p>A list entry: {"connectKey": "...", "user": "admin", "password": "...", "online": true,
 * "settings": {...}, "records": [{"channel": 0, "start": seconds, "end": seconds, "type": 1}],
 * "lan": {"ip": "...", "port": 10000}, "unpaired": true, "wifi": [{"ssid": "...", "password": "..."}]}.
 * "lan" puts the camera on the phone's LAN; an "unpaired" camera is on no network until it is
 * given one of the Wi-Fi networks ("wifi") it reaches (see {@link #handOverWifi}).
 * A recording may instead be given by "ago" (its start, in seconds before the list was read)
 * and "length" (seconds): a camera that keeps recording, whose card holds the recent alarms.
 * "demo": true (with "name" and "channels") makes the camera a public demo camera.
 */
public final class StandInCameras {

    /** System property naming a JSON file with the camera list (an array of entries). */
    public static final String PROPERTY = "jagles.cameras";

    /** Asset with the camera list used when the property is not set. */
    public static final String ASSET = "jagles_cameras.json";

    /** Size of the video every stand-in camera streams. */
    public static final int FRAME_WIDTH = 1280;
    public static final int FRAME_HEIGHT = 720;

    /** Reply to a "set" the camera accepted. */
    private static final String SUCCESS = "{\"option\":\"success\"}";

    /** Reply to a request whose credentials the camera refused. */
    private static final String AUTH_FAILED = "{\"option\":\"failed\",\"error\":\"Authorization failed\"}";

    /** Magic number ("rend", 1919250020) of the voice-upload acknowledgements. */
    private static final int RESEND_MAGIC = 0x72656e64;

    private static final String TAG = "StandInCameras";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static final Map<String, Camera> CAMERAS = new HashMap<>();

    /** Live connections: connect key (or stream URL) to render index to connection context. */
    private static final Map<String, TreeMap<Integer, Long>> CONNECTIONS = new HashMap<>();

    /** Last connect state sent for each key. */
    private static final Map<String, Integer> STATES = new HashMap<>();

    /** OSD settings of a connection ("key#index"): time zone in hundredths of an hour, format. */
    private static final Map<String, Integer> TIME_ZONES = new HashMap<>();
    private static final Map<String, Integer> OSD_FORMATS = new HashMap<>();

    /** Time a camera takes to join the Wi-Fi it was given. */
    private static final long JOIN_MILLIS = 3000;

    private static boolean sLoaded;
    private static long sNextContext = 1;

    private StandInCameras() {
    }

    /** Adds cameras (one entry or an array of entries); a camera with the same key is replaced. */
    public static synchronized void register(String json) {
        load();
        JsonElement element = new JsonParser().parse(json);
        if (element.isJsonArray()) {
            for (JsonElement entry : element.getAsJsonArray()) {
                add(entry.getAsJsonObject());
            }
        } else {
            add(element.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- connections

    /**
     * Connects a render slot: sends state 0 (connecting), then 6 (connected), 10 (wrong user or
     * password) or 2 (failed: the camera is offline or unknown); a failed attempt drops the
     * slot's earlier connection. The verify string is "user:password"; empty means "admin" with
     * no password.
     */
    public static synchronized void connect(String key, String verify, int index) {
        sendConnectState(key, 0, index);
        Camera camera = camera(key);
        String[] credentials = credentials(verify);
        int state;
        if (camera == null || !camera.online) {
            state = 2;
        } else if (!camera.accepts(credentials[0], credentials[1])) {
            state = 10;
        } else {
            state = 6;
        }
        if (state == 6) {
            open(key, index);
        } else {
            disconnect(key, index);
        }
        STATES.put(key, state);
        sendConnectState(key, state, index);
    }

    /** Opens a connection context for a key or stream URL, keeping an existing one. */
    public static synchronized long open(String key, int index) {
        TreeMap<Integer, Long> slots = CONNECTIONS.get(key);
        if (slots == null) {
            slots = new TreeMap<>();
            CONNECTIONS.put(key, slots);
        }
        Long context = slots.get(index);
        if (context == null) {
            context = sNextContext++;
            slots.put(index, context);
        }
        return context;
    }

    /** Drops one render slot; the key's state is forgotten when its last slot goes. */
    public static synchronized void disconnect(String key, int index) {
        TreeMap<Integer, Long> slots = CONNECTIONS.get(key);
        if (slots != null) {
            slots.remove(index);
            if (slots.isEmpty()) {
                CONNECTIONS.remove(key);
                STATES.remove(key);
            }
        }
    }

    /** The last connect state of a key, -1 when it has none. */
    public static synchronized int state(String key) {
        Integer state = STATES.get(key);
        return state == null ? -1 : state;
    }

    /** The context of a connected render slot, 0 when the slot is not connected. */
    public static synchronized long context(String key, int index) {
        TreeMap<Integer, Long> slots = CONNECTIONS.get(key);
        Long context = slots == null ? null : slots.get(index);
        return context == null ? 0 : context;
    }

    /** The contexts of all connected slots of a key, by render index. */
    public static synchronized long[] contexts(String key) {
        TreeMap<Integer, Long> slots = CONNECTIONS.get(key);
        if (slots == null) {
            return new long[0];
        }
        long[] contexts = new long[slots.size()];
        int i = 0;
        for (Long context : slots.values()) {
            contexts[i++] = context;
        }
        return contexts;
    }

    public static synchronized boolean isConnected(String key, int index) {
        return context(key, index) != 0;
    }

    public static synchronized boolean isConnected(String key) {
        return CONNECTIONS.containsKey(key);
    }

    // ---------------------------------------------------------------- settings

    /**
     * Builds a request of the remote JSON protocol: Version, Method, Authorization and, when
     * given, the IPCam part.
     */
    public static String buildRequest(String method, String verify, String user, String password, JsonObject ipCam) {
        JsonObject request = new JsonObject();
        request.addProperty("Version", "1.0.0");
        request.addProperty("Method", method);
        request.add("Authorization", authorization(verify, user, password));
        if (ipCam != null) {
            request.add("IPCam", ipCam);
        }
        return request.toString();
    }

    /**
     * Handles a request that came over a connection of the key: a "set" is merged into the
     * camera's document and answered with {@link #SUCCESS}; anything else is a "get", answered
     * with the whole document. Bad credentials get {@link #AUTH_FAILED}. Nothing answers when the
     * key has no connection. The reply is a "ja_result_remote_data" broadcast.
     */
    public static synchronized void request(String key, int index, String json) {
        Camera camera = camera(key);
        if (camera == null || !isConnected(key)) {
            return;
        }
        JsonObject request = new JsonParser().parse(json).getAsJsonObject();
        JsonObject auth = request.has("Authorization") ? request.getAsJsonObject("Authorization") : new JsonObject();
        String user = string(auth, "username");
        String[] credentials = user.isEmpty() ? credentials(string(auth, "Verify")) : new String[]{user, string(auth, "password")};
        String reply;
        String settingsAlone = null;
        if (!camera.accepts(credentials[0], credentials[1])) {
            reply = AUTH_FAILED;
        } else if ("set".equals(string(request, "Method"))) {
            for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
                String name = entry.getKey();
                if (!name.equals("Version") && !name.equals("Method") && !name.equals("Authorization")) {
                    merge(camera.settings, name, entry.getValue());
                }
            }
            reply = SUCCESS;
        } else {
            JsonObject answer = camera.settings.deepCopy();
            JsonObject ipCam = request.has("IPCam") ? request.getAsJsonObject("IPCam") : null;
            if (ipCam != null && ipCam.has("RecordInfo") && answer.has("IPCam")) {
                answer.getAsJsonObject("IPCam").add("RecordInfo", camera.recordInfo(ipCam.getAsJsonObject("RecordInfo")));
            }
            answer.addProperty("Method", "get");
            answer.add("Authorization", authorization("", credentials[0], credentials[1]));
            reply = answer.toString();
            // a gateway answers with its channels' status, then again with its settings alone
            JsonObject gateway = answer.getAsJsonObject("IPCam");
            if (gateway != null && gateway.has("ChannelManager") && gateway.remove("ChannelStatus") != null) {
                settingsAlone = answer.toString();
            }
        }
        sendRemoteData(key, index, reply);
        if (settingsAlone != null) {
            sendRemoteData(key, index, settingsAlone);
        }
    }

    /**
     * Restarts the camera, first restoring its factory settings and password when asked; answers
     * like a "set".
     */
    public static synchronized void restart(String key, int index, String user, String password, boolean factoryReset) {
        Camera camera = camera(key);
        if (camera == null || !isConnected(key)) {
            return;
        }
        if (!camera.accepts(user, password)) {
            sendRemoteData(key, index, AUTH_FAILED);
            return;
        }
        if (factoryReset) {
            camera.settings = camera.factory.getAsJsonObject("settings").deepCopy();
            camera.password = string(camera.factory, "password");
        }
        sendRemoteData(key, index, SUCCESS);
    }

    /**
     * Formats the camera's SD card (IPCam.TfcardManager): all its space is free again and its
     * recordings are gone. A camera without a card answers a failure.
     */
    public static synchronized void formatCard(String key, int index, String user, String password) {
        Camera camera = camera(key);
        if (camera == null || !isConnected(key)) {
            return;
        }
        JsonObject ipCam = camera.settings.getAsJsonObject("IPCam");
        JsonObject card = ipCam == null ? null : ipCam.getAsJsonObject("TfcardManager");
        if (!camera.accepts(user, password)) {
            sendRemoteData(key, index, AUTH_FAILED);
        } else if (card == null || "none".equals(string(card, "Status"))) {
            sendRemoteData(key, index, "{\"option\":\"failed\",\"error\":\"no card\"}");
        } else {
            card.addProperty("Status", "ok");
            card.add("LeaveSpacesize", card.get("TotalSpacesize"));
            camera.records.clear();
            sendRemoteData(key, index, SUCCESS);
        }
    }

    /**
     * Answers with the Wi-Fi networks the camera reaches: {"WifiList": [{"SSID"}]}.
     */
    public static synchronized void scanWifi(String key, int index, String user, String password) {
        Camera camera = camera(key);
        if (camera == null || !isConnected(key)) {
            return;
        }
        if (!camera.accepts(user, password)) {
            sendRemoteData(key, index, AUTH_FAILED);
            return;
        }
        JsonArray list = new JsonArray();
        for (String[] network : camera.wifi) {
            JsonObject item = new JsonObject();
            item.addProperty("SSID", network[0]);
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("WifiList", list);
        sendRemoteData(key, index, reply.toString());
    }

    /**
     * Joins the camera to a network it sees when the network's password is right; the network
     * becomes IPCam.WirelessManager.SSID. Answers like a "set".
     */
    public static synchronized void joinWifi(String key, int index, String user, String password, String ssid,
                                             String wifiPassword) {
        Camera camera = camera(key);
        if (camera == null || !isConnected(key)) {
            return;
        }
        if (!camera.accepts(user, password)) {
            sendRemoteData(key, index, AUTH_FAILED);
            return;
        }
        if (camera.reaches(ssid, wifiPassword)) {
            JsonObject ipCam = camera.settings.getAsJsonObject("IPCam");
            if (ipCam != null && ipCam.has("WirelessManager")) {
                ipCam.getAsJsonObject("WirelessManager").addProperty("SSID", ssid);
            }
            sendRemoteData(key, index, SUCCESS);
            return;
        }
        sendRemoteData(key, index, "{\"option\":\"failed\",\"error\":\"cannot join " + ssid + "\"}");
    }

    /** Changes the camera's password when the old one is right; answers like a "set". */
    public static synchronized void changePassword(String key, int index, String user, String oldPassword, String newPassword) {
        Camera camera = camera(key);
        if (camera == null || !isConnected(key)) {
            return;
        }
        if (camera.accepts(user, oldPassword)) {
            camera.password = newPassword == null ? "" : newPassword;
            sendRemoteData(key, index, SUCCESS);
        } else {
            sendRemoteData(key, index, AUTH_FAILED);
        }
    }

    // ---------------------------------------------------------------- PTZ

    /**
     * Runs a PTZ command on a camera's channel (see JAConnector.CtrlPtz); a move goes on until
     * ptzStop, at least one step, more the longer and faster it runs.
     */
    public static synchronized void ptz(String key, int channel, int action, int speed) {
        Camera camera = camera(key);
        if (camera == null) {
            return;
        }
        Ptz ptz = camera.ptz(channel);
        ptz.settle();
        if (action == 8 || action == 15) {
            ptz.cruising = action == 8;
        } else {
            ptz.action = action;
            ptz.speed = Math.max(1, speed);
            ptz.since = SystemClock.uptimeMillis();
        }
    }

    public static synchronized void ptzStop(String key, int channel) {
        Camera camera = camera(key);
        if (camera != null) {
            camera.ptz(channel).settle();
        }
    }

    /** Saves (0), goes to (1) or deletes (2) a preset position of a camera's channel. */
    public static synchronized void ptzPreset(String key, int channel, int action, int preset) {
        Camera camera = camera(key);
        if (camera == null) {
            return;
        }
        Ptz ptz = camera.ptz(channel);
        ptz.settle();
        if (action == 0) {
            ptz.presets.put(preset, ptz.position.clone());
        } else if (action == 1 && ptz.presets.containsKey(preset)) {
            ptz.position = ptz.presets.get(preset).clone();
        } else if (action == 2) {
            ptz.presets.remove(preset);
        }
    }

    /** "  P.. T.. Z.." of a channel that has been moved, with " cruise" while it cruises; else "". */
    public static synchronized String ptzText(String key, int channel) {
        Camera camera = camera(key);
        Ptz ptz = camera == null ? null : camera.ptzs.get(channel);
        if (ptz == null) {
            return "";
        }
        int[] p = ptz.position;
        return "  P" + p[0] + " T" + p[1] + " Z" + p[2] + (ptz.cruising ? " cruise" : "");
    }

    // ---------------------------------------------------------------- SD card, voice, OSD

    /**
     * The recordings of a channel that overlap [start, end] (seconds), each {start, end, type},
     * by start time; one that goes on is recorded up to now.
     */
    public static synchronized List<int[]> records(String key, int channel, int start, int end) {
        List<int[]> found = new ArrayList<>();
        Camera camera = camera(key);
        if (camera == null) {
            return found;
        }
        int now = (int) (System.currentTimeMillis() / 1000);
        for (int[] record : camera.records) {
            int recorded = Math.min(record[2], now);
            if (record[0] == channel && record[1] <= end && recorded >= start && recorded > record[1]) {
                found.add(new int[]{record[1], recorded, record[3]});
            }
        }
        Collections.sort(found, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return Integer.compare(a[0], b[0]);
            }
        });
        return found;
    }

    /**
     * The bytes of a channel's recordings between start and end (seconds), up to now: one 188-byte
     * MPEG-TS packet per recorded second, its payload naming the camera, channel and time, padded.
     */
    public static synchronized byte[] recording(String key, int channel, int start, int end) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int[] record : records(key, channel, start, end)) {
            int last = (int) Math.min(Math.min(end, record[1]), System.currentTimeMillis() / 1000);
            for (int second = Math.max(start, record[0]); second < last; second++) {
                byte[] packet = new byte[188];
                Arrays.fill(packet, (byte) 0xFF);
                packet[0] = 0x47;
                packet[1] = 0x01;
                packet[3] = 0x10;
                byte[] text = (key + " ch" + channel + " " + time.format(new Date(second * 1000L)))
                        .getBytes(Charset.forName("UTF-8"));
                System.arraycopy(text, 0, packet, 4, Math.min(text.length, 184));
                out.write(packet, 0, packet.length);
            }
        }
        return out.toByteArray();
    }

    /**
     * Takes one packet of a voice-file upload (header {"vcon", packageCount, 1, fileType, 0,
     * fileLength, sendLength, packetNo, reSend}); once the packet reaching the end of the file
     * has come, the camera acknowledges the whole file (status 2).
     */
    public static synchronized void receiveVoice(String key, int[] header, byte[] buffer) {
        if (!isConnected(key)) {
            return;
        }
        int fileLength = header[5];
        long received = (long) header[7] * buffer.length + header[6];
        if (received >= fileLength) {
            Intent intent = new Intent("ja_result_remote_resend_data");
            intent.putExtra("ja_key_remote_device", key);
            intent.putExtra("ja_key_resend_magic_number", RESEND_MAGIC);
            intent.putExtra("ja_key_vcon_data_receive_done", 2);
            intent.putExtra("ja_key_remote_message", String.valueOf(fileLength));
            send(intent);
        }
    }

    /** Sets the OSD time zone of a connection, in hundredths of an hour (800 = UTC+8). */
    public static synchronized void setTimeZone(String key, int index, int timeZone) {
        TIME_ZONES.put(key + "#" + index, timeZone);
    }

    /** Sets the OSD date format: 0 year-month-day, 1 month-day-year, 2 day-month-year. */
    public static synchronized void setOsdFormat(String key, int index, int format) {
        OSD_FORMATS.put(key + "#" + index, format);
    }

    /** The OSD date and time a connection shows for the given moment. */
    public static synchronized String osdText(String key, int index, long millis) {
        Integer format = OSD_FORMATS.get(key + "#" + index);
        String pattern = "yyyy-MM-dd HH:mm:ss";
        if (format != null && format == 1) {
            pattern = "MM-dd-yyyy HH:mm:ss";
        } else if (format != null && format == 2) {
            pattern = "dd-MM-yyyy HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        Integer timeZone = TIME_ZONES.get(key + "#" + index);
        if (timeZone != null) {
            formatter.setTimeZone(new SimpleTimeZone(timeZone * 36000, "OSD"));
        }
        return formatter.format(new Date(millis));
    }

    // ---------------------------------------------------------------- pairing, the LAN

    /**
     * Gives a Wi-Fi name and password to the unpaired cameras (or only to the camera of that
     * key): each that reaches that network with that password joins it {@link #JOIN_MILLIS}
     * later, comes online and announces itself with a "ja_result_config_wifi" broadcast
     * ("ja_key_connect_message" = its key). {@link #cancel(Object)} with the token stops the joins
     * still pending.
     */
    public static synchronized void handOverWifi(String key, String ssid, String password, Object token) {
        load();
        for (final Camera camera : CAMERAS.values()) {
            if (camera.unpaired && (key == null || key.equals(camera.key)) && camera.reaches(ssid, password)) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        join(camera);
                    }
                }, token, JOIN_MILLIS);
            }
        }
    }

    private static synchronized void join(Camera camera) {
        camera.unpaired = false;
        camera.online = true;
        Intent intent = new Intent("ja_result_config_wifi");
        intent.putExtra("ja_key_connect_message", camera.key);
        send(intent);
    }

    /** The online cameras on the phone's LAN, each {key, ip, port}, by key. */
    public static synchronized List<String[]> lanCameras() {
        load();
        List<String[]> found = new ArrayList<>();
        for (Camera camera : new TreeMap<>(CAMERAS).values()) {
            if (camera.online && camera.lanIp != null) {
                found.add(new String[]{camera.key, camera.lanIp, String.valueOf(camera.lanPort)});
            }
        }
        return found;
    }

    /** The public demo cameras (entries with "demo": true): [{"connectKey", "name", "channels"}]. */
    public static synchronized String demoDevices() {
        load();
        JsonArray list = new JsonArray();
        for (Camera camera : new TreeMap<>(CAMERAS).values()) {
            if (camera.factory.has("demo") && camera.factory.get("demo").getAsBoolean()) {
                JsonObject demo = new JsonObject();
                demo.addProperty("connectKey", camera.key);
                demo.addProperty("name", string(camera.factory, "name"));
                demo.addProperty("channels", camera.factory.has("channels") ? camera.factory.get("channels").getAsInt() : 1);
                list.add(demo);
            }
        }
        return list.toString();
    }

    // ---------------------------------------------------------------- delivery

    /** Sends "ja_result_connect" for a key and render index. */
    public static void sendConnectState(String key, int state, int index) {
        Intent intent = new Intent("ja_result_connect");
        intent.putExtra("ja_key_connect_message", key);
        intent.putExtra("ja_key_connect_state", state);
        intent.putExtra("ja_key_connect_index", index);
        intent.putExtra("ja_key_connect_content", 0);
        send(intent);
    }

    /** Sends "ja_result_remote_data", the camera's answer to a request. */
    private static void sendRemoteData(String key, int index, String message) {
        Intent intent = new Intent("ja_result_remote_data");
        intent.putExtra("ja_key_remote_device", key);
        intent.putExtra("ja_key_remote_message", message);
        intent.putExtra("ja_key_remote_index", index);
        send(intent);
    }

    /** Runs a listener call on the main thread. */
    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    /** Runs a listener call on the main thread later; {@link #cancel(Object)} drops it. */
    public static void postDelayed(Runnable runnable, Object token, long delayMillis) {
        HANDLER.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void cancel(Object token) {
        HANDLER.removeCallbacksAndMessages(token);
    }

    private static void send(Intent intent) {
        Application application = ActivityThread.currentApplication();
        if (application != null) {
            LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
        }
    }

    // ---------------------------------------------------------------- the list

    private static Camera camera(String key) {
        load();
        for (Camera camera : CAMERAS.values()) {
            // a camera on the LAN is reached at its address too, as a device added by IP is
            if (camera.lanIp != null && (camera.lanIp + ":" + camera.lanPort).equals(key)) {
                return camera;
            }
        }
        return key == null ? null : CAMERAS.get(key);
    }

    /** Reads the camera list once (the SDK has no init call, so the running app gives the assets). */
    private static void load() {
        if (sLoaded) {
            return;
        }
        String path = System.getProperty(PROPERTY);
        Application application = ActivityThread.currentApplication();
        if (path == null && application == null) {
            return;
        }
        sLoaded = true;
        try {
            InputStream in = path != null ? new FileInputStream(path) : application.getAssets().open(ASSET);
            try {
                JsonArray list = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonArray();
                for (JsonElement entry : list) {
                    add(entry.getAsJsonObject());
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "no camera list: " + e);
        }
    }

    private static void add(JsonObject entry) {
        Camera camera = new Camera(entry);
        CAMERAS.put(camera.key, camera);
    }

    private static String[] credentials(String verify) {
        if (verify == null || verify.isEmpty()) {
            return new String[]{"admin", ""};
        }
        int colon = verify.indexOf(':');
        if (colon < 0) {
            return new String[]{verify, ""};
        }
        return new String[]{verify.substring(0, colon), verify.substring(colon + 1)};
    }

    private static JsonObject authorization(String verify, String user, String password) {
        JsonObject auth = new JsonObject();
        auth.addProperty("Verify", verify == null ? "" : verify);
        auth.addProperty("username", user == null ? "" : user);
        auth.addProperty("password", password == null ? "" : password);
        return auth;
    }

    /**
     * Objects merge member by member; anything else replaces the old value. A member the camera's
     * document does not have is a setting the camera does not know: it is left out.
     */
    private static void merge(JsonObject into, String name, JsonElement value) {
        JsonElement old = into.get(name);
        if (old == null) {
            return;
        }
        if (old.isJsonObject() && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                merge(old.getAsJsonObject(), entry.getKey(), entry.getValue());
            }
        } else {
            into.add(name, value.deepCopy());
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The pan, tilt, zoom, focus and iris of a channel, its running move and its presets. */
    private static final class Ptz {
        int[] position = new int[5];
        int action = -1;
        int speed = 1;
        long since;
        boolean cruising;
        final Map<Integer, int[]> presets = new HashMap<>();

        /** Ends the running move: one step, plus one per 500 ms at speed 1. */
        void settle() {
            if (action < 0) {
                return;
            }
            int steps = 1 + (int) ((SystemClock.uptimeMillis() - since) * speed / 500);
            switch (action) {
                case 0: position[1] += steps; break;
                case 1: position[1] -= steps; break;
                case 2: position[0] -= steps; break;
                case 3: position[0] += steps; break;
                case 11: position[2] += steps; break;
                case 12: position[2] -= steps; break;
                case 13: position[3] += steps; break;
                case 14: position[3] -= steps; break;
                case 16: position[4] += steps; break;
                case 17: position[4] -= steps; break;
                default: break;
            }
            action = -1;
        }
    }

    /** One camera of the list. */
    private static final class Camera {
        final String key;
        final String user;
        String password;
        boolean online;
        boolean unpaired;
        /** The Wi-Fi networks in reach, each {ssid, password}. */
        final List<String[]> wifi = new ArrayList<>();
        String lanIp;
        int lanPort;
        JsonObject settings;
        /** The entry as listed: the factory settings and password. */
        final JsonObject factory;
        /** {channel, start, end, type}; times in seconds. */
        final List<int[]> records = new ArrayList<>();
        final boolean hasCard;

        Camera(JsonObject entry) {
            factory = entry.deepCopy();
            if (!factory.has("settings")) {
                factory.add("settings", new JsonObject());
            }
            key = string(entry, "connectKey");
            user = entry.has("user") ? string(entry, "user") : "admin";
            password = string(entry, "password");
            unpaired = entry.has("unpaired") && entry.get("unpaired").getAsBoolean();
            online = !unpaired && (!entry.has("online") || entry.get("online").getAsBoolean());
            if (entry.has("wifi")) {
                for (JsonElement element : entry.getAsJsonArray("wifi")) {
                    JsonObject network = element.getAsJsonObject();
                    wifi.add(new String[]{string(network, "ssid"), string(network, "password")});
                }
            }
            if (entry.has("lan")) {
                JsonObject lan = entry.getAsJsonObject("lan");
                lanIp = string(lan, "ip");
                lanPort = lan.has("port") ? lan.get("port").getAsInt() : 10000;
            }
            settings = entry.has("settings") ? entry.getAsJsonObject("settings").deepCopy() : new JsonObject();
            hasCard = entry.has("records");
            if (entry.has("records")) {
                for (JsonElement element : entry.getAsJsonArray("records")) {
                    JsonObject record = element.getAsJsonObject();
                    int start = record.has("ago") ? (int) (System.currentTimeMillis() / 1000) - record.get("ago").getAsInt()
                            : record.get("start").getAsInt();
                    records.add(new int[]{
                            record.has("channel") ? record.get("channel").getAsInt() : 0,
                            start,
                            record.has("ago") ? start + record.get("length").getAsInt() : record.get("end").getAsInt(),
                            record.has("type") ? record.get("type").getAsInt() : 1});
                }
            }
        }

        boolean reaches(String ssid, String password) {
            for (String[] network : wifi) {
                if (network[0].equals(ssid) && network[1].equals(password == null ? "" : password)) {
                    return true;
                }
            }
            return false;
        }

        final Map<Integer, Ptz> ptzs = new HashMap<>();

        Ptz ptz(int channel) {
            Ptz ptz = ptzs.get(channel);
            if (ptz == null) {
                ptz = new Ptz();
                ptzs.put(channel, ptz);
            }
            return ptz;
        }

        /**
         * The SD card in the remote protocol: "SDCardStatus" ("ok" when the camera has a
         * recordings list, else "none") and "RecordDate", the days (yyyyMMdd, camera time) with
         * recordings of the asked channel between StartTime and EndTime (seconds).
         */
        JsonObject recordInfo(JsonObject ask) {
            JsonObject info = new JsonObject();
            info.addProperty("SDCardStatus", hasCard ? "ok" : "none");
            int channel = ask.has("Channel") ? ask.get("Channel").getAsInt() : 0;
            long start = ask.has("StartTime") ? ask.get("StartTime").getAsLong() : 0;
            long end = ask.has("EndTime") ? ask.get("EndTime").getAsLong() : Long.MAX_VALUE;
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
            day.setTimeZone(new SimpleTimeZone(zoneOffsetSeconds() * 1000, "camera"));
            JsonArray days = new JsonArray();
            for (int[] record : records) {
                String name = day.format(new Date(record[1] * 1000L));
                if (record[0] == channel && record[2] >= start && record[1] <= end && !days.contains(new JsonPrimitive(name))) {
                    days.add(name);
                }
            }
            info.add("RecordDate", days);
            return info;
        }

        /** The camera's time zone (IPCam.SystemOperation.TimeSync.TimeZone, hours*100+minutes). */
        int zoneOffsetSeconds() {
            try {
                int zone = settings.getAsJsonObject("IPCam").getAsJsonObject("SystemOperation")
                        .getAsJsonObject("TimeSync").get("TimeZone").getAsInt();
                return zone / 100 * 3600 + zone % 100 * 60;
            } catch (RuntimeException e) {
                return 0;
            }
        }

        boolean accepts(String user, String password) {
            return this.user.equals(user) && this.password.equals(password == null ? "" : password);
        }
    }
}
