/*
 * Wraps the game's client-server protocol in a single instance built on RpcService plus a queued
 * AsyncNetworkCenter channel. init must run first: it loads the level table, asks the locator
 * endpoint for a logic server and an fid, repoints RpcService's base URL at that server and only
 * then creates the instance, which getInstance, pause, resume and stop manage. Blocking methods
 * build a JSON body (newBaseRequest, or newSignedRequest which adds a fresh token and stamp), post
 * it to a relative action, require gameStatus 200 through isStatusOk and decode the reply with
 * JsonCodec. Fire-and-forget methods wrap the same bodies in a NetworkRequest and enqueue them on
 * the channel without reading any reply. Several list getters keep their results in NetworkState
 * statics and reuse them for a fixed number of calls before fetching again.
 */
package com.solbelor.empire.network;

import com.solbelor.log.Logs;
import com.solbelor.empire.config.LevelTables;
import com.solbelor.empire.model.CityData;
import com.solbelor.empire.model.CityInfo;
import com.solbelor.empire.model.MessageBundle;
import com.solbelor.empire.model.NetworkCallback;
import com.solbelor.empire.model.PlacedBuilding;
import com.solbelor.empire.model.PlayerInfo;
import com.solbelor.empire.model.ProductInfo;
import com.solbelor.empire.model.StorageBoxItem;
import com.solbelor.empire.model.WorldData;
import com.solbelor.empire.model.json.JsonCodec;
import com.solbelor.empire.model.request.NetworkRequest;
import com.solbelor.empire.network.sync.AsyncNetworkCenter;
import com.solbelor.empire.network.sync.NetworkState;
import com.solbelor.rpc.error.RpcException;
import com.solbelor.rpc.service.RpcService;
import com.solbelor.util.StringUtil;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the per-session values (imei, versionCode, listener, channel) used to build request
 * bodies; the fid and the instance itself are static and shared.
 */
public class NetworkCenter {
    /**
     * Sent as "imei" in every base request and as "uid" by init and registerFid; set once by the
     * constructor.
     */
    protected String imei;
    /**
     * Sent only by getInitInfo as "versionCode".
     */
    protected int versionCode;
    /**
     * Written only by init from the locator reply and returned by it; getInitInfo compares it with
     * the profile's fid. registerFid takes a parameter of the same name and never changes this
     * field.
     */
    protected static String fid = "";
    /**
     * Queue for all enqueue-style requests; release sets it to null and resume replaces it, and
     * quit is the one sender that skips sending while it is null.
     */
    protected AsyncNetworkCenter channel;
    /**
     * Kept after construction so resume can obtain a new channel bound to the same callback.
     */
    protected NetworkCallback listener;

    // The request token: a SHA-1 hex digest of the key followed by the data.
    protected static String jniGenerateToken(String key, String data) {
        try {
            // The key and data are concatenated before encoding, so ("ab","c") and ("a","bc")
            // produce the same token.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(
                    (key + data).getBytes("UTF-8"));
            StringBuilder token = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255 before formatting, so byte
                // -1 becomes "ff" rather than a sign-extended value; a 20-byte SHA-1 digest always
                // yields 40 lowercase hex characters.
                token.append(String.format("%02x", b & 0xff));
            }
            return token.toString();
        } catch (Exception e) {
            // Wraps the checked exceptions of getInstance and getBytes so callers need not declare
            // them; both SHA-1 and UTF-8 are required on every standard Java platform.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Private, so init is the only place an instance is built, and only after the logic server has
     * been located.
     */
    private NetworkCenter(String imei, int versionCode,
            NetworkCallback listener) {
        this.imei = imei;
        this.versionCode = versionCode;
        this.listener = listener;
        // The async channel is created here with the same listener, so queued requests report
        // through the callback given to init.
        this.channel = AsyncNetworkCenter.getInstance(listener);
    }

    /**
     * Shared by stop and pause: it shuts down the async center and drops this reference, but
     * leaves instance and the static fid untouched.
     */
    private void release() {
        AsyncNetworkCenter.shutdown();
        channel = null;
    }

    /**
     * Set only by init on a fully successful locate and cleared only by stop.
     */
    protected static NetworkCenter instance;

    /**
     * Before init succeeds, or after stop, this logs and ends the process with System.exit(0)
     * instead of returning null.
     */
    public static synchronized NetworkCenter getInstance() {
        if (instance == null) {
            Logs.logger.log(NetworkCenter.class,
                    "NetworkCenter.getNetworkCenter");
            System.exit(0);
        }
        return instance;
    }

    /**
     * Calling it when nothing is running only logs; afterwards init must run again before
     * getInstance can be used.
     */
    public static synchronized void stop() {
        Logs.logger.log(NetworkCenter.class, "[ECNET] Stop Network Center");
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    /**
     * Unlike stop, keeps the instance so resume can reattach; queued senders other than quit need
     * resume before being called again.
     */
    public static synchronized void pause() {
        Logs.logger.log(NetworkCenter.class, "[ECNET] Pause Network Center");
        if (instance != null) {
            instance.release();
        } else {
            Logs.logger.log(NetworkCenter.class,
                    "NetworkCenter.pauseNetworkCenter");
            System.exit(0);
        }
    }

    /**
     * Obtains a new channel from AsyncNetworkCenter with the stored listener; the locate step in
     * init is not repeated.
     */
    public static synchronized void resume() {
        Logs.logger.log(NetworkCenter.class, "[ECNET] Resume Network Center");
        if (instance != null) {
            instance.channel = AsyncNetworkCenter.getInstance(instance.listener);
        } else {
            Logs.logger.log(NetworkCenter.class,
                    "NetworkCenter.resumeNetworkCenter");
            System.exit(0);
        }
    }

    /**
     * getInt throws JSONException when "gameStatus" is missing or not numeric, so a malformed
     * reply surfaces as an exception rather than as false; only the exact value 200 counts as
     * success.
     */
    private static boolean isStatusOk(final JSONObject jsonObject) throws JSONException {
        boolean isOk = false;
        if (jsonObject.getInt("gameStatus") == 200) {
            isOk = true;
        }
        return isOk;
    }

    // Loads the experience table from a remote comma-separated list; failures are ignored.
    private static void loadLevelConfig() {
        // Starts empty so that a failed fetch falls through to the catch with LevelTables.expTable
        // unchanged.
        String levelStr = "";
        try {
            levelStr = RpcService
                    .getInstance()
                    .get(GameServer.url("http://cdn.game.example/level.txt"));
            if (StringUtil.isNotEmpty(levelStr)) {
                // Removes every whitespace character, so "10, 20,\n40" becomes "10,20,40" and
                // splits into {"10","20","40"}, giving a table of 10, 20 and 40.
                levelStr = levelStr.replaceAll("\\s", "");
                String exps[] = levelStr.split(",");
                // A reply made only of commas splits into an empty array, because split drops
                // trailing empty strings, and the existing table is then kept.
                if (exps.length > 0) {
                    LevelTables.expTable = new int[exps.length];
                    for (int index = 0; index < exps.length; index++) {
                        LevelTables.expTable[index] = Integer
                                .parseInt(exps[index]);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the fid on success and null on every failure path after notifying the listener
     * through exactly one callback; imei must be non-null. Once an instance exists, later calls
     * skip all network work and just return the stored fid.
     */
    public static synchronized String init(String imei, int versionCode,
            NetworkCallback listener) {
        if (imei == null) {
            throw new IllegalArgumentException("ERROR IMEIID");
        }

        if (instance == null) {
            Logs.logger.log(NetworkCenter.class,
                    "[ECNET] Init Network Center And Transport, imei:" + imei);
            // RpcService must be initialised first, because loadLevelConfig and the locate request
            // below both go through RpcService.getInstance.
            RpcService.init(imei);
            loadLevelConfig();

            try {
                // The base URL temporarily points at the locator so that the relative
                // "locateLogicServer" post resolves there; it is replaced by the logic server
                // address once the reply is accepted.
                RpcService.getInstance().setBaseUrl(
                        GameServer.url("http://locator.game.example:8080/webgame-auth-server/"));
                JSONObject jsonObject = new JSONObject();
                // The same millisecond stamp string is hashed into the token and also sent as
                // "stamp", so both fields describe one moment.
                String stamp = System.currentTimeMillis() + "";
                jsonObject.put("token", NetworkCenter.jniGenerateToken("",
                        stamp));
                jsonObject.put("stamp", stamp);
                jsonObject.put("protocolVersion", 1);
                jsonObject.put("uid", imei);
                jsonObject.put("gamename", "Empire City HALLOWEEN");
                // The time zone display name and the default locale's country and language are
                // sent as plain strings with the locate request.
                jsonObject.put("gmt", Calendar.getInstance().getTimeZone()
                        .getDisplayName());
                jsonObject.put("localeCTY", Locale.getDefault().getCountry());
                jsonObject.put("localeLNG", Locale.getDefault().getLanguage());

                String response = RpcService.getInstance().postRelative(
                        "locateLogicServer", jsonObject.toString());
                JSONObject jsonRes = new JSONObject(response);
                // A non-200 reply calls onIllegalRequest and returns before any instance exists,
                // so a later getInstance would end the process.
                if (isStatusOk(jsonRes) == false) {
                    Logs.logger.log(NetworkCenter.class,
                            "[ECNET] Client reuqest illegal:locateLogicServer");
                    listener.onIllegalRequest();
                    return null;
                }
                // Only 0 lets setup continue: 2 shows the upgrade message through onMessage, and
                // any other value, for example 1, is treated as maintenance and calls onRefresh.
                int state = jsonRes.getInt("serverstatus");
                if (state == 2) {
                    listener.onMessage(jsonRes.getString("apkHttpDownloadLink"),
                            jsonRes.getString("upgradeContent"));
                    return null;
                }
                if (state != 0) {
                    Logs.logger.log(NetworkCenter.class,
                            "[ECNET] Server maintaince");
                    listener.onRefresh();
                    return null;
                }
                // The fid and the new base URL are stored before the instance is constructed, so
                // every later postRelative call goes to the located logic server.
                String addr = jsonRes.getString("locateserver");
                NetworkCenter.fid = jsonRes.getString("fid");
                RpcService.getInstance().setBaseUrl(addr);
            } catch (Exception e) {
                e.printStackTrace();
                Logs.logger
                        .log(NetworkCenter.class,
                                "[ECNET] Locate logic server failed, network problem,you may try again");
                listener.onSync();
                return null;
            }

            // Reached only when the locate reply passed both status checks and both required
            // fields were read.
            instance = new NetworkCenter(imei, versionCode, listener);
        }
        if (fid == null) {
            fid = "";
        }
        return fid;
    }

    /**
     * Each call takes the current time, so two requests built in the same session carry different
     * stamps and tokens.
     */
    private JSONObject newSignedRequest() throws JSONException {
        JSONObject jsonObject = newBaseRequest();
        String stamp = System.currentTimeMillis() + "";
        jsonObject.put("token", NetworkCenter.jniGenerateToken("", stamp));
        jsonObject.put("stamp", stamp);
        return jsonObject;
    }

    /**
     * The minimal body shared by all requests: only the imei, with no token or stamp.
     */
    private JSONObject newBaseRequest() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imei", imei);
        return jsonObject;
    }

    /**
     * An empty reply yields an empty list rather than null, so callers can use the cached message
     * lists without a null check; toWhoUid is sent only when non-empty, which is why the news
     * fetch can pass null.
     */
    private List fetchMessages(String action, String toWhoUid)
            throws RpcException, JSONException {
        JSONObject jsonObject = newBaseRequest();
        if (StringUtil.isNotEmpty(toWhoUid)) {
            jsonObject.put("toWhoUid", toWhoUid);
        }
        String responseStr = RpcService.getInstance().postRelative(action,
                jsonObject.toString());
        if (StringUtil.isEmpty(responseStr)) {
            return new LinkedList();
        }
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            Logs.logger.log(NetworkCenter.class,
                    "game status illeage,please check this client");
            throw new RpcException(
                    "game status illeage,please check this client");
        }
        // Reads the "messages" array with a cast, so a reply whose "messages" is missing or not an
        // array throws instead of returning an empty list.
        List messages = JsonCodec.parsePlayerInfos((JSONArray) response
                .get("messages"));
        return messages;
    }

    /**
     * Unlike fetchMessages, this signs the request and returns null on an empty reply; the list
     * getters store that null, which makes their next call fetch again.
     */
    private List fetchUsers(String action) throws RpcException, JSONException {
        JSONObject jsonObject = newSignedRequest();
        String responseStr = RpcService.getInstance().postRelative(action,
                jsonObject.toString());
        if (StringUtil.isEmpty(responseStr)) {
            return null;
        }
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            Logs.logger.log(NetworkCenter.class,
                    "game status illeage,please check this client");
            throw new RpcException(
                    "game status illeage,please check this client");
        }
        List users = JsonCodec
                .decodeUsers((JSONArray) response.get("users"));
        return users;
    }

    /**
     * Returns null on an empty reply and throws RpcException on a non-200 status. When init
     * supplied a non-empty fid that differs from the profile's, a profile update is queued and the
     * returned world is patched locally so it already shows the new fid.
     */
    public final WorldData getInitInfo() throws RpcException, IOException,
            JSONException {
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("versionCode", versionCode);
        String responseStr = RpcService.getInstance().postRelative("ecGetInitInfo",
                jsonObject.toString());
        if (StringUtil.isEmpty(responseStr)) {
            return null;
        }
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            Logs.logger.log(NetworkCenter.class,
                    "game status illeage,please check this client");
            throw new RpcException(
                    "game status illeage,please check this client");
        }
        WorldData world = JsonCodec.decodeWorldData(response);
        if (StringUtil.isNotEmpty(fid)) {
            if (!world.profile.fid.equals(fid)) {
                // This queues work on the channel, so getInitInfo can also throw IOException and
                // needs a live channel when the fids differ.
                updateSolbelorId(fid);
                world.profile.fid = fid;
            }
        }
        return world;
    }

    /**
     * The uid argument is sent as one "toWhoUid" string; returns null on an empty reply and throws
     * RpcException when the status is not 200.
     */
    public final CityData getFriendInitInfo(String toWhoUids)
            throws RpcException, JSONException {
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("toWhoUid", toWhoUids);
        String responseStr = RpcService.getInstance().postRelative(
                "ecGetFriendInitInfo", jsonObject.toString());
        if (StringUtil.isEmpty(responseStr)) {
            return null;
        }
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            Logs.logger.log(NetworkCenter.class,
                    "game status illeage,please check this client");
            throw new RpcException(
                    "game status illeage,please check this client");
        }
        CityData city = JsonCodec.parseCityData(response);
        return city;
    }

    /**
     * The ids are encoded with JsonCodec.encodeIds and the "uuids" array in the reply is decoded
     * back into a list; there is no empty-reply check, so an empty body fails while parsing.
     */
    public final List getCleanStatus(List uuids) throws RpcException,
            JSONException {
        JSONObject jsonObject = newBaseRequest();
        jsonObject.put("uuids", JsonCodec.encodeIds(uuids));
        String responseStr = RpcService.getInstance().postRelative(
                "ecGetCleanStatus", jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            Logs.logger.log(NetworkCenter.class,
                    "game status illeage,please check this client");
            throw new RpcException(
                    "game status illeage,please check this client");
        }
        JSONArray cleans = response.getJSONArray("uuids");
        return JsonCodec.decodeIds(cleans);
    }

    /**
     * Posts to an absolute auth-server URL rather than the located base URL, with the imei sent as
     * "uid". Returns false for an empty fid or an empty reply and throws on a non-200 status. Only
     * when "isFidRegSucc" is true is a profile update queued, and any failure there is wrapped in
     * RpcException.
     */
    public final boolean registerFid(String fid) throws RpcException,
            JSONException {
        boolean isFidRegistered = false;
        if (StringUtil.isEmpty(fid)) {
            return false;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", imei);
        jsonObject.put("fid", fid);
        jsonObject.put("gamename", "Empire City HALLOWEEN");
        String responseStr = RpcService
                .getInstance()
                .post(GameServer.url("http://locator.game.example:8080/webgame-auth-server/ecRegisterFID"),
                        jsonObject.toString());
        if (StringUtil.isEmpty(responseStr)) {
            return false;
        }
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
        isFidRegistered = response.getBoolean("isFidRegSucc");
        if (isFidRegistered) {
            try {
                updateSolbelorId(fid);
            } catch (Exception e) {
                throw new RpcException(e);
            }
        }
        return isFidRegistered;
    }

    /**
     * Returns null on an empty reply; otherwise the whole response object is passed to
     * JsonCodec.decodeMessageBundle.
     */
    public final MessageBundle getInitMessages() throws RpcException,
            JSONException {
        JSONObject jsonObject = newBaseRequest();
        String responseStr = RpcService.getInstance().postRelative("ecGetInitMessages",
                jsonObject.toString());
        if (StringUtil.isEmpty(responseStr)) {
            return null;
        }
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage in getInitMessagesSynced,please check this client");
        }
        MessageBundle bundle = JsonCodec.decodeMessageBundle(response);
        return bundle;
    }

    // Cached; refetched every 8 calls or when the target uid changes.
    public final List getWallMessages(final String toUid) throws RpcException,
            JSONException {
        // toUid must be non-null because equals is called on it; switching to a different uid
        // discards the cached wall even if calls remain.
        if (!toUid.equals(NetworkState.wallUid)
                || NetworkState.wallMessages == null
                || NetworkState.wallUsesLeft == 0) {
            NetworkState.wallMessages = fetchMessages("ecGetWallMessages", toUid);
            // Worked count: a fetch sets 8, this call lowers it to 7, calls two to eight bring it
            // to 0, and the ninth call fetches again.
            NetworkState.wallUsesLeft = 8;
            NetworkState.wallUid = toUid;
        }
        NetworkState.wallUsesLeft--;
        // The caller gets its own list, so adding or removing entries does not change the cached
        // wall.
        List msg = new LinkedList(NetworkState.wallMessages);
        Collections.copy(msg, NetworkState.wallMessages);
        return msg;
    }

    public final List getNewsMessages() throws RpcException, JSONException {
        // Same eight-call reuse as the wall, but with a single shared news cache that no uid can
        // invalidate.
        if (NetworkState.newsMessages == null || NetworkState.newsUsesLeft == 0) {
            NetworkState.newsMessages = fetchMessages("ecGetNewsMessages", null);
            NetworkState.newsUsesLeft = 8;
        }
        NetworkState.newsUsesLeft--;
        List msg = new LinkedList(NetworkState.newsMessages);
        Collections.copy(msg, NetworkState.newsMessages);
        return msg;
    }

    /**
     * Returns the cached list object itself, not a copy, so every caller shares it; a null fetch
     * result is cached but refetched on the next call, while the counter still counts down.
     */
    public final List getCommunityList() throws RpcException, JSONException {
        if (NetworkState.communityList == null || NetworkState.communityUsesLeft == 0) {
            NetworkState.communityList = fetchUsers("ecGetCommunityList");
            NetworkState.communityUsesLeft = 8;
        }
        NetworkState.communityUsesLeft--;
        List list = NetworkState.communityList;
        return list;
    }

    /**
     * Same caching as the community list; acceptFriendRequests zeroes the counter so the next call
     * refetches.
     */
    public final List getFriendList() throws RpcException, JSONException {
        if (NetworkState.friendList == null || NetworkState.friendUsesLeft == 0) {
            NetworkState.friendList = fetchUsers("ecGetFriendList");
            NetworkState.friendUsesLeft = 8;
        }
        NetworkState.friendUsesLeft--;
        List list = NetworkState.friendList;
        return list;
    }

    public final void acceptFriendRequests(String[] toWhoUids)
            throws RpcException, JSONException {
        // The uids go out as an encoded array under "toWhoUids", with "isAccept" distinguishing
        // this from rejectFriendRequests, which posts to the same action.
        JSONObject jsonObject = newBaseRequest();
        jsonObject.put("toWhoUids", JsonCodec.encodeStrings(toWhoUids));
        jsonObject.put("isAccept", true);
        String responseStr = RpcService.getInstance().postRelative(
                "ecHandleAddFriendRequest", jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
        // forces the friend list to be refetched
        NetworkState.friendUsesLeft = 0;
    }

    /**
     * Signed request; the new map size and whether coins pay for it are sent, and nothing from the
     * reply is read beyond the status.
     */
    public final void resizeMap(int mapSize, boolean isUseCoin)
            throws RpcException, JSONException {
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("mapSize", mapSize);
        jsonObject.put("isUseCoin", isUseCoin);
        String responseStr = RpcService.getInstance().postRelative("ecResizeMap",
                jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
    }

    /**
     * Unlike acceptFriendRequests, this leaves the friend-list cache untouched, since rejecting
     * changes no existing friendship.
     */
    public final void rejectFriendRequests(String[] toWhoUids)
            throws RpcException, JSONException {
        JSONObject jsonObject = newBaseRequest();
        jsonObject.put("toWhoUids", JsonCodec.encodeStrings(toWhoUids));
        jsonObject.put("isAccept", false);
        String responseStr = RpcService.getInstance().postRelative(
                "ecHandleAddFriendRequest", jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
    }

    /**
     * Signed request naming one friend by uid; the cached friend list is not invalidated here.
     */
    public final void deleteFriend(String toWhoUid) throws RpcException,
            JSONException {
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("toWhoUid", toWhoUid);
        String responseStr = RpcService.getInstance().postRelative("ecDelFriend",
                jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
    }

    /**
     * An empty fid returns silently without any request; friends are added by fid here, unlike the
     * uid-based friend calls.
     */
    public final void addFriend(String toWhoFid) throws RpcException,
            JSONException {
        if (StringUtil.isEmpty(toWhoFid)) {
            return;
        }
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("toWhoFid", toWhoFid);

        String responseStr = RpcService.getInstance().postRelative("ecAddFriend",
                jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
    }

    // accept
    public final void acceptPresentRequests(long[] mids) throws RpcException,
            JSONException {
        // Shares the "ecHandlePresentRequest" action with rejectPresentRequests; only the
        // "isAccept" flag differs, and the message ids go out as an encoded array.
        JSONObject jsonObject = newBaseRequest();
        jsonObject.put("isAccept", true);
        jsonObject.put("mids", JsonCodec.encodeLongs(mids));
        String responseStr = RpcService.getInstance().postRelative(
                "ecHandlePresentRequest", jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
    }

    // reject
    public final void rejectPresentRequests(long[] mids) throws RpcException,
            JSONException {
        // Same body as acceptPresentRequests with "isAccept" set to false.
        JSONObject jsonObject = newBaseRequest();
        jsonObject.put("isAccept", false);
        jsonObject.put("mids", JsonCodec.encodeLongs(mids));
        String responseStr = RpcService.getInstance().postRelative(
                "ecHandlePresentRequest", jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
    }

    /**
     * The present is packed into a PlayerInfo message: mapType 7, the recipient uid in playerDate,
     * the category in playerCount and the index in playerTotal.
     */
    public final void sendPresent(final String toWhoUid, final int category,
            final int index) throws RpcException, JSONException {
        JSONObject jsonObject = newBaseRequest();
        final PlayerInfo player = new PlayerInfo();
        player.mapType = 7;
        player.playerDate = toWhoUid;
        player.playerCount = category;
        player.playerTotal = index;
        jsonObject.put("message", JsonCodec.encodeMessage(player));
        String responseStr = RpcService.getInstance().postRelative("ecSendPresent",
                jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
        // Recorded only after the server returns status 200, so a failed send is not counted for
        // that recipient.
        NetworkState.countGiftSent(toWhoUid);
    }

    /**
     * Packs the post as a PlayerInfo with mapType 0, the recipient uid in playerDate and the text
     * in mapCode; returns the "mid" the server assigned, which deleteWallMessage later takes.
     */
    public final long writeOnWall(final String toWhoUid, String message)
            throws RpcException, JSONException {
        JSONObject jsonObject = newSignedRequest();
        final PlayerInfo player = new PlayerInfo();
        player.mapType = 0;
        player.playerDate = toWhoUid;
        player.mapCode = message;
        jsonObject.put("message", JsonCodec.encodeMessage(player));
        String responseStr = RpcService.getInstance().postRelative("ecWriteOnWalls",
                jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        // The wall cache is invalidated before the status check, so even a rejected post makes the
        // next getWallMessages call fetch again.
        NetworkState.wallUsesLeft = 0;
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");

        }
        long mid = response.getLong("mid");
        return mid;
    }

    /**
     * Signed request by message id; the wall cache is not invalidated, so a cached wall can still
     * show the deleted message until its counter runs out.
     */
    public final void deleteWallMessage(final long mid) throws RpcException,
            JSONException {
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("mid", mid);
        String responseStr = RpcService.getInstance().postRelative("ecDeleteWallMsg",
                jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
    }

    /**
     * The mapCode argument is sent under the key "type" together with the caller's transaction id.
     */
    public final void buyGems(final int mapCode, final String transactionID)
            throws RpcException, JSONException {
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("type", mapCode);
        jsonObject.put("transactionID", transactionID);
        String responseStr = RpcService.getInstance().postRelative("ecBuyGems",
                jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
    }

    /**
     * Same action as buyGems, but with a fixed transaction id string instead of one supplied by
     * the caller.
     */
    public final void buyDefaultGems(final int mapCode) throws RpcException,
            JSONException {
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("type", mapCode);
        jsonObject.put("transactionID", "GCO");
        String responseStr = RpcService.getInstance().postRelative("ecBuyGems",
                jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
    }

    /**
     * Posts to an absolute URL outside the located server and ignores the reply entirely, so no
     * status check can throw here.
     */
    public final void reportError(String msg) throws RpcException,
            JSONException {
        JSONObject jsonObject = newBaseRequest();
        jsonObject.put("errorInfo", msg);
        RpcService.getInstance().post(
                GameServer.url("http://203.0.113.10:8080/gamebox-server/submitgameerror"),
                jsonObject.toString());
    }

    /**
     * After a status-200 reply, a missing or undecodable "task" object is swallowed, and the
     * method returns null instead of throwing.
     */
    public final CityInfo finishCurrentTask(final boolean isFinishedOrSkip)
            throws RpcException, JSONException {
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("isFinishedOrSkip", isFinishedOrSkip);
        String responseStr = RpcService.getInstance().postRelative("ecFinishTask",
                jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage in  finishCurrentTaskSynced,please check this client");

        }
        CityInfo task = null;
        try {
            task = JsonCodec.parseCityInfo(response.getJSONObject("task"));
        } catch (Exception e) {

        }
        return task;
    }

    /**
     * The type selects the ranking; the four public getters pass 0 for level, 1 for coins, 2 for
     * happiness and 3 for population. Returns null on an empty reply.
     */
    private List getTopUsers(final int type) throws RpcException,
            JSONException {
        JSONObject jsonObject = newBaseRequest();
        jsonObject.put("topUserType", type);
        String responseStr = RpcService.getInstance().postRelative("ecGetTopUsers",
                jsonObject.toString());
        if (StringUtil.isEmpty(responseStr)) {
            return null;
        }
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage in getTopUsersSynced,please check this client");
        }
        List users = JsonCodec.decodeUsers((JSONArray) response.get("users"));
        return users;
    }

    /**
     * Reused for 30 calls instead of 8; the cached list itself is returned, so callers share it.
     */
    public final List getTopUsersByLevel() throws RpcException, JSONException {
        if (NetworkState.topByLevel == null || NetworkState.topByLevelUsesLeft == 0) {
            NetworkState.topByLevel = getTopUsers(0);
            NetworkState.topByLevelUsesLeft = 30;
        }
        NetworkState.topByLevelUsesLeft--;
        return NetworkState.topByLevel;
    }

    /**
     * Same 30-call caching as the level ranking, but with its own list and counter.
     */
    public final List getTopUsersByCoins() throws RpcException, JSONException {
        if (NetworkState.topByCoins == null || NetworkState.topByCoinsUsesLeft == 0) {
            NetworkState.topByCoins = getTopUsers(1);
            NetworkState.topByCoinsUsesLeft = 30;
        }
        NetworkState.topByCoinsUsesLeft--;
        return NetworkState.topByCoins;
    }

    /**
     * Same 30-call caching as the level ranking, but with its own list and counter.
     */
    public final List getTopUsersByHappiness() throws RpcException, JSONException {
        if (NetworkState.topByHappiness == null || NetworkState.topByHappinessUsesLeft == 0) {
            NetworkState.topByHappiness = getTopUsers(2);
            NetworkState.topByHappinessUsesLeft = 30;
        }
        NetworkState.topByHappinessUsesLeft--;
        return NetworkState.topByHappiness;
    }

    /**
     * Same 30-call caching as the level ranking, but with its own list and counter.
     */
    public final List getTopUsersByPopulation() throws RpcException, JSONException {
        if (NetworkState.topByPopulation == null || NetworkState.topByPopulationUsesLeft == 0) {
            NetworkState.topByPopulation = getTopUsers(3);
            NetworkState.topByPopulationUsesLeft = 30;
        }
        NetworkState.topByPopulationUsesLeft--;
        return NetworkState.topByPopulation;
    }

    /**
     * The blocking variant, fixed at increaseType 5; failures throw RpcException instead of going
     * through the queue.
     */
    public final void increaseCoins(final int amount) throws RpcException,
            JSONException {
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("increaseType", 5);
        jsonObject.put("amount", amount);
        String responseStr = RpcService.getInstance().postRelative("ecIncreaseCoins",
                jsonObject.toString());
        JSONObject response = new JSONObject(responseStr);
        if (isStatusOk(response) == false) {
            throw new RpcException(
                    "game status illeage,please check this client");
        }
    }

    /**
     * The queued variant: it is built like increaseCoins but enqueued, so no reply status is
     * checked here and only enqueue failures surface, as IOException.
     */
    private void sendIncreaseCoins(final int amount, final int increaseType)
            throws IOException, JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("increaseType", increaseType);
        jsonObject.put("amount", amount);
        request.payload = jsonObject.toString();
        request.action = "ecIncreaseCoins";
        channel.enqueue(request);
    }

    public final void addCoinsType2() throws IOException, JSONException {
        // Queues 5000 coins with increaseType 2.
        sendIncreaseCoins(5000, 2);
    }

    public final void addCoinsType0() throws IOException, JSONException {
        // Queues 5000 coins with increaseType 0.
        sendIncreaseCoins(5000, 0);
    }

    public final void addCoinsType4() throws IOException, JSONException {
        // Queues 2000 coins with increaseType 4.
        sendIncreaseCoins(2000, 4);
    }

    /**
     * Queued, so the purchase is only handed to the channel; the mapCode is sent under the key
     * "type".
     */
    public final void buyCoins(final int mapCode) throws IOException,
            JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("type", mapCode);
        request.payload = jsonObject.toString();
        request.action = "ecBuyCoins";
        channel.enqueue(request);
    }

    /**
     * The building is serialised by JsonCodec.placedBuildingToJson into the signed body before it
     * is queued.
     */
    public final void createBuilding(PlacedBuilding b) throws IOException,
            JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("building", JsonCodec.placedBuildingToJson(b));
        request.payload = jsonObject.toString();
        request.action = "ecCreateBuilding";
        channel.enqueue(request);
    }

    /**
     * The product is serialised by JsonCodec.productToJson into the signed body before it is
     * queued.
     */
    public final void createProduct(ProductInfo p) throws IOException,
            JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("product", JsonCodec.productToJson(p));
        request.payload = jsonObject.toString();
        request.action = "ecCreateProduct";
        channel.enqueue(request);
    }

    public final void finishProduct(String uuid) throws IOException,
            JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("uuid", uuid);
        request.payload = jsonObject.toString();
        request.action = "ecFinishProduct";
        // finishProduct is the only request here that sets needsProduct, which marks it for the
        // channel's own handling.
        request.needsProduct = true;
        channel.enqueue(request);
    }

    public final void deleteProduct(String uuid) throws IOException,
            JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("uuid", uuid);
        request.payload = jsonObject.toString();
        request.action = "ecDeleteProduct";
        channel.enqueue(request);
    }

    /**
     * The target uid, its display name and the item uuid travel together in one queued request.
     */
    public final void cleanFriendItem(String toWhoUid,
            String toWhoDisplayName, String uuid) throws IOException,
            JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("toWhoUid", toWhoUid);
        jsonObject.put("toWhoDisplayName", toWhoDisplayName);
        jsonObject.put("uuid", uuid);
        request.payload = jsonObject.toString();
        request.action = "ecClean";
        channel.enqueue(request);
    }

    public final void collectClean(String uuid) throws IOException,
            JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("uuid", uuid);
        request.payload = jsonObject.toString();
        request.action = "ecCollectClean";
        channel.enqueue(request);
    }

    /**
     * Each field is sent only when asked for: avatarID only when updateAvatar is true, so the 1
     * passed by the name and id helpers is never sent, and the name and id only when non-empty.
     * Uses the unsigned base body.
     */
    private void updateProfile(int avatarID, boolean updateAvatar, String name,
            String solbelorID) throws IOException, JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newBaseRequest();
        if (updateAvatar) {
            jsonObject.put("avatarID", avatarID);
        }
        if (StringUtil.isNotEmpty(name)) {
            jsonObject.put("displayName", name);
        }
        if (StringUtil.isNotEmpty(solbelorID)) {
            jsonObject.put("solbelorID", solbelorID);
        }
        request.payload = jsonObject.toString();
        request.action = "ecUpdateProfile";
        channel.enqueue(request);
    }

    /**
     * Reuses the profile update with only the id set; getInitInfo and registerFid call it after
     * they detect or register a new fid.
     */
    private void updateSolbelorId(String solbelorID) throws IOException,
            JSONException {
        updateProfile(1, false, null, solbelorID);
    }

    public final void updateDisplayName(String name) throws IOException,
            JSONException {
        updateProfile(1, false, name, null);
    }

    public final void updateAvatar(int avatarID) throws IOException,
            JSONException {
        updateProfile(avatarID, true, null, null);
    }

    public final void sellProduct(String uuid) throws IOException,
            JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("uuid", uuid);
        request.payload = jsonObject.toString();
        request.action = "ecSellProduct";
        channel.enqueue(request);
    }

    public final void speedUpProduct(String uuid) throws IOException,
            JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("uuid", uuid);
        request.payload = jsonObject.toString();
        request.action = "ecSpeedUpProduct";
        channel.enqueue(request);
    }

    public final void updateEditMode(List storageBoxItems, List buildings,
            List uuids) throws IOException, JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        JSONArray jary = new JSONArray();
        // The raw list is cast element by element, so a non-StorageBoxItem entry throws
        // ClassCastException; each item is written as type under "C", code under "T", count under
        // "CT" and key under "TG".
        for (StorageBoxItem tempr : (List<StorageBoxItem>) storageBoxItems) {
            JSONObject itemObject = new JSONObject();
            itemObject.put("C", tempr.type);
            itemObject.put("T", tempr.code);
            itemObject.put("CT", tempr.count);
            itemObject.put("TG", tempr.key);
            jary.put(itemObject);
        }
        jsonObject.put("storageBoxItems", jary);
        // Buildings and uuids are encoded by JsonCodec and sent in the same queued request as the
        // storage items.
        jsonObject.put("buildings", JsonCodec.encodeBuildings(buildings));
        jsonObject.put("uuids", JsonCodec.encodeIds(uuids));
        request.payload = jsonObject.toString();
        request.action = "ecUpdateEditMode";
        channel.enqueue(request);
    }

    public final void sellBuilding(String uuid) throws IOException,
            JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        jsonObject.put("uuid", uuid);
        request.payload = jsonObject.toString();
        request.action = "ecSellBuilding";
        channel.enqueue(request);
    }

    /**
     * The body carries only the imei, token and stamp; no reply is read, because the request is
     * queued.
     */
    public final void requestDiamondRate() throws IOException, JSONException {
        NetworkRequest request = new NetworkRequest();
        JSONObject jsonObject = newSignedRequest();
        request.payload = jsonObject.toString();
        request.action = "ecGetRateDiamond";
        channel.enqueue(request);
    }

    /**
     * After pause, when the channel is null, this does nothing rather than failing; it uses the
     * unsigned base body.
     */
    public final void quit() throws IOException, JSONException {
        if (channel != null) {
            NetworkRequest request = new NetworkRequest();
            JSONObject jsonObject = newBaseRequest();
            request.payload = jsonObject.toString();
            request.action = "ecQuit";
            channel.enqueue(request);
        }
    }
}
