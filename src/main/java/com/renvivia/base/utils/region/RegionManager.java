/*
 * Looks up Chinese administrative regions in a JSON asset tree: the first entry of the root list
 * holds provinces under "next", each province holds cities under "next", and each city holds
 * districts under "next". Every lookup reads and parses the whole asset again through getJson and
 * getRegionList, then walks the tree by comparing "name" values. Hong Kong, Macau, Taiwan and the
 * four municipalities Beijing, Tianjin, Shanghai and Chongqing are special cases; the lookups
 * often return their province-level entry itself as a city. The ByThread methods run a lookup on a
 * new thread and post the result to handler, which calls regionBack with onSuccess for a non-empty
 * list or onFail otherwise.
 */
package com.renvivia.base.utils.region;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.renvivia.base.utils.JsonManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

public class RegionManager {
    /**
     * Asset path that getJson opens through the context's AssetManager on every lookup; nothing is
     * cached between calls.
     */
    static String FILE_NAME = "city.min2.json";

    Context context;
    /**
     * Query values that getMatchingAreaByThread reads when its thread runs; only the four-argument
     * constructor sets them.
     */
    String province, cityStr;
    /**
     * Receives results in handler; while it is null, results are dropped without any report.
     */
    public RegionCallBack regionBack;

    /**
     * Leaves context, callback and query fields null; the static lookups take their own context,
     * and setRegionBackk can supply a callback later.
     */
    public RegionManager() {

    }

    /**
     * Gives the ByThread methods a context for reading the asset; no callback is set, so results
     * are seen only after setRegionBackk.
     */
    public RegionManager(Context context) {
        this.context = context;
    }

    //根据“省”和“市”匹配对应的地区
    public RegionManager(Context context, String ProvinceStr, String cityStr, RegionCallBack regionBack) {
        // Stores the province and city that getMatchingAreaByThread will pass to getMatchingArea.
        this.context = context;
        this.regionBack = regionBack;
        this.province = ProvinceStr;
        this.cityStr = cityStr;
    }

    //获得所有的省市区,没有必须传的参数
    public RegionManager(Context context, RegionCallBack regionBack) {
        // Used for getAllCitysByThread and the calls that take their query as an argument;
        // province and cityStr stay null.
        this.context = context;
        this.regionBack = regionBack;
    }

    /**
     * Runs getMatchingArea with the province and cityStr fields on a new thread and posts the
     * result as message 1, so a null or empty result ends in onFail.
     */
    public void getMatchingAreaByThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> areaList = RegionManager.getMatchingArea(context, province, cityStr);
                Message m = new Message();
                m.what = 1;
                m.obj = areaList;
                handler.sendMessage(m);
            }
        }).start();
    }

    /**
     * Takes the province as an argument rather than from the field and posts the result of
     * matchingToCity as message 2.
     */
    public void getMatchingCityByThread(final String ProvinceStr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> cityList = RegionManager.matchingToCity(context, ProvinceStr);
                Message m = new Message();
                m.what = 2;
                m.obj = cityList;
                handler.sendMessage(m);
            }
        }).start();
    }

    /**
     * Filters a given city list, normally one delivered by getMatchingCityByThread, with
     * matchingToArea off the calling thread; the result is posted as message 3.
     */
    public void getMatchingAreaByThread(final List<Map<String, Object>> city_list, final String CityStr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> x_areaList = RegionManager.matchingToArea(city_list, CityStr);
                Message m = new Message();
                m.what = 3;
                m.obj = x_areaList;
                handler.sendMessage(m);
            }
        }).start();
    }

    /**
     * Posts the result of getAllCitys as message 4; it uses the context given to a constructor.
     */
    public void getAllCitysByThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> AllCity_list = getAllCitys(context);
                Message m = new Message();
                m.what = 4;
                m.obj = AllCity_list;
                handler.sendMessage(m);
            }
        }).start();
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that builds this object, so a
     * RegionManager has to be created on a thread with a Looper, usually the main thread, and the
     * callbacks run there. All four cases apply the same rule: a non-empty list goes to onSuccess,
     * and a null or empty one goes to onFail. regionBack is read when a message is handled, not
     * when it is posted.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<Map<String, Object>> area_list = (List<Map<String, Object>>) msg.obj;
                    if (area_list != null && area_list.size() > 0) {
                        if (regionBack != null) {
                            regionBack.onSuccess(area_list);
                        }
                    } else {
                        if (regionBack != null) {
                            regionBack.onFail();
                        }
                    }
                    break;
                case 2:
                    List<Map<String, Object>> city_list = (List<Map<String, Object>>) msg.obj;
                    if (city_list != null && city_list.size() > 0) {
                        if (regionBack != null) {
                            regionBack.onSuccess(city_list);
                        }
                    } else {
                        if (regionBack != null) {
                            regionBack.onFail();
                        }
                    }
                    break;
                case 3:
                    List<Map<String, Object>> x_area_list = (List<Map<String, Object>>) msg.obj;
                    if (x_area_list != null && x_area_list.size() > 0) {
                        if (regionBack != null) {
                            regionBack.onSuccess(x_area_list);
                        }
                    } else {
                        if (regionBack != null) {
                            regionBack.onFail();
                        }
                    }
                    break;
                case 4:
                    List<Map<String, Object>> allcity_list = (List<Map<String, Object>>) msg.obj;
                    if (allcity_list != null && allcity_list.size() > 0) {
                        if (regionBack != null) {
                            regionBack.onSuccess(allcity_list);
                        }
                    } else {
                        if (regionBack != null) {
                            regionBack.onFail();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which the base Handler
            // leaves empty.
            return false;
        }
    });

    //获取全国所有的市级城市，台湾、香港、澳门及4个直辖市作为市处理
    public List<Map<String, Object>> getAllCitys(Context context) {
        // Builds a flat list. Hong Kong, Macau, Taiwan and the four municipalities go in as their
        // province entries, and every other province adds each non-null city under its "next".
        // With no provinces the result is an empty list, never null.
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> AllProvince_list = getAllProvince(context);
        if (isListNoNull(AllProvince_list)) {
            for (Map<String, Object> province_map : AllProvince_list) {
                if (province_map != null) {
                    // toString is called on "name", so every province entry needs a name.
                    String ProvinceStr = province_map.get("name").toString();
                    if (ProvinceStr.contains("台湾") || ProvinceStr.contains("香港") || ProvinceStr.contains("澳门")) {
                        list.add(province_map);
                    } else if (ProvinceStr.contains("北京") || ProvinceStr.contains("天津") || ProvinceStr.contains("上海") || ProvinceStr.contains("重庆")) {
                        list.add(province_map);
                    } else {
                        if (province_map != null) {
                            List<Map<String, Object>> City_list = (List<Map<String, Object>>) province_map.get("next");
                            if (City_list != null) {
                                for (Map<String, Object> city : City_list) {
                                    if (city != null) {
                                        list.add(city);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    //获得所有的省份
    public static List<Map<String, Object>> getAllProvince(Context context) {
        // The province list is the "next" of the first root entry. An empty or unreadable asset
        // gives an empty list, but a first entry without "next" gives null.
        List<Map<String, Object>> provinceAll;
        List<Map<String, Object>> allRegionList = getRegionList(context);
        if (isListNoNull(allRegionList)) {
            provinceAll = (List<Map<String, Object>>) allRegionList.get(0).get("next");
        } else {
            provinceAll = new ArrayList<>();
        }
        return provinceAll;
    }

    //判断是否包含 香港，澳门，台湾，北京，上海，天津，重庆 这些特殊地区
    private static boolean isContainSpcial(String special) {
        // Null or empty text is not special; otherwise this is a substring test, so "北京" and "北京市"
        // both count.
        if (TextUtils.isEmpty(special)) {
            return false;
        } else {
            return special.contains("香港") || special.contains("澳门") || special.contains("台湾") ||
                    special.contains("北京") || special.contains("上海") || special.contains("天津") || special.contains("重庆");
        }
    }

    //名称末尾没有“市”时补上
    private static String cityFormat(String city) {
        if (TextUtils.isEmpty(city)) {
            return "";
        }
        // For example, "上海" becomes "上海市" and "上海市" is kept as it is.
        if (TextUtils.isEmpty(city) || !city.endsWith("市")) {
            city = String.format("%s市", city);
        }
        return city;
    }

    /**
     * 功能：根据 省和市 ，匹配出对应的'下一级'的地区
     *
     * @param context
     * @param province 省
     * @param cityStr  市
     * @return
     */
    public static List<Map<String, Object>> getMatchingArea(Context context, String province, String cityStr) {
        // Stays null when nothing matches, so callers must handle null as well as an empty list.
        List<Map<String, Object>> area_list = null;
        // With both names empty, the asset is not read at all.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(cityStr)) {
            return area_list;
        }
        //传的参数有一个是 直辖市，按着标准需要加上 市
        if (TextUtils.isEmpty(province) && isContainSpcial(cityStr)) {
            // For example, an empty province and cityStr "重庆" give both variables "重庆市". The
            // exact-name test for municipalities below relies on that suffix.
            province = cityStr = cityFormat(cityStr);
        }
        // Same normalisation when only the province is given, so a bare "天津" is turned into "天津市"
        // before the search.
        if (TextUtils.isEmpty(cityStr) && isContainSpcial(province)) {
            cityStr = province = cityFormat(province);
        }

        List<Map<String, Object>> allRegionList = getRegionList(context);
        if (isListNoNull(allRegionList)) {
            List<Map<String, Object>> provinceAll = (List<Map<String, Object>>) allRegionList.get(0).get("next");
            if (isListNoNull(provinceAll)) {
                if (!TextUtils.isEmpty(province)) {
                    //设置了 省，
                    if (province.contains("台湾") || province.contains("香港") || province.contains("澳门")) {
                        //台湾，香港，澳门
                        for (Map<String, Object> p_map : provinceAll) {
                            // Substring test: the stored name must contain the given province
                            // text. The whole province entry then becomes the only result.
                            if (p_map.get("name").toString().contains(province)) {
                                area_list = new ArrayList<>();
                                area_list.add(p_map);
                                break;
                            }
                        }
                    } else if (province.contains("北京") || province.contains("天津") || province.contains("上海") || province.contains("重庆")) {
                        //北京，天津，上海，重庆
                        Map<String, Object> city_map = null;
                        for (Map<String, Object> p_map : provinceAll) {
                            // Municipalities need the exact stored name, which is why the
                            // normalisation above appends 市.
                            if (p_map.get("name").toString().equals(province)) {
                                city_map = p_map;
                                break;
                            }
                        }
                        if (city_map != null) {
                            List<Map<String, Object>> city_list = (List<Map<String, Object>>) city_map.get("next"); //北京市，天津市，上海市，重庆市
                            area_list = new ArrayList<>();  //用区
                            if (isListNoNull(city_list)) {
                                //不为空
                                if (!TextUtils.isEmpty(cityStr)) {
                                    // The district lists of every child under the municipality are
                                    // merged into one new list. Children without "next" are
                                    // skipped.
                                    for (Map<String, Object> c_map : city_list) {
                                        List<Map<String, Object>> next = (List<Map<String, Object>>) c_map.get("next");
                                        if (next != null) {
                                            area_list.addAll(next);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Map<String, Object> currentProvince = null;   //当前省
                        Map<String, Object> currentCity = null;  //当前市
                        for (Map<String, Object> p_map : provinceAll) {
                            // Ordinary provinces use a substring test on both levels and take the
                            // first hit, so a short name without its suffix still matches a longer
                            // stored name.
                            if (p_map.get("name").toString().contains(province)) {
                                currentProvince = p_map;
                                break;
                            }
                        }
                        //找到对应的省，再匹配其中的市
                        if (currentProvince != null) {
                            List<Map<String, Object>> city_list = (List<Map<String, Object>>) currentProvince.get("next");
                            // With an ordinary province but no city, area_list stays null and the
                            // thread wrapper reports onFail.
                            if (!TextUtils.isEmpty(cityStr)) {
                                //市不为空
                                for (Map<String, Object> c_map : city_list) {
                                    if (c_map.get("name").toString().contains(cityStr)) {
                                        currentCity = c_map;
                                        break;
                                    }
                                }
                                if (currentCity != null) {
                                    // Returns the matched city's own "next" list from this call's
                                    // parsed tree; if the entry has no "next", the result is null.
                                    area_list = (List<Map<String, Object>>) currentCity.get("next");  //区
                                }
                            }
                        }
                    }
                } else {
                    //如果省空，市不空
                    for (Map<String, Object> map : provinceAll) {
                        //省的下一级是市
                        List<Map<String, Object>> y_city_list = (List<Map<String, Object>>) map.get("next");
                        // Every province is searched. break leaves only the inner loop, so a
                        // matching city in a later province replaces an earlier match and the last
                        // one wins.
                        if (y_city_list != null && y_city_list.size() > 0) {
                            for (Map<String, Object> c_map : y_city_list) {
                                if (c_map.get("name").toString().contains(cityStr)) {
                                    //区
                                    area_list = (List<Map<String, Object>>) c_map.get("next");
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return area_list;
    }


    //匹配 市 级城市：根据 省份
    public static List<Map<String, Object>> matchingToCity(Context context, String province) {
        // Null for an empty province or for no match. Unlike getMatchingArea, all three branches
        // need the exact stored name.
        List<Map<String, Object>> city_list = null;
        Map<String, Object> Province_map = null;
        if (TextUtils.isEmpty(province)) {
            return city_list;
        } else {
            List<Map<String, Object>> allRegionList = getRegionList(context);
            if (isListNoNull(allRegionList)) {
                List<Map<String, Object>> All_Provincelist = (List<Map<String, Object>>) allRegionList.get(0).get("next");
                if (isListNoNull(All_Provincelist)) {
                    if (province.contains("台湾") || province.contains("香港") || province.contains("澳门")) {
                        for (Map<String, Object> p_map : All_Provincelist) {
                            if (p_map.get("name").toString().equals(province)) {
                                Province_map = p_map;
                                break;
                            }
                        }
                        // A special region comes back as a one-element list holding its province
                        // entry, which matchingToArea can then find by the same name.
                        if (Province_map != null) {
                            city_list = new ArrayList<>();
                            city_list.add(Province_map);
                        }
                    } else if (province.contains("北京") || province.contains("天津") || province.contains("上海") || province.contains("重庆")) {
                        //4个直辖市本身作为市返回
                        for (Map<String, Object> p_map : All_Provincelist) {
                            if (p_map.get("name").toString().equals(province)) {
                                Province_map = p_map;
                                break;
                            }
                        }
                        // The municipality entry itself is the only "city", so the next step reads
                        // its children from that entry.
                        if (Province_map != null) {
                            city_list = new ArrayList<>();
                            city_list.add(Province_map);
                        }
                    } else {
                        for (Map<String, Object> p_map : All_Provincelist) {
                            if (p_map.get("name").toString().equals(province)) {
                                Province_map = p_map;
                                break;
                            }
                        }
                        if (Province_map != null) {
                            // An ordinary province gives its "next" list of cities, which is null
                            // if the entry has none.
                            city_list = (List<Map<String, Object>>) Province_map.get("next");
                        }
                    }
                }
            }
        }
        return city_list;
    }


    //匹配 区 级区域：根据 市级城市集合
    public static List<Map<String, Object>> matchingToArea(List<Map<String, Object>> city_list, String CityStr) {
        // Starts as an empty list, so an empty CityStr gives an empty list, not null. A matched
        // entry without "next" can still give null.
        List<Map<String, Object>> area_list = new ArrayList<>();
        Map<String, Object> city_map = null;
        if (TextUtils.isEmpty(CityStr)) {
            return area_list;
        } else {
            // Only Hong Kong, Macau and Taiwan are kept whole here. A municipality entry from
            // matchingToCity falls to the else branch and yields its own "next" list.
            if (CityStr.contains("台湾") || CityStr.contains("香港") || CityStr.contains("澳门")) {
                for (Map<String, Object> p_map : city_list) {
                    if (p_map.get("name").toString().equals(CityStr)) {
                        city_map = p_map;
                        break;
                    }
                }
                if (city_map != null) {
                    List<Map<String, Object>> x_area_list = new ArrayList<>();
                    x_area_list.add(city_map);
                    area_list = x_area_list;
                }
            } else {
                for (Map<String, Object> c_map : city_list) {
                    // Substring test, first hit wins; "name" must be present on every entry
                    // scanned before the match.
                    if (c_map.get("name").toString().contains(CityStr)) {
                        city_map = c_map;
                        break;
                    }
                }
                if (city_map != null) {
                    area_list = (List<Map<String, Object>>) city_map.get("next");
                }
            }
        }

        return area_list;
    }


    private static String getJson(Context context, String fileName) {
        // Reads the whole asset as text and joins lines without line breaks, which JSON allows
        // between tokens. On an IOException the text read so far is returned, possibly empty. The
        // reader is closed in finally, and errors on close are ignored.
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 功能：得到地区 数据列表
     *
     * @param context
     * @return
     */
    private static List<Map<String, Object>> getRegionList(Context context) {
        // Nothing is cached, so each lookup pays for a full read and parse of the asset.
        String regionStr = getJson(context, FILE_NAME);
        List<Map<String, Object>> region_list = new ArrayList<>();
        // Empty text, or a JsonParseException, JsonMappingException or IOException while parsing,
        // leaves the empty list. Callers then see no regions instead of an exception.
        if (!TextUtils.isEmpty(regionStr)) {
            try {
                region_list = JsonManager.readJson2List(regionStr);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return region_list;
    }

    /**
     * 功能：判断list是否不为null且不为空
     *
     * @param list
     * @return
     */
    private static boolean isListNoNull(List list) {
        boolean isNoNull;
        // True only for a non-null list with at least one element.
        if (list != null && list.size() > 0) {
            isNoNull = true;
        } else {
            isNoNull = false;
        }
        return isNoNull;
    }

    /**
     * 功能：回调接口
     */
    public interface RegionCallBack {
        /**
         * Called on the handler's thread with a non-empty result list.
         */
        public void onSuccess(List<Map<String, Object>> result);

        /**
         * Called when a lookup gives null or an empty list; no error detail is passed.
         */
        public void onFail();
    }

    public void setRegionBackk(RegionCallBack regionBack) {
        // Because handler reads the field when it handles each message, replacing the callback
        // also redirects results that were posted but not yet handled.
        this.regionBack = regionBack;
    }
}
