// Replacement for the JSC wheel library (IWheel), under the name this project uses: an item that a
// wheel shows by its text.
package com.dorvavan.jsc.wheel.base;

public interface BasePickModel {
    String getShowText();
}
