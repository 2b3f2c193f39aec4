/*
 * Runnable that calls refreshUserInfo on the given UserManager; the UserManager constructor starts
 * it on a new thread.
 */
package app.comment.model;

/**
 * 用户刷新任务
 */
public class UserRefreshTask implements Runnable {

	public final UserManager owner;
	public UserRefreshTask(UserManager owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.refreshUserInfo();
	}

}
