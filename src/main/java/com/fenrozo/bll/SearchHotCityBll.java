/*
 * Provides city lists: a fixed hot-city list, all cities and keyword matches from CityDao, and
 * section data for an alphabetical index. The list methods run synchronously and call forSuccess
 * before returning. initData groups cities by the first character of their pinyin and fills the
 * caller's title, position and index collections.
 */
package com.fenrozo.bll;

import android.content.Context;

import com.fenrozo.bean.busiss.CityInfo;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.dao.CityDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHotCityBll {
    private Context mContext;
    private CityDao cityListDao;

    public SearchHotCityBll(Context context) {
        this.mContext = context;
        cityListDao = new CityDao(context);
    }

    public void getHotCityList(Action1<List<CityInfo>> forSuccess, Action2<String, Integer> forError) {
        forSuccess.call(getHotCity());
    }

    public void getAllCityList(Context context, Action1<List<CityInfo>> forSuccess, Action2<String, Integer> forError) {
        List<CityInfo> list = cityListDao.getAllCities();
        forSuccess.call(list);
    }

    public void queryCityByKey(String key, Action1<List<CityInfo>> forSuccess, Action2<String, Integer> forError) {
        List<CityInfo> list = cityListDao.searchCities(key);
        forSuccess.call(list);
    }

    /**
     * Builds a new list of eight fixed entries on each call.
     */
    public List<CityInfo> getHotCity() {
        List<CityInfo> city = new ArrayList<>();
        city.add(new CityInfo(0, "廊坊", "", "", 0, "2", "LF"));
        city.add(new CityInfo(0, "保定", "", "", 0, "2", "BD"));
        city.add(new CityInfo(0, "张家口", "", "", 0, "2", "ZJK"));
        city.add(new CityInfo(0, "惠州", "", "", 0, "2", "HZ"));
        city.add(new CityInfo(0, "武汉", "", "", 0, "2", "WH"));
        city.add(new CityInfo(0, "杭州", "", "", 0, "2", "HZ"));
        city.add(new CityInfo(0, "深圳", "", "", 0, "2", "SZ"));
        city.add(new CityInfo(0, "济南", "", "", 0, "2", "JN"));

        return city;
    }


    /**
     * 初始化城市列表
     *
     * @param list
     * @param title
     * @param position
     * @param index
     */
    public void initData(List<CityInfo> list, List<String> title, List<Integer> position, Map<String, Integer> index) {
        // Precondition: title must start empty and each city needs a non-empty pinyin; a title
        // already present has no list in map, and substring(0, 1) fails on an empty string.
        Map<String, List<CityInfo>> map = new HashMap<>();

        for (int i = 0; i < list.size(); i++) {
            String firstCh = list.get(i).getCityPinyin().substring(0, 1);

            // A leading letter starts or joins its own section and any other character goes to
            // "#"; case is kept, so "b" and "B" form separate sections.
            if (firstCh.matches("^[a-z,A-Z].*$")) {
                if (title.contains(firstCh)) {
                    map.get(firstCh).add(list.get(i));
                } else {
                    title.add(firstCh);
                    List<CityInfo> cities = new ArrayList<>();
                    cities.add(list.get(i));
                    map.put(firstCh, cities);
                }
            } else {
                if (title.contains("#")) {
                    map.get("#").add(list.get(i));
                } else {
                    title.add("#");
                    List<CityInfo> cities = new ArrayList<>();
                    cities.add(list.get(i));
                    map.put("#", cities);
                }

            }
        }
        // Both header titles map to the same one-element list, so each takes one row; they are
        // inserted after sorting to stay first.
        List<CityInfo> templist = new ArrayList<>();
        templist.add(new CityInfo());
        map.put("定位城市", templist);
        map.put("热门城市", templist);
        Collections.sort(title);
        title.add(0, "定位城市");
        title.add(1, "热门城市");

        // A title's offset is the sum of the section sizes before it. Example: B with 2 cities and
        // H with 3 give the two headers, then B, H at offsets 0, 1, 2, 4.
        int count = 0;
        for (int i = 0; i < title.size(); i++) {
            index.put(title.get(i), count);
            position.add(count);
            count = count + map.get(title.get(i)).size();
        }
    }

}
