/*
 * Sorts strings in natural compareTo order; a null element throws NullPointerException.
 */
package com.welrinia.nelson.graduateapp.util;

import java.util.Comparator;

final class StringComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    }
