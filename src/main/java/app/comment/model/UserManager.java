/*
 * Keeps the signed-in account and its profile for the whole app behind a lazily created singleton,
 * and stores both as JSON strings under the account and userinfo keys of KeyValueStore.
 * Construction restores the account, loads the cached profile for its id and starts a
 * UserRefreshTask on a new thread. That task calls refreshUserInfo, which sends a GET signed by
 * buildToken, parses the reply with parseUserInfo and merges it into the profile from
 * loadUserInfo. The merged profile then goes through cacheAvatar and saveUserInfo. Server
 * rejections and errors end in logout2, which clears both keys and notifies registered
 * LogoutListener objects.
 */
package app.comment.model;

import android.util.ArrayMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiConstants;
import app.util.StringUtils;
import app.core.AppEnv;
import app.network.BitmapResponse;
import app.network.HttpHelper;
import app.network.TextResponse;
import app.result.Result;
import app.core.util.JsonUtil;
import app.core.util.KeyValueStore;

/**
 * 用户管理，负责账户、用户信息的加载、保存和刷新
 *
 */
public class UserManager {
	
	/** 用户账户 */
	public Account account = null;

	/** 用户信息 */
	public UserInfo userInfo = null;

	public UserRequest request = null;

	/**
	 * Callbacks that logout2 runs after the account and profile are cleared; logout2 ignores the
	 * boolean each one returns.
	 */
	public static interface LogoutListener{
		/**
		 * 账号注销
		 */
		public boolean logout();
	}

	/**
	 * 登出回调
	 */
	public ArrayList<LogoutListener> logoutListeners;

	/**
	 * 增加登出监听
	 * @param logoutListener
	 */
	public void addLogoutListener(LogoutListener logoutListener){
		if (logoutListeners == null) {
			logoutListeners = new ArrayList<LogoutListener>();
		}
		// Registering the same listener twice keeps a single entry (by equals), so it is called
		// once per logout.
		if (!logoutListeners.contains(logoutListener)) {
			logoutListeners.add(logoutListener);
		}
	}
	
	/**
	 * 保存用户信息到本地缓存
	 * @param userInfo
	 */
	public final void saveUserInfo(UserInfo userInfo){
		// The in-memory field is set first, so it changes even when building the JSON fails and
		// nothing is stored.
		this.userInfo = userInfo;
		
		JSONObject jsonObject = new JSONObject();
		try {
			// These keys match the ones loadUserInfo reads back, and the values come from
			// ArticleInfo fields with unrelated names. Both methods must keep the same mapping.
			jsonObject.put("id", userInfo.getId());
			jsonObject.put("vip", userInfo.getVipLevel());
			if (null != userInfo.getPrivateInfo()) {
				JSONObject jsonPrivateInfo = new JSONObject();
				jsonPrivateInfo.put("nickname", userInfo.getPrivateInfo().getSummary());
				jsonPrivateInfo.put("headimgurl", userInfo.getPrivateInfo().getName());
				jsonPrivateInfo.put("headimgurllocal", userInfo.getPrivateInfo().getTitle());
				jsonPrivateInfo.put("sex", userInfo.getPrivateInfo().getCount());
				jsonPrivateInfo.put("postgraduate_college", userInfo.getPrivateInfo().getAuthor());
				jsonPrivateInfo.put("postgraduate_major", userInfo.getPrivateInfo().getDate());
				jsonPrivateInfo.put("postgraduate_year", userInfo.getPrivateInfo().getTag());
				jsonPrivateInfo.put("undergraduate_college", userInfo.getPrivateInfo().getUrl());
				jsonPrivateInfo.put("undergraduate_major", userInfo.getPrivateInfo().getImageUrl());
				jsonObject.put("private_info", jsonPrivateInfo);
			}
			jsonObject.put("band_wechat", userInfo.getBandWechat());
			// vip_info is written only for a non-empty list, so a profile without VIPs loads back
			// with a null vipList.
			if (null != userInfo.getVipList() && userInfo.getVipList().size() > 0) {
				JSONArray jsonVipInfoArrary = new JSONArray();
				for (ArticlePage vip : userInfo.getVipList()) {
					JSONObject jsonVipInfo = new JSONObject();
					jsonVipInfo.put("vip_id", vip.getIndex());
					jsonVipInfo.put("expires", vip.getCursor());
					jsonVipInfoArrary.put(jsonVipInfo);
				}
				jsonObject.put("vip_info", jsonVipInfoArrary);
			}
			// One entry holds the profile of whichever user was saved last; loadUserInfo compares
			// the stored id before using it.
			KeyValueStore.putString("userinfo", jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 账户注销
	 */
	public void logout2(){
		// Both keys get an empty string, which the constructor and loadUserInfo treat the same as
		// a missing entry.
		request = null;
		
		// 清空账户信息、用户信息
		this.account = null;
		KeyValueStore.putString("account", "");
		this.userInfo = null;
		KeyValueStore.putString("userinfo", "");
		
		if (this.logoutListeners != null && this.logoutListeners.size() > 0) {
			// Iterating over a copy lets a listener register another listener during its callback
			// without disturbing the loop. Walking backwards calls the most recently added
			// listener first.
			ArrayList<LogoutListener> copyListeners = new ArrayList<LogoutListener>(this.logoutListeners.size());
			copyListeners.addAll(this.logoutListeners);
			for (int i = copyListeners.size() - 1; i >= 0 ; i--) {
				copyListeners.get(i).logout();
			}
		}
	}

	/**
	 * 刷新用户信息, GET /api/v2/user
	 */
	public Result refreshUserInfo() {
		// Without an account id, no request is sent and -1 is returned; this path does not log
		// out.
		if (account == null || account.getId() == null) {
			return new Result(-1);
		}
		
		HttpHelper httpHelper = HttpHelper.getInstance();
		TextResponse textResponse = httpHelper.requestText(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, new ArrayMap<String, String>(),
				StringUtils.appendWithBaseUrl(new StringBuilder(), "/api/v2/user?", buildToken(account.getId(), account.getExpires())));
		try {
			if (textResponse.isOk()) {
				JSONObject jsonObject = JsonUtil.parseObject(textResponse.getBody());
				// A missing code reads as -1, so only an explicit code 0 together with a data
				// entry counts as success.
				if (0 == JsonUtil.getInt(jsonObject, "code", -1) && JsonUtil.hasKey(jsonObject, "data")) {
					// 解析用户信息
					UserInfo refreshUserInfo = parseUserInfo(JsonUtil.getString(jsonObject, "data", ""));
					
					// 合并用户信息
					UserInfo mergeUserInfo = loadUserInfo(account.getId());
					mergeUserInfo.setId(account.getId());
					mergeUserInfo.setVipList(refreshUserInfo.getVipList());
					// The level is derived from the server's list rather than its parsed vip
					// value: one or more entries give 2, and a null or empty list gives 1.
					if (null != mergeUserInfo.getVipList() && mergeUserInfo.getVipList().size() > 0) {
						mergeUserInfo.setVipLevel(2);
					} else {
						mergeUserInfo.setVipLevel(1);
					}
					// The server profile replaces the cached one, and parseUserInfo never sets
					// title, so the local avatar path is lost unless the next step restores it.
					mergeUserInfo.setPrivateInfo(refreshUserInfo.getPrivateInfo());
					mergeUserInfo.setBandWechat(refreshUserInfo.getBandWechat());
					// The local path is kept only when the avatar URL equals the one in memory, so
					// cacheAvatar then skips the download. A changed URL leaves the path unset,
					// which makes cacheAvatar download again.
					if (this.userInfo != null && null != this.userInfo.getPrivateInfo()
							&& null != this.userInfo.getPrivateInfo().getName() 
							&& null != mergeUserInfo.getPrivateInfo().getName() 
							&& mergeUserInfo.getPrivateInfo().getName().equals(this.userInfo.getPrivateInfo().getName())) {
						mergeUserInfo.getPrivateInfo().setTitle(this.userInfo.getPrivateInfo().getTitle());
					}
					
					// 下载头像到本地缓存
					cacheAvatar(mergeUserInfo);
					
					// 保存到本地内存
					saveUserInfo(mergeUserInfo);
					
					return new Result(0);
				} else if (-200 == JsonUtil.getInt(jsonObject, "code", -1)) {
					logout2();
				}
			} else {
				// Only a not-found HTTP status logs out; other HTTP failures return -1 and keep
				// the account.
				if (textResponse.isNotFound()) {
					logout2();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			logout2();
		}
		return new Result(-1);
	}

	/**
	 * 获取账户信息
	 * @return 无账户返回null
	 */
	public Account getAccount() {
		// An account whose id is an empty string counts as none. Otherwise a copy is returned, so
		// callers cannot reassign fields of the stored account.
		if (account == null || "".equals(account.getId())) {
			return null;
		} else {
			return new Account(account);
		}
	}

	/**
	 * 加载用户信息
	 * @param strId
	 */
	public final UserInfo loadUserInfo(String strId){
		// Always returns a non-null UserInfo that carries strId and a non-null ArticleInfo; cached
		// values are used only when the stored id equals strId.
		UserInfo userInfo = new UserInfo();
		String userInfoString = KeyValueStore.getString("userinfo");
		if (userInfoString != null && ! "".equals(userInfoString)) {
			JSONObject jsonObject = JsonUtil.parseObject(userInfoString);
			if (strId.equals(JsonUtil.getString(jsonObject, "id", ""))) {
				userInfo.setId(JsonUtil.getString(jsonObject, "id", ""));
				ArticleInfo private_info = new ArticleInfo();
				JSONObject jsonPrivateInfo = JsonUtil.getJson(jsonObject, "private_info", null);
				// A cache without private_info still yields an empty ArticleInfo, so callers can
				// dereference getPrivateInfo.
				if (jsonPrivateInfo != null) {
					private_info.setSummary(JsonUtil.getString(jsonPrivateInfo, "nickname", ""));
					private_info.setName(JsonUtil.getString(jsonPrivateInfo, "headimgurl", ""));
					private_info.setTitle(JsonUtil.getString(jsonPrivateInfo, "headimgurllocal", ""));
					private_info.setCount(JsonUtil.getInt(jsonPrivateInfo, "sex", 0));
					private_info.setAuthor((JsonUtil.getString(jsonPrivateInfo, "postgraduate_college", "")));
					private_info.setDate(JsonUtil.getString(jsonPrivateInfo, "postgraduate_major", ""));
					private_info.setTag((JsonUtil.getString(jsonPrivateInfo, "postgraduate_year", "")));
					private_info.setUrl(JsonUtil.getString(jsonPrivateInfo, "undergraduate_college", ""));
					private_info.setImageUrl(JsonUtil.getString(jsonPrivateInfo, "undergraduate_major", ""));
				}
				userInfo.setPrivateInfo(private_info);
				
				userInfo.setBandWechat(JsonUtil.getInt(jsonObject, "band_wechat", 0));
				
				// An absent vip key gives -1, unlike the 1 or 2 that refreshUserInfo assigns.
				userInfo.setVipLevel(JsonUtil.getInt(jsonObject, "vip", -1));
				
				JSONArray jsonVipInfos = JsonUtil.getJsonArray(jsonObject, "vip_info", null);
				if (null != jsonVipInfos && jsonVipInfos.length() > 0) {
					ArrayList<ArticlePage> vipList = new ArrayList<ArticlePage>();
					for (int i = 0; i < jsonVipInfos.length(); i++) {
						JSONObject jsonVipInfo = JsonUtil.getJson(jsonVipInfos, i, null);
						ArticlePage vip = new ArticlePage();
						vip.setIndex(JsonUtil.getInt(jsonVipInfo, "vip_id", -1));
						vip.setCursor(JsonUtil.getString(jsonVipInfo, "expires", ""));
						vipList.add(vip);
					}
					userInfo.setVipList(vipList);
				}
			} else {
				userInfo.setId(strId);
				userInfo.setPrivateInfo(new ArticleInfo());
			}
		} else {
			userInfo.setId(strId);
			userInfo.setPrivateInfo(new ArticleInfo());
		}
		return userInfo;
	}

	/**
	 * Double-checked locking: the lock makes the constructor, which reads storage and starts a
	 * thread, run only once. The volatile field lets the unlocked check see a fully built object.
	 */
	public static UserManager getInstance() {
		if (instance == null) {
			synchronized (UserManager.class) {
				if (instance == null) {
					instance = new UserManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 解析服务器返回的用户信息
	 * @param data 用户信息json
	 */
	public final UserInfo parseUserInfo(String data) {
		// Server keys differ from the cache format: uid instead of id, the _school keys instead of
		// _college, and no local avatar path.
		JSONObject jsonObject = JsonUtil.parseObject(data);
		UserInfo userInfo = new UserInfo();
		userInfo.setId(JsonUtil.getString(jsonObject, "uid", ""));
		ArticleInfo privateInfo = new ArticleInfo();
		privateInfo.setSummary(JsonUtil.getString(jsonObject, "nickname", ""));
		privateInfo.setName(JsonUtil.getString(jsonObject, "headimgurl", ""));
		privateInfo.setCount(JsonUtil.getInt(jsonObject, "sex", 0));
		privateInfo.setAuthor(JsonUtil.getString(jsonObject, "postgraduate_school", ""));
		privateInfo.setDate(JsonUtil.getString(jsonObject, "postgraduate_major", ""));
		privateInfo.setTag(JsonUtil.getString(jsonObject, "postgraduate_year", ""));
		privateInfo.setUrl(JsonUtil.getString(jsonObject, "undergraduate_school", ""));
		privateInfo.setImageUrl(JsonUtil.getString(jsonObject, "undergraduate_major", ""));
		userInfo.setPrivateInfo(privateInfo);
		
		userInfo.setBandWechat(JsonUtil.getInt(jsonObject, "band_wechat", 0));
		
		userInfo.setVipLevel(JsonUtil.getInt(jsonObject, "vip", -1));
		
		JSONArray jsonVipInfos = JsonUtil.getJsonArray(jsonObject, "vip_info", null);
		if (null != jsonVipInfos && jsonVipInfos.length() > 0) {
			ArrayList<ArticlePage> vipList = new ArrayList<ArticlePage>();
			for (int i = 0; i < jsonVipInfos.length(); i++) {
				JSONObject jsonVipInfo = JsonUtil.getJson(jsonVipInfos, i, null);
				ArticlePage vip = new ArticlePage();
				vip.setIndex(JsonUtil.getInt(jsonVipInfo, "vip_id", -1));
				vip.setCursor(JsonUtil.getString(jsonVipInfo, "expires", ""));
				vipList.add(vip);
			}
			userInfo.setVipList(vipList);
		}
		return userInfo;
	}

	/** 初始化 */
	public UserManager() {
		// Only username, id and expires are read from the stored account JSON; token and
		// sessionKey stay null.
		String accountString = KeyValueStore.getString("account");
		if (accountString != null && ! "".equals(accountString)) {
			account = new Account();
			JSONObject accountJson = JsonUtil.parseObject(accountString);
			account.setUsername(JsonUtil.getString(accountJson, "username", ""));
			account.setId(JsonUtil.getString(accountJson, "id", ""));
			account.setExpires(JsonUtil.getString(accountJson, "expires", ""));
		}

		if (account != null) {
			// The cached profile is loaded synchronously, so userInfo is usable at once. The
			// refresh thread later writes userInfo, or clears account and userInfo through
			// logout2.
			userInfo = loadUserInfo(account.getId());
			new Thread(new UserRefreshTask(this)).start();
		}
	}

	/**
	 * 下载头像到本地缓存，已有本地头像时不下载
	 * @param info 用户信息
	 */
	public final void cacheAvatar(UserInfo info) {
		// A download happens only when an avatar URL is present and no local path is recorded yet.
		if (info.getPrivateInfo().getName() != null && !"".equals(info.getPrivateInfo().getName())
				&& (info.getPrivateInfo().getTitle() == null || "".equals(info.getPrivateInfo().getTitle()))) {
			BitmapResponse bitmapResponse = HttpHelper.getInstance().requestBitmap(HttpHelper.RequestMethod.NET_WORK_TYPE_GET, null, null,
					info.getPrivateInfo().getName());
			if (bitmapResponse.isOk()) {
				String headUrl = info.getPrivateInfo().getName();
				String fileName;
				// The extension comes from the last path segment. For example, .../face.png?x=1
				// uppercases to FACE.PNG?X=1, which contains PNG and gives head.png, while
				// .../photo.jpg gives head.jpeg.
				if (!headUrl.substring(headUrl.lastIndexOf("/") + 1).toUpperCase().contains("PNG")) {
					fileName = "head.jpeg";
				} else {
					fileName = "head.png";
				}
				// The file name is fixed, so each download overwrites the previous avatar in
				// AppEnv.cacheDir.
				KeyValueStore.saveFile(StringUtils.concatToString(new StringBuilder(), AppEnv.cacheDir, "/"), fileName, bitmapResponse.getBitmap());
				// Recording the path lets saveUserInfo store it as headimgurllocal and stops later
				// calls from downloading again.
				info.getPrivateInfo().setTitle(AppEnv.cacheDir + "/" + fileName);
			}
		}
	}
	
	/**
	 * 生成带签名的请求参数 uid、expires、token、t
	 * 
	 * @param id 用户id
	 * @param expires 过期时间
	 * @return 请求参数
	 */
	public final String buildToken(String id, String expires) {
		// Seconds since the epoch. The date string is formatted from the same instant in the
		// default time zone.
		long longTimestamp = System.currentTimeMillis() / 1000;
		String yyyymmdd = new SimpleDateFormat("yyyy-MM-dd").format(new Date(longTimestamp * 1000));
		StringBuilder stringBuilder = StringUtils.buildFive("expires=", expires, "&", "t", "=");
		StringUtils.appendLongParts(stringBuilder, longTimestamp, "&", "uid");
		// The signed text is assembled from the expires, t and uid parts in that order, then
		// passed to the hash together with ApiConstants.salt and the current date.
		String msg = StringUtils.hashLowerCase(StringUtils.startBuilder(StringUtils.concatToString(stringBuilder, "=", id)), ApiConstants.salt, yyyymmdd);
		
		// The returned query lists uid, expires, token and t in that order, where t is the same
		// seconds value that was signed.
		stringBuilder = StringUtils.buildFive("uid=", id, "&", "expires", "=");
		StringUtils.appendStrings(stringBuilder, expires, "&", "token", "=");
		StringUtils.appendStrings(stringBuilder, msg, "&", "t", "=");
		stringBuilder.append(longTimestamp);
		return stringBuilder.toString();
	}

	/**
	 * The volatile modifier is what makes the double-checked locking in getInstance work.
	 */
	public static volatile UserManager instance = null;
}
