/*
 * Robolectric tests that drive the answer screen of question 1001 through the shared app driver
 * against the in-process backend, whose comment store each test seeds and then inspects. Every
 * test logs in and opens the screen on the comments tab or the notes tab through openAnswer. It
 * fills and submits the edit screen through write, then checks the visible text, the latest toast
 * and the JSON rows the server stored. The answer field keeps the screen opened last, so tests can
 * return to it, tap its tabs and compare it with the top activity.
 */
package com.welrinia.nelson.graduateapp.src.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import com.dorvavan.ui.widget.RefreshLayoutListView;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.EditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Comments on a question and a note on a question, from the answer screen's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommentsAndNotesTest extends AppTest {
    /**
     * Set by openAnswer; tests compare it with app.top() to tell that the edit screen has closed
     * and the answer screen is in front again.
     */
    private Activity answer;

    @Override
    @Before
    public void freshInstall() {
        super.freshInstall();
        // Clears the comment store after the base reset, so each test starts with no comments and
        // store indexes begin at the rows this test adds.
        server.db.comments.clear();
    }

    @Test
    public void commentsTabListsRootCommentsWithAReplyAndOpensAllCommentsAndAThread() {
        JsonObject other = otherUser();
        // Seeds four root comments (reply target 0), then two replies whose last argument points
        // at comment 4, under which the later screens show them.
        for (int k = 1; k <= 4; k++) {
            server.db.addComment(other, 1001, 1, "第" + k + "条评论内容", 0);
        }
        server.db.addComment(other, 1001, 1, "第一条回复内容", 4);
        server.db.addComment(other, 1001, 1, "第二条回复内容", 4);
        AppDriver.logIn();
        openAnswer(R.id.tabTwoLayout);
        // The tab shows only the three newest roots, newest first, with the latest reply under the
        // fourth, so the first root stays behind the more-comments link.
        assertShows("小王", "第4条评论内容", "第二条回复内容", "第3条评论内容", "第2条评论内容", "查看更多评论");
        assertFalse(app.screen().contains("第1条评论内容"));

        app.tap("查看更多评论");
        assertTrue(app.top() instanceof CommentDetailActivity);
        assertShows("第4条评论内容", "第二条回复内容", "第1条评论内容");
        // The first visible reply action belongs to the top row, the fourth root, and opens its
        // thread with both replies.
        app.tap(shown(R.id.comment_reply_action));
        assertTrue(app.top() instanceof CommentReplyDetailActivity);
        assertShows("第4条评论内容", "第一条回复内容", "第二条回复内容");
        app.tap(shown(R.id.menu_comment_option));
        // The like is checked on store index 4, the fifth row added, which is the first reply.
        assertEquals(1, server.db.comments.get(4).get("up").getAsInt());
        // Closing both pushed screens, and running the looper after each, brings the answer screen
        // back before its all-replies link is tapped.
        app.top().finish();
        app.run(0);
        app.top().finish();
        app.run(0);

        app.tap("查看全部回复");
        assertTrue(app.top() instanceof CommentReplyDetailActivity);
        assertShows("第4条评论内容", "第一条回复内容", "第二条回复内容");
    }

    @Test
    public void aNextPageOfCommentsOrRepliesThatFailsToLoadEndsTheLoadMore() throws Exception {
        JsonObject other = otherUser();
        // Sixteen roots, then sixteen replies to comment 16, the newest root, whose reply action
        // sits on the top row tapped below.
        for (int k = 1; k <= 16; k++) {
            server.db.addComment(other, 1001, 1, "第" + k + "条评论内容", 0);
        }
        for (int k = 1; k <= 16; k++) {
            server.db.addComment(other, 1001, 1, "第" + k + "条回复内容", 16);
        }
        AppDriver.logIn();
        openAnswer(R.id.tabTwoLayout);
        app.tap("查看更多评论");
        // The list is taken before the next tap, because app.top() then becomes the reply screen.
        RefreshLayoutListView comments = app.top().findViewById(R.id.list_view);
        app.tap(shown(R.id.comment_reply_action));
        RefreshLayoutListView replies = app.top().findViewById(R.id.list_view);
        // With the server stopped, each forced load-more request fails, and the refresh layout
        // must fall back to RefreshState.None instead of staying in a loading state.
        server.stop();
        try {
            replies.refreshLayout.autoLoadMore();
            app.run(1500);
            assertEquals(RefreshState.None, replies.refreshLayout.getState());
            app.top().finish();
            app.run(0);
            comments.refreshLayout.autoLoadMore();
            app.run(1500);
            assertEquals(RefreshState.None, comments.refreshLayout.getState());
        } finally {
            // Restarted in finally so the server field points at a running backend even when an
            // assertion fails.
            server = BackendServer.start();
        }
    }

    @Test
    public void aCommentWrittenFromTheButtonIsStoredListedAndCanBeLikedAndUnliked() {
        AppDriver.logIn();
        openAnswer(R.id.tabTwoLayout);
        assertShows("暂无评论");
        app.tap("写评论");
        assertTrue(app.top() instanceof EditActivity);
        assertShows("评论", "我也说两句...");
        write("史记是纪传体通史");

        assertEquals("提交评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() == answer);
        assertShows("史记是纪传体通史");
        assertFalse(app.screen().contains("暂无评论"));
        // The new comment is the only stored row, at index 0, linked to question 1001 with system
        // 1 and the logged-in user's uid as operator.
        JsonObject stored = server.db.comments.get(0);
        assertEquals("史记是纪传体通史", stored.get("content").getAsString());
        assertEquals(1001, stored.get("link_id").getAsInt());
        assertEquals(1, stored.get("system").getAsInt());
        assertEquals(UserDataManager.getInstance().getUid(), stored.get("operator_uid").getAsInt());

        // Liking toggles: the first tap raises up to 1 and the count label shows 1; the second
        // lowers it to 0 and the label returns to the plain like text.
        app.tap(shown(R.id.menu_comment_option));
        assertEquals(1, stored.get("up").getAsInt());
        assertEquals("1", ((TextView) shown(R.id.mode_like_count)).getText().toString());
        app.tap(shown(R.id.menu_comment_option));
        assertEquals(0, stored.get("up").getAsInt());
        assertEquals("赞", ((TextView) shown(R.id.mode_like_count)).getText().toString());
    }

    @Test
    public void tappingReplyOnACommentPostsAReplyShownUnderIt() {
        server.db.addComment(otherUser(), 1001, 1, "这题容易和汉书混淆", 0);
        AppDriver.logIn();
        openAnswer(R.id.tabTwoLayout);
        // The only comment's reply action opens the edit screen titled for a reply; the stored
        // reply is row 1 and points at comment id 1, the seeded root.
        app.tap("回复");
        assertShows("回复评论");
        write("断代史和通史不同");

        assertEquals(2, server.db.comments.size());
        assertEquals(1, server.db.comments.get(1).get("reply_comment_id").getAsInt());
        assertShows("这题容易和汉书混淆", "断代史和通史不同");
    }

    @Test
    public void aNoteIsSavedShownInTheNotesTabAndSyncedToTheComments() {
        AppDriver.logIn();
        openAnswer(R.id.tabThreeLayout);
        assertShows("还没有笔记");
        app.tap("点击输入笔记");
        assertShows("笔记", "记点笔记吧...", "同步到评论");
        write("司马迁著史记");

        assertEquals("提交笔记成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() == answer);
        assertShows("点击修改笔记", "司马迁著史记");
        // The note is stored as a comment row too, so it appears in the comments tab with a reply
        // action, and a fresh open of the screen still shows it.
        assertEquals("司马迁著史记", server.db.comments.get(0).get("content").getAsString());
        app.tap(answer.findViewById(R.id.tabTwoLayout));
        assertShows("司马迁著史记", "回复");

        answer.finish();
        openAnswer(R.id.tabThreeLayout);
        assertShows("点击修改笔记", "司马迁著史记");
    }

    @Test
    public void commentsAndNotesUnderFourCharactersAreRefusedAndNothingIsStored() {
        AppDriver.logIn();
        openAnswer(R.id.tabTwoLayout);
        app.tap("写评论");
        // Three characters fall below the four-character minimum: comments and notes refuse them
        // with different toasts, the edit screen stays open, and cancel closes it.
        write("太短了");
        assertEquals("请输入至少4个字的评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof EditActivity);
        app.tap(shown(R.id.btn_cancel));

        app.tap(answer.findViewById(R.id.tabThreeLayout));
        app.tap("点击输入笔记");
        write("太短了");
        assertEquals("请输入超过4个字再提交", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof EditActivity);
        app.tap(shown(R.id.btn_cancel));
        assertTrue(server.db.comments.isEmpty());

        answer.finish();
        openAnswer(R.id.tabThreeLayout);
        // A fresh open still shows the empty-note state, since nothing reached the store.
        assertShows("点击输入笔记", "还没有笔记");
    }

    private static JsonObject otherUser() {
        JsonObject other = new JsonObject();
        other.addProperty("uid", 99);
        other.addProperty("nickname", "小王");
        other.addProperty("headimgurl", "");
        return other;
    }

    /** Opens the answer screen of question 1001 as CommentsActivity does, on the given tab. */
    private void openAnswer(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamAnswerOneActivity.class);
        intent.putExtra("question_id", "1001");
        answer = app.start(intent);
        // Waits 1500 ms for the question to load before tapping the tab, then 500 ms for the tab's
        // content.
        app.run(1500);
        app.tap(answer.findViewById(tab));
        app.run(500);
    }

    private void write(String text) {
        ((EditText) app.top().findViewById(R.id.et_input)).setText(text);
        app.tap("提交");
        app.run(1000);
    }

    private void assertShows(String... texts) {
        String screen = app.screen();
        for (String text : texts) {
            // The failure message carries the whole screen text, to show what was there instead.
            assertTrue(text + " not on " + screen, screen.contains(text));
        }
    }

    /** The first view with the id that the top screen shows (list rows hold hidden halves too). */
    private View shown(int id) {
        return shown(app.top().getWindow().getDecorView(), id);
    }

    /**
     * Depth-first search that skips any subtree whose root is not shown and stops at the first
     * visible match, returning null when none exists; a row's hidden half with the same id is
     * passed over.
     */
    private static View shown(View v, int id) {
        View found = v.isShown() && v.getId() == id ? v : null;
        for (int i = 0; found == null && v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = shown(((ViewGroup) v).getChildAt(i), id);
        }
        return found;
    }
}
