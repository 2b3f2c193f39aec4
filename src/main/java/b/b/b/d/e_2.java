/*
 * Checked IOException subtype with message, message-plus-cause and cause-only constructors.
 */
package b.b.b.d;

import java.io.IOException;

public final class e_2 extends IOException {
    private static final long serialVersionUID = 1L;

    public e_2(String msg) {
        super(msg);
    }

    public e_2(String msg, Throwable cause) {
        // The cause is attached through initCause, since IOException(String) leaves it unset; a
        // throwable accepts initCause only once.
        super(msg);
        initCause(cause);
    }

    /**
     * The message stays null here because only the cause is set.
     */
    public e_2(Throwable cause) {
        initCause(cause);
    }
}
