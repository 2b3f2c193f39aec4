/*
 * Plain JUnit tests of JsonUtils: snake_case keys fill the matching bean fields, a quoted number
 * such as "2" reads into the int type, and both list readers return every element.
 */
package com.welrinia.nelson.graduateapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welrinia.nelson.graduateapp.bean.BannerBean;

import java.util.ArrayList;

import org.junit.Test;

/** JSON replies to beans through JsonUtils on the real Gson. */
public class JsonUtilsTest {

    @Test
    public void mapsSnakeCaseKeysToBeans() {
        BannerBean bean = JsonUtils.fromJson(
                "{\"id\":3,\"title\":\"t\",\"img_url\":\"http://127.0.0.1/a.png\",\"link\":\"l\",\"type\":\"2\"}",
                BannerBean.class);
        assertEquals(3, bean.getId());
        assertEquals("http://127.0.0.1/a.png", bean.getImg_url());
        assertEquals(2, bean.getType());
    }

    @Test
    public void readsListsAndGivesNullForBadInput() {
        ArrayList<BannerBean> list = JsonUtils.fromJsonArrayList("[{\"id\":1},{\"id\":2}]", BannerBean.class);
        assertEquals(2, list.size());
        assertEquals(2, list.get(1).getId());
        assertEquals(1, JsonUtils.fromJsonList("[{\"id\":1}]", BannerBean.class).size());
        // Malformed JSON, and an object where an array is expected, give null instead of an
        // exception.
        assertNull(JsonUtils.fromJson("{not json", BannerBean.class));
        assertNull(JsonUtils.fromJsonArrayList("{\"id\":1}", BannerBean.class));
    }
}
