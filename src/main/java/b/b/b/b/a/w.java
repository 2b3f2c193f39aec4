/*
 * Wraps b_4 together with a declared Type c. Reading goes straight to b_4, while writing may
 * instead use the instance that field a returns for the value's runtime class.
 */
package b.b.b.b.a;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class w<T> extends b.b.b.H<T> {
  private final b.b.b.p a;
  private final b.b.b.H<T> b_4;
  private final Type c;

  w(b.b.b.p context, b.b.b.H<T> delegate, Type type) {
    this.a = context;
    this.b_4 = delegate;
    this.c = type;
  }

  @Override public T a(b.b.b.d.b_2 in) {
    return b_4.a(in);
  }

  @Override public void a(b.b.b.d.d_2 out, T value) throws IOException {
    // Prefer the adapter for the runtime type, unless it is a p.a_2 and the declared one is not
    b.b.b.H chosen = b_4;
    Type runtimeType = a(c, value);
    // This is a reference comparison: when the runtime class is the declared one, b_4 is kept
    // without any lookup.
    if (runtimeType != c) {
      b.b.b.H runtimeTypeAdapter = a.a(b.b.b.c.a_2.a(runtimeType));
      if (!(runtimeTypeAdapter instanceof b.b.b.p.a_2)
          || (b_4 instanceof b.b.b.p.a_2)) {
        chosen = runtimeTypeAdapter;
      } else {
        chosen = b_4;
      }
    }
    chosen.a(out, value);
  }

  /**
   * For a non-null value whose declared type is Object, a type variable or any Class, the value's
   * own class is used; for example, declared Number.class with an Integer value gives
   * Integer.class. Null values and other Type kinds keep the declared type.
   */
  private Type a(Type type, Object value) {
    if (value != null && (type == Object.class
        || type instanceof TypeVariable<?>
        || type instanceof Class<?>)) {
      type = value.getClass();
    }
    return type;
  }
}
