/*
 * Reads null after in.x() when in.z() is c_2.NULL, otherwise in.t() cast to float and boxed as a
 * Float; writes through out.a.
 */
package b.b.b.b.a;

import java.io.IOException;

final class z extends b.b.b.H<Number> {
  @Override public Number a(b.b.b.d.b_2 in) {
    if (in.z() == b.b.b.d.c_2.NULL) {
      in.x();
      return null;
    }
    return (float) in.t();
  }
  @Override public void a(b.b.b.d.d_2 out, Number value) throws IOException {
    out.a(value);
  }
}
