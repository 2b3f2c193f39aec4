/*
 * Holds one comment notice as parsed by CommentApi.parseNoticeList. Each field is copied from the
 * matching snake_case JSON key and defaults to an empty string when that key is missing. Values
 * are stored as given, with no checks in the setters.
 */
package app.comment.api;

public class NoticeItem {
    public String title;
    public String content;
    /**
     * commentId and operatorUid are set during parsing but have no getters, so they are read
     * through the public fields.
     */
    public String commentId;
    public String linkId;
    public String operatorHeadimgurl;
    public String operatorUid;
    public String operatorNickname;
    /**
     * source is copied as text from the source key.
     */
    public String source;
    public String createTime;

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getLinkId() {
        return this.linkId;
    }

    public String getOperatorHeadimgurl() {
        return this.operatorHeadimgurl;
    }

    public String getOperatorNickname() {
        return this.operatorNickname;
    }

    public String getSource() {
        return this.source;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String time) {
        this.createTime = time;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setOperatorHeadimgurl(String headimgurl) {
        this.operatorHeadimgurl = headimgurl;
    }

    public void setOperatorNickname(String operatorNickname) {
        this.operatorNickname = operatorNickname;
    }

    public void setOperatorUid(String uid) {
        this.operatorUid = uid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
