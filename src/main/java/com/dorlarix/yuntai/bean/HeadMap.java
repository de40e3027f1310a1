/*
 * Header map seeded with two fixed entries at construction; callers may add more.
 */
package com.dorlarix.yuntai.bean;

import java.util.HashMap;
import java.util.Map;

public class HeadMap {
    public Map<String, String> map = new HashMap<>();

    public HeadMap() {
        map.put("key", "key");
        map.put("secret", "secret");
    }
}
