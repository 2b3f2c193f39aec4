package app.comment.model;

/**
 * Pending user request held by UserManager; nothing sets it, and logout clears it.
 */
public class UserRequest {
}
