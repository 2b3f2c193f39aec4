/*
 * Holds one user's login state as public string fields. UserManager fills username, id and expires
 * from local storage and hands out copies through getAccount.
 */
package app.comment.model;

/**
 * 用户账户信息
 *
 */
public class Account {
	public String username;
	public String id;
	public String expires;
	public String token;
	public String sessionKey;

	public String getExpires() {
		return expires;
	}

	public String getId() {
		return id;
	}

	public String getKey() {
		return sessionKey;
	}

	public void setExpires(String expires) {
		this.expires = expires;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Copies all five fields one by one, so later reassigning a field on either object leaves the
	 * other unchanged.
	 */
	public Account(Account account) {
		this.username = account.username;
		this.id = account.id;
		this.expires = account.expires;
		this.token = account.token;
		this.sessionKey = account.sessionKey;
	}

	public Account() {
	}

}
