/*
 * Plain holder of one user's profile, filled by UserManager from server JSON or from its local
 * JSON cache and written back by saveUserInfo. Profile values travel inside an ArticleInfo, and
 * each VIP entry inside an ArticlePage, under those classes' generic field names.
 */
package app.comment.model;

import java.util.ArrayList;

/**
 * 用户信息
 */
public class UserInfo {
	
	/** 用户id */
	public String id;

	/** 用户个人信息，包括昵称,图像地址,性别,学校、专业、年级等 */
	public ArticleInfo privateInfo;
	
	/** VIP级别 */
	public int vipLevel;
	
	/** 可使用的vip模块信息, { vip_id, expires} */
	public ArrayList<ArticlePage> vipList;
	
	/** 是否绑定微信 */
	public int bandWechat;

	public int getBandWechat() {
		return this.bandWechat;
	}

	public String getId() {
		return this.id;
	}

	/**
	 * UserManager keeps the nickname in summary, the avatar URL in name, the local avatar path in
	 * title and sex in count, so any change here must keep that mapping.
	 */
	public ArticleInfo getPrivateInfo() {
		return this.privateInfo;
	}

	public int getVipLevel() {
		return this.vipLevel;
	}
	
	/**
	 * Each entry carries a vip_id in its index and an expiry string in its cursor. refreshUserInfo
	 * sets vip level 1 for a null or empty list and 2 otherwise.
	 */
	public ArrayList<ArticlePage> getVipList() {
		return this.vipList;
	}
	
	public void setBandWechat(int bandWechat) {
		this.bandWechat = bandWechat;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPrivateInfo(ArticleInfo privateInfo) {
		this.privateInfo = privateInfo;
	}
	
	public void setVipList(ArrayList<ArticlePage> vipList) {
		this.vipList = vipList;
	}
}
