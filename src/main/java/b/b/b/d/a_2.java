/*
 * Subclass of t whose single method either delegates to h.B() or rewrites the integer reader.i,
 * failing for any unmatched value.
 */
package b.b.b.d;

import b.b.b.b.a.h;
import b.b.b.b.t;

/**
 * Turns a pending property name into a string value.
 */
final class a_2 extends t {
    @Override 
    public void a(b_2 reader) {
        if (reader instanceof h) {
            ((h) reader).B();
            return;
        }

      // When reader.i is zero, the value comes from reader.m() instead. Only the three matching
      // cases store a value back, so on the exception path reader.i keeps its old value.
      int p = reader.i;
      if (p == 0) {
        p = reader.m();
      }
      if (p == 13) {
        reader.i = 9;
      } else if (p == 12) {
        reader.i = 8;
      } else if (p == 14) {
        reader.i = 10;
      } else {
        throw new IllegalStateException("Expected a name but was " + reader.z() + reader.D());
      }
    }
}
