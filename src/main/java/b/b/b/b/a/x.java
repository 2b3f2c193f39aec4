/*
 * Reads an AtomicIntegerArray by collecting in.u() while in.q() holds, between in.k() and in.n().
 * Writes one by passing every element to out.g between out.k() and out.m().
 */
package b.b.b.b.a;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerArray;

final class x extends b.b.b.H<AtomicIntegerArray> {
  @Override public AtomicIntegerArray a(b.b.b.d.b_2 in) {
    // Values are buffered in a list because the count is known only after the loop, and an
    // AtomicIntegerArray has a fixed length; with no elements the result has length zero.
    List<Integer> list = new ArrayList<Integer>();
    in.k();
    while (in.q()) {
      try {
        int integer = in.u();
        list.add(integer);
      } catch (NumberFormatException e) {
        throw new b.b.b.C(e);
      }
    }
    in.n();
    int length = list.size();
    AtomicIntegerArray array = new AtomicIntegerArray(length);
    for (int i = 0; i < length; ++i) {
      array.set(i, list.get(i));
    }
    return array;
  }

  @Override public void a(b.b.b.d.d_2 out, AtomicIntegerArray value) throws IOException {
    out.k();
    for (int i = 0, length = value.length(); i < length; i++) {
      out.g(value.get(i));
    }
    out.m();
  }
}
