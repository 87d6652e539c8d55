/*
 * Fluent helper that fills a String-to-Object map and returns it; get() gives an instance whose
 * map stays unset until getMapOb runs, so add must come after getMapOb.
 */
package com.example.mdmf.parent.http.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtil {
    private Map<String,Object> map;

    private MapUtil(){}

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public static MapUtil get(){
        return new MapUtil();
    }

    /**
     * Null gives a fresh insertion-ordered map; otherwise the caller's own map is held, so later
     * add calls write into it.
     */
    public MapUtil getMapOb(Map<String,Object> map){
        if (map == null){
            Map<String,Object> map1=new LinkedHashMap<>();
            this.map=map1;
        }else {
            this.map=map;
        }
        return this;
    }

    public MapUtil add(String key,Object object){
        map.put(key,object);
        return this;
    }

    public Map<String,Object> to(){
        return map;
    }
}
