/*
 * Orders map entries by String key in natural UTF-16 order, ignoring values; a null key throws
 * NullPointerException.
 */
package com.welrinia.nelson.graduateapp.util;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements Comparator<Map.Entry<String, Object>>
    {
        @Override
        public int compare( Map.Entry<String, Object> lhs, Map.Entry<String, Object> rhs)
        {
            return lhs.getKey().compareTo(rhs.getKey());
        }
    }
