/*
 * Reads a Number: null after in.x() when in.z() reports c_2.NULL, otherwise in.v(), with a
 * NumberFormatException wrapped in b.b.b.C. Writes through out.a.
 */
package b.b.b.b.a;

import java.io.IOException;

final class y extends b.b.b.H<Number> {
  @Override public Number a(b.b.b.d.b_2 in) {
    if (in.z() == b.b.b.d.c_2.NULL) {
      in.x();
      return null;
    }
    try {
      return in.v();
    } catch (NumberFormatException e) {
      throw new b.b.b.C(e);
    }
  }
  @Override public void a(b.b.b.d.d_2 out, Number value) throws IOException {
    out.a(value);
  }
}
