/*
 * Holds one comment as filled by CommentApi.parseComment: ids, author data, timestamps kept as the
 * server's strings, and int counters and flags. Every field is public and has a setter, but
 * replyCommentId, rootId, updateTime, status and operatorUid have no getter. replyCommentId is
 * exposed only through getReplyToId as a number.
 */
package app.comment.api;

public class CommentInfo {
    public String commentId;
    public String operatorUid;
    public String operatorNickname;
    public String operatorHeadimgurl;
    /**
     * Id of the comment this one answers, as text from reply_comment_id; empty when the key is
     * missing.
     */
    public String replyCommentId;
    public String createTime;
    public String updateTime;
    public String rootId;
    /**
     * up and isUp come from the separate JSON keys up and is_up; both default to 0.
     */
    public int up;
    public int isUp;
    public int isOfficial;

    /**
     * status has no getter, so it is read through the public field.
     */
    public int status;
    public int childCount;
    public int system;


    /**
     * Copied from the at key as text, with no parsing here.
     */
    public String at;
    public String content;
    public String linkId;

    public String getAt() {
        return at;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getIsUp() {
        return isUp;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getOperatorHeadimgurl() {
        return operatorHeadimgurl;
    }

    public String getOperatorNickname() {
        return operatorNickname;
    }

    public int getSystem() {
        return system;
    }

    public int getUp() {
        return up;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setOperatorHeadimgurl(String operatorHeadimgurl) {
        this.operatorHeadimgurl = operatorHeadimgurl;
    }

    public void setOperatorNickname(String operatorNickname) {
        this.operatorNickname = operatorNickname;
    }

    public void setOperatorUid(String operatorUid) {
        this.operatorUid = operatorUid;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    /**
     * replyCommentId as a number; 0 when it is empty or not numeric (a comment that replies to
     * no one).
     */
    public int getReplyToId() {
        // A null replyCommentId and a number outside the int range also throw
        // NumberFormatException here, so both give 0.
        try {
            return Integer.parseInt(replyCommentId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public void setUp(int up) {
        this.up = up;
    }
}
