/*
 * Pairs a root comment with the reply carried in its reply_data object, as built by
 * CommentApi.getCommentRootList. getComment and getReplyTo return the same field.
 */
package app.comment.api;

public class RootReply {
    public CommentInfo reply;
    public CommentInfo comment;

    public RootReply() {
    }

    public CommentInfo getReply() {
        return this.reply;
    }

    public CommentInfo getComment() {
        return this.comment;
    }

    /**
     * The comment that reply answers: the root comment of this entry.
     */
    public CommentInfo getReplyTo() {
        return this.comment;
    }

    public void setReply(CommentInfo replyInfo) {
        this.reply = replyInfo;
    }

    public void setComment(CommentInfo commentInfo) {
        this.comment = commentInfo;
    }
}
