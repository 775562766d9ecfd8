/*
 * Keeps three lookup tables that share the same numeric id strings: a Chinese name, an English
 * name and a UTC offset in hours for each country or region. Each table is a static HashMap built
 * on first use. Its load or getter method calls the matching build method when the field is null
 * or empty, then answers every later call from the cached map. Callers reach the names through
 * getCounty, which resolves an id to its Chinese name. getCountyTime moves a millisecond timestamp
 * from UTC+8 to the id's offset. The three build methods must keep the same key set, because one
 * id is looked up across all of them.
 */
package com.velsatra.chinabank.base;

import android.content.Context;

import com.velsatra.chinabank.mvp.Bean.sign.WorkgroupBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static fields and static methods, so every call reads and fills the same process-wide
 * maps, whatever object or thread makes it.
 */
public class BaseParams {

    /**
     * Filled by buildCnCounty the first time a name is looked up. Stays null until then.
     */
    private static Map<String, String> cnCounty;
    /**
     * English names, keyed exactly like cnCounty. The field is null until the first getEnCounty
     * call, when loadEnCounty fills it from buildEnCounty.
     */
    private static Map<String, String> enCounty;
    /**
     * Offsets in hours from UTC, filled by buildCountyTime the first time getCountyTime runs.
     */
    private static Map<String, Double> countyTime;

    // Shifts a UTC+8 timestamp by the country's offset from UTC+8
    private static long getCountyTime(String id, long time) {
        // The offset table is built lazily, as the name tables are. A null or empty field is
        // replaced, so the first call pays for 224 puts and later calls reuse the cached map.
        if (BaseParams.countyTime == null || BaseParams.countyTime.size() == 0) {
            BaseParams.countyTime = buildCountyTime();
        }
        // Assigning to a primitive double unboxes the Double. An id missing from the table, such
        // as "36", "0" or null, makes get return null, and this line then throws
        // NullPointerException instead of falling back to a default.
        double offset = BaseParams.countyTime.get(id);
        // Subtracting 8 gives hours relative to UTC+8. Multiplying by 1000 before the long cast
        // keeps fractions to a thousandth of an hour, and the final 3600 turns that into
        // milliseconds. For id "97" (9.0): 1*1000 = 1000, times 3600 = 3,600,000 ms, one hour
        // later. For id "135" (5.75): -2.25*1000 = -2250, times 3600 = -8,100,000 ms, two hours
        // fifteen minutes earlier.
        return time + ((long) ((offset - 8) * 1000) * 3600);
    }

    /**
     * Name lookup for callers, delegated to getCnCounty, so the answer is the Chinese name. An id
     * outside the 224 keys, null included, returns null, because HashMap.get yields null for a
     * missing key.
     */
    public static String getCounty(Context context, String id) {
        return getCnCounty(id);
    }

    /**
     * Runs loadCnCounty before reading the map, so cnCounty is non-null by the time get runs.
     * Calling get first would throw NullPointerException on the very first lookup.
     */
    private static String getCnCounty(String id) {
        loadCnCounty();
        // Returns null for any unknown id; callers that show the name must handle that case.
        return cnCounty.get(id);
    }

    /**
     * Lazy initializer shared by every Chinese lookup. It takes no lock, so two threads making
     * their first call together may both build a map, and the later assignment is kept. Both maps
     * hold identical entries, so either gives the same answers.
     */
    private static void loadCnCounty() {
        // An empty map is treated like a missing one and rebuilt. The map from buildCnCounty always
        // has 224 entries, so this only happens on first use.
        if (BaseParams.cnCounty == null || BaseParams.cnCounty.size() == 0) {
            BaseParams.cnCounty = buildCnCounty();
        }
    }

    /**
     * English counterpart of getCnCounty: same id keys, same null result for an unknown id, and
     * the table is built on first use.
     */
    private static String getEnCounty(String id) {
        loadEnCounty();
        // loadEnCounty must run before this read, or the static field would still be null here.
        return BaseParams.enCounty.get(id);
    }

    /**
     * Uses the same null-or-empty test as loadCnCounty, so buildEnCounty runs once per process in
     * the normal case. It runs again only if the field were emptied.
     */
    private static void loadEnCounty() {
        if (BaseParams.enCounty == null || BaseParams.enCounty.size() == 0) {
            BaseParams.enCounty = buildEnCounty();
        }
    }

    /**
     * Keys are decimal strings "1" to "225" with no leading zeros, so "036" or " 1" never match.
     * "36" is left out, which gives 224 entries. The same keys must appear in buildEnCounty and
     * buildCountyTime so an id resolves in all three tables.
     */
    private static Map<String, String> buildCnCounty() {
        // This local map shadows the static field of the same name. Nothing is stored in
        // BaseParams.cnCounty until loadCnCounty assigns the returned map.
        Map<String, String> cnCounty = new HashMap<>();
        // Ids are inserted in ascending order, but HashMap keeps no order, so lookups depend only
        // on the exact key string.
        cnCounty.put("1", "阿富汗");
        cnCounty.put("2", "阿尔巴尼亚");
        cnCounty.put("3", "阿尔及利亚");
        cnCounty.put("4", "美属萨摩亚");
        cnCounty.put("5", "安道尔");
        cnCounty.put("6", "安哥拉");
        cnCounty.put("7", "安圭拉");
        cnCounty.put("8", "安提瓜和巴布达");
        cnCounty.put("9", "阿根廷");
        cnCounty.put("10", "亚美尼亚");
        cnCounty.put("11", "阿鲁巴");
        cnCounty.put("12", "澳大利亚");
        cnCounty.put("13", "奥地利");
        cnCounty.put("14", "阿塞拜疆");
        cnCounty.put("15", "巴哈马");
        cnCounty.put("16", "巴林");
        cnCounty.put("17", "孟加拉国");
        cnCounty.put("18", "巴巴多斯");
        cnCounty.put("19", "白俄罗斯");
        cnCounty.put("20", "比利时");
        cnCounty.put("21", "伯利兹");
        cnCounty.put("22", "贝宁");
        cnCounty.put("23", "百慕大群岛");
        cnCounty.put("24", "不丹");
        cnCounty.put("25", "玻利维亚");
        cnCounty.put("26", "波斯尼亚和黑塞哥维那");
        cnCounty.put("27", "博茨瓦纳");
        cnCounty.put("28", "巴西");
        cnCounty.put("29", "文莱");
        cnCounty.put("30", "保加利亚");
        cnCounty.put("31", "布基纳法索");
        cnCounty.put("32", "布隆迪");
        cnCounty.put("33", "柬埔寨");
        cnCounty.put("34", "喀麦隆");
        cnCounty.put("35", "加拿大");
        // Id "35" is followed directly by "37". The English and offset tables skip "36" the same
        // way, so getCounty("36") returns null and getCountyTime with "36" throws on unboxing.
        cnCounty.put("37", "开曼群岛");
        cnCounty.put("38", "中非共和国");
        cnCounty.put("39", "乍得");
        cnCounty.put("40", "智利");
        cnCounty.put("41", "哥伦比亚");
        cnCounty.put("42", "科摩罗");
        cnCounty.put("43", "库克群岛");
        cnCounty.put("44", "哥斯达黎加");
        cnCounty.put("45", "克罗地亚");
        cnCounty.put("46", "古巴");
        cnCounty.put("47", "库拉索");
        cnCounty.put("48", "塞浦路斯");
        cnCounty.put("49", "捷克");
        cnCounty.put("50", "刚果民主共和国");
        cnCounty.put("51", "丹麦");
        cnCounty.put("52", "吉布提");
        cnCounty.put("53", "多米尼克");
        cnCounty.put("54", "多米尼加共和国");
        cnCounty.put("55", "厄瓜多尔");
        cnCounty.put("56", "埃及");
        cnCounty.put("57", "萨尔瓦多");
        cnCounty.put("58", "赤道几内亚");
        cnCounty.put("59", "厄立特里亚");
        cnCounty.put("60", "爱沙尼亚");
        cnCounty.put("61", "埃塞俄比亚");
        cnCounty.put("62", "法罗群岛");
        cnCounty.put("63", "斐济");
        cnCounty.put("64", "芬兰");
        cnCounty.put("65", "法国");
        cnCounty.put("66", "法属圭亚那");
        cnCounty.put("67", "法属波利尼西亚");
        cnCounty.put("68", "加蓬");
        cnCounty.put("69", "冈比亚");
        cnCounty.put("70", "格鲁吉亚");
        cnCounty.put("71", "德国");
        cnCounty.put("72", "加纳");
        cnCounty.put("73", "直布罗陀");
        cnCounty.put("74", "希腊");
        cnCounty.put("75", "格陵兰岛");
        cnCounty.put("76", "格林纳达");
        cnCounty.put("77", "瓜德罗普岛");
        cnCounty.put("78", "关岛");
        cnCounty.put("79", "危地马拉");
        cnCounty.put("80", "几内亚");
        cnCounty.put("81", "几内亚比绍共和国");
        cnCounty.put("82", "圭亚那");
        cnCounty.put("83", "海地");
        cnCounty.put("84", "洪都拉斯");
        cnCounty.put("85", "中国香港");
        cnCounty.put("86", "匈牙利");
        cnCounty.put("87", "冰岛");
        cnCounty.put("88", "印度");
        cnCounty.put("89", "印度尼西亚");
        cnCounty.put("90", "伊朗");
        cnCounty.put("91", "伊拉克");
        cnCounty.put("92", "爱尔兰");
        cnCounty.put("93", "以色列");
        cnCounty.put("94", "意大利");
        cnCounty.put("95", "科特迪瓦");
        cnCounty.put("96", "牙买加");
        cnCounty.put("97", "日本");
        cnCounty.put("98", "约旦");
        cnCounty.put("99", "哈萨克斯坦");
        cnCounty.put("100", "肯尼亚");
        cnCounty.put("101", "基里巴斯");
        cnCounty.put("102", "科威特");
        cnCounty.put("103", "吉尔吉斯斯坦");
        cnCounty.put("104", "老挝");
        cnCounty.put("105", "拉脱维亚");
        cnCounty.put("106", "黎巴嫩");
        cnCounty.put("107", "莱索托");
        cnCounty.put("108", "利比里亚");
        cnCounty.put("109", "利比亚");
        cnCounty.put("110", "列支敦士登");
        cnCounty.put("111", "立陶宛");
        cnCounty.put("112", "卢森堡");
        cnCounty.put("113", "中国澳门");
        cnCounty.put("114", "马其顿");
        cnCounty.put("115", "马达加斯加");
        cnCounty.put("116", "马拉维");
        cnCounty.put("117", "马来西亚");
        cnCounty.put("118", "马尔代夫");
        cnCounty.put("119", "马里");
        cnCounty.put("120", "马耳他");
        cnCounty.put("121", "马提尼克");
        cnCounty.put("122", "毛里塔尼亚");
        cnCounty.put("123", "毛里求斯");
        cnCounty.put("124", "马约特");
        cnCounty.put("125", "墨西哥");
        cnCounty.put("126", "摩尔多瓦");
        cnCounty.put("127", "摩纳哥");
        cnCounty.put("128", "蒙古");
        cnCounty.put("129", "黑山");
        cnCounty.put("130", "蒙特塞拉特岛");
        cnCounty.put("131", "摩洛哥");
        cnCounty.put("132", "莫桑比克");
        cnCounty.put("133", "缅甸");
        cnCounty.put("134", "纳米比亚");
        cnCounty.put("135", "尼泊尔");
        cnCounty.put("136", "荷兰");
        cnCounty.put("137", "新喀里多尼亚");
        cnCounty.put("138", "新西兰");
        cnCounty.put("139", "尼加拉瓜");
        cnCounty.put("140", "尼日尔");
        cnCounty.put("141", "尼日利亚");
        cnCounty.put("142", "挪威");
        cnCounty.put("143", "阿曼");
        cnCounty.put("144", "巴基斯坦");
        cnCounty.put("145", "帕劳");
        cnCounty.put("146", "巴勒斯坦");
        cnCounty.put("147", "巴拿马");
        cnCounty.put("148", "巴布亚新几内亚");
        cnCounty.put("149", "巴拉圭");
        cnCounty.put("150", "秘鲁");
        cnCounty.put("151", "菲律宾");
        cnCounty.put("152", "波兰");
        cnCounty.put("153", "葡萄牙");
        cnCounty.put("154", "波多黎各");
        cnCounty.put("155", "卡塔尔");
        cnCounty.put("156", "刚果共和国");
        cnCounty.put("157", "留尼汪（法属）");
        cnCounty.put("158", "罗马尼亚");
        cnCounty.put("159", "俄罗斯");
        cnCounty.put("160", "卢旺达");
        cnCounty.put("161", "圣基茨和尼维斯");
        cnCounty.put("162", "圣卢西亚");
        cnCounty.put("163", "圣马丁岛（荷兰部分）");
        cnCounty.put("164", "圣彼埃尔和密克隆岛");
        cnCounty.put("165", "圣文森特和格林纳丁斯");
        cnCounty.put("166", "萨摩亚");
        cnCounty.put("167", "圣马力诺");
        cnCounty.put("168", "圣多美和普林西比");
        cnCounty.put("169", "沙特阿拉伯");
        cnCounty.put("170", "塞内加尔");
        cnCounty.put("171", "塞尔维亚");
        cnCounty.put("172", "塞舌尔");
        cnCounty.put("173", "塞拉利昂");
        cnCounty.put("174", "新加坡");
        cnCounty.put("175", "斯洛伐克");
        cnCounty.put("176", "斯洛文尼亚");
        cnCounty.put("177", "所罗门群岛");
        cnCounty.put("178", "索马里");
        cnCounty.put("179", "南非");
        cnCounty.put("180", "韩国");
        cnCounty.put("181", "西班牙");
        cnCounty.put("182", "斯里兰卡");
        cnCounty.put("183", "苏丹");
        cnCounty.put("184", "苏里南");
        cnCounty.put("185", "斯威士兰");
        cnCounty.put("186", "瑞典");
        cnCounty.put("187", "瑞士");
        cnCounty.put("188", "叙利亚");
        cnCounty.put("189", "中国台湾");
        cnCounty.put("190", "塔吉克斯坦");
        cnCounty.put("191", "坦桑尼亚");
        cnCounty.put("192", "泰国");
        cnCounty.put("193", "东帝汶");
        cnCounty.put("194", "多哥");
        cnCounty.put("195", "汤加");
        cnCounty.put("196", "特立尼达和多巴哥");
        cnCounty.put("197", "突尼斯");
        cnCounty.put("198", "土耳其");
        cnCounty.put("199", "土库曼斯坦");
        cnCounty.put("200", "特克斯和凯科斯群岛");
        cnCounty.put("201", "乌干达");
        cnCounty.put("202", "乌克兰");
        cnCounty.put("203", "阿拉伯联合酋长国");
        cnCounty.put("204", "英国");
        cnCounty.put("205", "美国");
        cnCounty.put("206", "乌拉圭");
        cnCounty.put("207", "乌兹别克斯坦");
        cnCounty.put("208", "瓦努阿图");
        cnCounty.put("209", "委内瑞拉");
        cnCounty.put("210", "越南");
        cnCounty.put("211", "英属维尔京群岛");
        cnCounty.put("212", "美属维尔京群岛");
        cnCounty.put("213", "也门");
        cnCounty.put("214", "赞比亚");
        cnCounty.put("215", "津巴布韦");
        cnCounty.put("216", "中国大陆");
        cnCounty.put("217", "朝鲜");
        cnCounty.put("218", "梵蒂冈");
        cnCounty.put("219", "佛得角");
        cnCounty.put("220", "马绍尔群岛");
        cnCounty.put("221", "密克罗尼西亚");
        cnCounty.put("222", "瑙鲁");
        cnCounty.put("223", "纽埃");
        cnCounty.put("224", "图瓦卢");
        cnCounty.put("225", "西撒哈拉");
        // Returns a new map each time it is called. Adding a region means a new id here plus
        // matching entries in buildEnCounty and buildCountyTime, or lookups by that id will
        // disagree across tables.
        return cnCounty;
    }

    /**
     * Uses the same 224 ids as buildCnCounty, so the same id gives both the Chinese and the English
     * name of one country or region.
     */
    private static Map<String, String> buildEnCounty() {
        // Same shadowing pattern as buildCnCounty: loadEnCounty is what stores this map in the
        // static field.
        Map<String, String> enCounty = new HashMap<>();
        enCounty.put("1", "Afghanistan");
        enCounty.put("2", "Albania");
        enCounty.put("3", "Algeria");
        enCounty.put("4", "American Samoa");
        enCounty.put("5", "Andorra");
        enCounty.put("6", "Angola");
        enCounty.put("7", "Anguilla");
        enCounty.put("8", "Antigua and Barbuda");
        enCounty.put("9", "Argentina");
        enCounty.put("10", "Armenia");
        enCounty.put("11", "Aruba");
        enCounty.put("12", "Australia");
        enCounty.put("13", "Austria");
        enCounty.put("14", "Azerbaijan");
        enCounty.put("15", "Bahamas");
        enCounty.put("16", "Bahrain");
        enCounty.put("17", "Bangladesh");
        enCounty.put("18", "Barbados");
        enCounty.put("19", "Belarus");
        enCounty.put("20", "Belgium");
        enCounty.put("21", "Belize");
        enCounty.put("22", "Benin");
        enCounty.put("23", "Bermuda");
        enCounty.put("24", "Bhutan");
        enCounty.put("25", "Bolivia");
        enCounty.put("26", "Bosniaand Herzegovina");
        enCounty.put("27", "Botswana");
        enCounty.put("28", "Brazil");
        enCounty.put("29", "Brunei");
        enCounty.put("30", "Bulgaria");
        enCounty.put("31", "Burkina Faso");
        enCounty.put("32", "Burundi");
        enCounty.put("33", "Cambodia");
        enCounty.put("34", "Cameroon");
        enCounty.put("35", "Canada");
        // As in the Chinese table, "36" is absent between "35" and "37", keeping the key sets
        // identical.
        enCounty.put("37", "Cayman Islands");
        enCounty.put("38", "Central African Republic");
        enCounty.put("39", "Chad");
        enCounty.put("40", "Chile");
        enCounty.put("41", "Colombia");
        enCounty.put("42", "Comoros");
        enCounty.put("43", "Cook Islands");
        enCounty.put("44", "CostaRica");
        enCounty.put("45", "Croatia");
        enCounty.put("46", "Cuba");
        enCounty.put("47", "Curacao");
        enCounty.put("48", "Cyprus");
        enCounty.put("49", "Czech");
        enCounty.put("50", "Democratic Republic of theCongo");
        enCounty.put("51", "Denmark");
        enCounty.put("52", "Djibouti");
        enCounty.put("53", "Dominica");
        enCounty.put("54", "dominican republic");
        enCounty.put("55", "Ecuador");
        enCounty.put("56", "Egypt");
        enCounty.put("57", "ElSalvador");
        enCounty.put("58", "Equatorial Guinea");
        enCounty.put("59", "Eritrea");
        enCounty.put("60", "Estonia");
        enCounty.put("61", "Ethiopia");
        enCounty.put("62", "Faroe Islands");
        enCounty.put("63", "Fiji");
        enCounty.put("64", "Finland");
        enCounty.put("65", "France");
        enCounty.put("66", "French Guiana");
        enCounty.put("67", "French Polynesia");
        enCounty.put("68", "Gabon");
        enCounty.put("69", "Gambia");
        enCounty.put("70", "Georgia");
        enCounty.put("71", "Germany");
        enCounty.put("72", "Ghana");
        enCounty.put("73", "Gibraltar");
        enCounty.put("74", "Greece");
        enCounty.put("75", "Greenland");
        enCounty.put("76", "Grenada");
        enCounty.put("77", "Guadeloupe");
        enCounty.put("78", "Guam");
        enCounty.put("79", "Guatemala");
        enCounty.put("80", "Guinea");
        enCounty.put("81", "Guinea-Bissau");
        enCounty.put("82", "Guyana");
        enCounty.put("83", "Haiti");
        enCounty.put("84", "Honduras");
        enCounty.put("85", "Hong Kong");
        enCounty.put("86", "Hungary");
        enCounty.put("87", "Iceland");
        enCounty.put("88", "India");
        enCounty.put("89", "Indonesia");
        enCounty.put("90", "Iran");
        enCounty.put("91", "Iraq");
        enCounty.put("92", "Ireland");
        enCounty.put("93", "Israel");
        enCounty.put("94", "Italy");
        // Non-ASCII letters here and in id "157" survive only if the source is compiled with the
        // encoding it was saved in. Otherwise the stored name changes silently.
        enCounty.put("95", "Côte d'Ivoire");
        enCounty.put("96", "Jamaica");
        enCounty.put("97", "Japan");
        enCounty.put("98", "Jordan");
        enCounty.put("99", "Kazakhstan");
        enCounty.put("100", "Kenya");
        enCounty.put("101", "Kiribati");
        enCounty.put("102", "Kuwait");
        enCounty.put("103", "Kyrgyzstan");
        enCounty.put("104", "Laos");
        enCounty.put("105", "Latvia");
        enCounty.put("106", "Lebanon");
        enCounty.put("107", "Lesotho");
        enCounty.put("108", "Liberia");
        enCounty.put("109", "Libya");
        enCounty.put("110", "Liechtenstein");
        enCounty.put("111", "Lithuania");
        enCounty.put("112", "Luxembourg");
        enCounty.put("113", "Macau");
        enCounty.put("114", "Macedonia");
        enCounty.put("115", "Madagascar");
        enCounty.put("116", "Malawi");
        enCounty.put("117", "Malaysia");
        enCounty.put("118", "Maldives");
        enCounty.put("119", "Mali");
        enCounty.put("120", "Malta");
        enCounty.put("121", "Martinique");
        enCounty.put("122", "Mauritania");
        enCounty.put("123", "Mauritius");
        enCounty.put("124", "Mayotte");
        enCounty.put("125", "Mexico");
        enCounty.put("126", "Moldova");
        enCounty.put("127", "Monaco");
        enCounty.put("128", "Mongolia");
        enCounty.put("129", "Montenegro");
        enCounty.put("130", "Montserrat");
        enCounty.put("131", "Morocco");
        enCounty.put("132", "Mozambique");
        enCounty.put("133", "Myanmar");
        enCounty.put("134", "Namibia");
        enCounty.put("135", "Nepal");
        enCounty.put("136", "Netherlands");
        enCounty.put("137", "New Caledonia");
        enCounty.put("138", "New Zealand");
        enCounty.put("139", "Nicaragua");
        enCounty.put("140", "Niger");
        enCounty.put("141", "Nigeria");
        enCounty.put("142", "Norway");
        enCounty.put("143", "Oman");
        enCounty.put("144", "Pakistan");
        enCounty.put("145", "Palau");
        enCounty.put("146", "Palestine");
        enCounty.put("147", "Panama");
        enCounty.put("148", "Papua New Guinea");
        enCounty.put("149", "Paraguay");
        enCounty.put("150", "Peru");
        enCounty.put("151", "Philippines");
        enCounty.put("152", "Poland");
        enCounty.put("153", "Portugal");
        enCounty.put("154", "Puerto Rico");
        enCounty.put("155", "Qatar");
        enCounty.put("156", "Republic Of The Congo");
        enCounty.put("157", "Réunion Island");
        enCounty.put("158", "Romania");
        enCounty.put("159", "Russia");
        enCounty.put("160", "Rwanda");
        enCounty.put("161", "Saint Kitts and Nevis");
        enCounty.put("162", "Saint Lucia");
        enCounty.put("163", "Saint Martin");
        enCounty.put("164", "Saint Pierreand Miquelon");
        enCounty.put("165", "Saint Vincent and The Grenadines");
        enCounty.put("166", "Samoa");
        enCounty.put("167", "San Marino");
        enCounty.put("168", "Sao Tome and Principe");
        enCounty.put("169", "Saudi Arabia");
        enCounty.put("170", "Senegal");
        enCounty.put("171", "Serbia");
        enCounty.put("172", "Seychelles");
        enCounty.put("173", "Sierra Leone");
        enCounty.put("174", "Singapore");
        enCounty.put("175", "Slovakia");
        enCounty.put("176", "Slovenia");
        enCounty.put("177", "Solomon Islands");
        enCounty.put("178", "Somalia");
        enCounty.put("179", "South Africa");
        enCounty.put("180", "South Korea");
        enCounty.put("181", "Spain");
        enCounty.put("182", "Sri Lanka");
        enCounty.put("183", "Sudan");
        enCounty.put("184", "Suriname");
        enCounty.put("185", "Swaziland");
        enCounty.put("186", "Sweden");
        enCounty.put("187", "Switzerland");
        enCounty.put("188", "Syria");
        enCounty.put("189", "Taiwan");
        enCounty.put("190", "Tajikistan");
        enCounty.put("191", "Tanzania");
        enCounty.put("192", "Thailand");
        enCounty.put("193", "Timor-Leste");
        enCounty.put("194", "Togo");
        enCounty.put("195", "Tonga");
        enCounty.put("196", "Trinidadand Tobago");
        enCounty.put("197", "Tunisia");
        enCounty.put("198", "Turkey");
        enCounty.put("199", "Turkmenistan");
        enCounty.put("200", "Turksand Caicos Islands");
        enCounty.put("201", "Uganda");
        enCounty.put("202", "Ukraine");
        enCounty.put("203", "United Arab Emirates");
        enCounty.put("204", "United Kingdom");
        enCounty.put("205", "United States");
        enCounty.put("206", "Uruguay");
        enCounty.put("207", "Uzbekistan");
        enCounty.put("208", "Vanuatu");
        enCounty.put("209", "Venezuela");
        enCounty.put("210", "Vietnam");
        enCounty.put("211", "Virgin Islands, British");
        enCounty.put("212", "Virgin Islands, US");
        enCounty.put("213", "Yemen");
        enCounty.put("214", "Zambia");
        enCounty.put("215", "Zimbabwe");
        enCounty.put("216", "China");
        enCounty.put("217", "Korea Democratic Rep.");
        enCounty.put("218", "Vatican City State");
        enCounty.put("219", "Verde");
        enCounty.put("220", "Marshall Islands");
        enCounty.put("221", "Micronesia");
        enCounty.put("222", "Nauru");
        enCounty.put("223", "Niue");
        enCounty.put("224", "Tuvalu");
        enCounty.put("225", "Western Sahara");
        // Ends at "225", the same last key as the Chinese and offset tables, for 224 entries in
        // all.
        return enCounty;
    }

    /**
     * Offsets are hours east of UTC, one fixed Double per id, and the trailing comments repeat
     * that id's Chinese name from buildCnCounty. Most values are whole hours, but some are
     * fractional, such as 4.5, 5.5, 5.75, 6.5, 8.5 and -4.5. getCountyTime keeps those fractions
     * through its multiply-then-cast order.
     */
    private static Map<String, Double> buildCountyTime() {
        // Shadows the static countyTime. getCountyTime assigns the returned map to the field.
        Map<String, Double> countyTime = new HashMap<>();
        // 4.5 gives (4.5-8)*1000 = -3500, times 3600 = -12,600,000 ms in getCountyTime, three and
        // a half hours before UTC+8.
        countyTime.put("1", 4.5);//阿富汗
        countyTime.put("2", 1.0);//阿尔巴尼亚
        countyTime.put("3", 1.0);//阿尔及利亚
        countyTime.put("4", -11.0);//美属萨摩亚
        countyTime.put("5", 1.0);//安道尔
        countyTime.put("6", 1.0);//安哥拉
        countyTime.put("7", -4.0);//安圭拉
        countyTime.put("8", -4.0);//安提瓜和巴布达
        countyTime.put("9", -3.0);//阿根廷
        countyTime.put("10", 4.0);//亚美尼亚
        countyTime.put("11", -4.0);//阿鲁巴
        countyTime.put("12", 10.0);//澳大利亚
        countyTime.put("13", 1.0);//奥地利
        countyTime.put("14", 4.0);//阿塞拜疆
        countyTime.put("15", -5.0);//巴哈马
        countyTime.put("16", 3.0);//巴林
        countyTime.put("17", 6.0);//孟加拉国
        countyTime.put("18", -4.0);//巴巴多斯
        countyTime.put("19", 3.0);//白俄罗斯
        countyTime.put("20", 1.0);//比利时
        countyTime.put("21", -6.0);//伯利兹
        countyTime.put("22", 1.0);//贝宁
        countyTime.put("23", -4.0);//百慕大群岛
        countyTime.put("24", 6.0);//不丹
        countyTime.put("25", -4.0);//玻利维亚
        countyTime.put("26", 1.0);//波斯尼亚和黑塞哥维那
        countyTime.put("27", 2.0);//博茨瓦纳
        countyTime.put("28", -2.0);//巴西
        countyTime.put("29", 8.0);//文莱
        countyTime.put("30", 2.0);//保加利亚
        countyTime.put("31", 0.0);//布基纳法索
        countyTime.put("32", 2.0);//布隆迪
        countyTime.put("33", 7.0);//柬埔寨
        countyTime.put("34", 1.0);//喀麦隆
        countyTime.put("35", -5.0);//加拿大
        // The offset table also has no "36" entry, matching the name tables.
        countyTime.put("37", -5.0);//开曼群岛
        countyTime.put("38", 1.0);//中非共和国
        countyTime.put("39", 1.0);//乍得
        countyTime.put("40", -3.0);//智利
        countyTime.put("41", -5.0);//哥伦比亚
        countyTime.put("42", 3.0);//科摩罗
        countyTime.put("43", -10.0);//库克群岛
        countyTime.put("44", -6.0);//哥斯达黎加
        countyTime.put("45", 1.0);//克罗地亚
        countyTime.put("46", -5.0);//古巴
        countyTime.put("47", -4.0);//库拉索
        countyTime.put("48", 2.0);//塞浦路斯
        countyTime.put("49", 1.0);//捷克
        countyTime.put("50", 2.0);//刚果民主共和国
        countyTime.put("51", 1.0);//丹麦
        countyTime.put("52", 3.0);//吉布提
        countyTime.put("53", -4.0);//多米尼克
        countyTime.put("54", -4.0);//多米尼加共和国
        countyTime.put("55", -5.0);//厄瓜多尔
        countyTime.put("56", 2.0);//埃及
        countyTime.put("57", -6.0);//萨尔瓦多
        countyTime.put("58", 1.0);//赤道几内亚
        countyTime.put("59", 3.0);//厄立特里亚
        countyTime.put("60", 2.0);//爱沙尼亚
        countyTime.put("61", 3.0);//埃塞俄比亚
        countyTime.put("62", 0.0);//法罗群岛
        countyTime.put("63", 12.0);//斐济
        countyTime.put("64", 2.0);//芬兰
        countyTime.put("65", 1.0);//法国
        countyTime.put("66", -3.0);//法属圭亚那
        countyTime.put("67", -10.0);//法属波利尼西亚
        countyTime.put("68", 1.0);//加蓬
        countyTime.put("69", 0.0);//冈比亚
        countyTime.put("70", 4.0);//格鲁吉亚
        countyTime.put("71", 1.0);//德国
        countyTime.put("72", 0.0);//加纳
        countyTime.put("73", 1.0);//直布罗陀
        countyTime.put("74", 2.0);//希腊
        countyTime.put("75", 0.0);//格陵兰岛
        countyTime.put("76", -4.0);//格林纳达
        countyTime.put("77", -4.0);//瓜德罗普岛
        countyTime.put("78", 10.0);//关岛
        countyTime.put("79", -6.0);//危地马拉
        countyTime.put("80", 0.0);//几内亚
        countyTime.put("81", 0.0);//几内亚比绍共和国
        countyTime.put("82", -4.0);//圭亚那
        countyTime.put("83", -5.0);//海地
        countyTime.put("84", -6.0);//洪都拉斯
        countyTime.put("85", 8.0);//中国香港
        countyTime.put("86", 1.0);//匈牙利
        countyTime.put("87", 0.0);//冰岛
        // 5.5 gives (5.5-8)*1000 = -2500, times 3600 = -9,000,000 ms, two and a half hours earlier
        // than UTC+8.
        countyTime.put("88", 5.5);//印度
        countyTime.put("89", 7.0);//印度尼西亚
        countyTime.put("90", 3.5);//伊朗
        countyTime.put("91", 3.0);//伊拉克
        countyTime.put("92", 0.0);//爱尔兰
        countyTime.put("93", 2.0);//以色列
        countyTime.put("94", 1.0);//意大利
        countyTime.put("95", 0.0);//科特迪瓦
        countyTime.put("96", -5.0);//牙买加
        countyTime.put("97", 9.0);//日本
        countyTime.put("98", 2.0);//约旦
        countyTime.put("99", 6.0);//哈萨克斯坦
        countyTime.put("100", 3.0);//肯尼亚
        countyTime.put("101", 12.0);//基里巴斯
        countyTime.put("102", 3.0);//科威特
        countyTime.put("103", 6.0);//吉尔吉斯斯坦
        countyTime.put("104", 7.0);//老挝
        countyTime.put("105", 2.0);//拉脱维亚
        countyTime.put("106", 2.0);//黎巴嫩
        countyTime.put("107", 2.0);//莱索托
        countyTime.put("108", 0.0);//利比里亚
        countyTime.put("109", 2.0);//利比亚
        countyTime.put("110", 1.0);//列支敦士登
        countyTime.put("111", 2.0);//立陶宛
        countyTime.put("112", 1.0);//卢森堡
        countyTime.put("113", 8.0);//中国澳门
        countyTime.put("114", 1.0);//马其顿
        countyTime.put("115", 3.0);//马达加斯加
        countyTime.put("116", 2.0);//马拉维
        countyTime.put("117", 8.0);//马来西亚
        countyTime.put("118", 5.0);//马尔代夫
        countyTime.put("119", 0.0);//马里
        countyTime.put("120", 1.0);//马耳他
        countyTime.put("121", -4.0);//马提尼克
        countyTime.put("122", 0.0);//毛里塔尼亚
        countyTime.put("123", 4.0);//毛里求斯
        countyTime.put("124", 3.0);//马约特
        countyTime.put("125", -6.0);//墨西哥
        countyTime.put("126", 2.0);//摩尔多瓦
        countyTime.put("127", 1.0);//摩纳哥
        countyTime.put("128", 8.0);//蒙古
        countyTime.put("129", 1.0);//黑山
        countyTime.put("130", -4.0);//蒙特塞拉特岛
        countyTime.put("131", 0.0);//摩洛哥
        countyTime.put("132", 2.0);//莫桑比克
        countyTime.put("133", 6.5);//缅甸
        countyTime.put("134", 1.0);//纳米比亚
        countyTime.put("135", 5.75);//尼泊尔
        countyTime.put("136", 1.0);//荷兰
        countyTime.put("137", 11.0);//新喀里多尼亚
        countyTime.put("138", 12.0);//新西兰
        countyTime.put("139", -6.0);//尼加拉瓜
        countyTime.put("140", 1.0);//尼日尔
        countyTime.put("141", 1.0);//尼日利亚
        countyTime.put("142", 1.0);//挪威
        countyTime.put("143", 4.0);//阿曼
        countyTime.put("144", 5.0);//巴基斯坦
        countyTime.put("145", 9.0);//帕劳
        countyTime.put("146", 2.0);//巴勒斯坦
        countyTime.put("147", -5.0);//巴拿马
        countyTime.put("148", 10.0);//巴布亚新几内亚
        countyTime.put("149", -3.0);//巴拉圭
        countyTime.put("150", -5.0);//秘鲁
        countyTime.put("151", 8.0);//菲律宾
        countyTime.put("152", 1.0);//波兰
        countyTime.put("153", 0.0);//葡萄牙
        countyTime.put("154", -4.0);//波多黎各
        countyTime.put("155", 3.0);//卡塔尔
        countyTime.put("156", 1.0);//刚果共和国
        countyTime.put("157", 4.0);//留尼汪（法属）
        countyTime.put("158", 2.0);//罗马尼亚
        countyTime.put("159", 3.0);//俄罗斯
        countyTime.put("160", 2.0);//卢旺达
        countyTime.put("161", -4.0);//圣基茨和尼维斯
        countyTime.put("162", -4.0);//圣卢西亚
        countyTime.put("163", -4.0);//圣马丁岛（荷兰部分）
        countyTime.put("164", -3.0);//圣彼埃尔和密克隆岛
        countyTime.put("165", -4.0);//圣文森特和格林纳丁斯
        // 13.0 lies beyond UTC+12. getCountyTime gives (13-8)*1000*3600 = 18,000,000 ms, five
        // hours later than UTC+8.
        countyTime.put("166", 13.0);//萨摩亚
        countyTime.put("167", 1.0);//圣马力诺
        countyTime.put("168", 0.0);//圣多美和普林西比
        countyTime.put("169", 3.0);//沙特阿拉伯
        countyTime.put("170", 0.0);//塞内加尔
        countyTime.put("171", 1.0);//塞尔维亚
        countyTime.put("172", 4.0);//塞舌尔
        countyTime.put("173", 0.0);//塞拉利昂
        countyTime.put("174", 8.0);//新加坡
        countyTime.put("175", 1.0);//斯洛伐克
        countyTime.put("176", 1.0);//斯洛文尼亚
        countyTime.put("177", 11.0);//所罗门群岛
        countyTime.put("178", 3.0);//索马里
        countyTime.put("179", 2.0);//南非
        countyTime.put("180", 9.0);//韩国
        countyTime.put("181", 1.0);//西班牙
        countyTime.put("182", 5.5);//斯里兰卡
        countyTime.put("183", 3.0);//苏丹
        countyTime.put("184", -3.0);//苏里南
        countyTime.put("185", 2.0);//斯威士兰
        countyTime.put("186", 1.0);//瑞典
        countyTime.put("187", 1.0);//瑞士
        countyTime.put("188", 2.0);//叙利亚
        countyTime.put("189", 8.0);//中国台湾
        countyTime.put("190", 5.0);//塔吉克斯坦
        countyTime.put("191", 3.0);//坦桑尼亚
        countyTime.put("192", 7.0);//泰国
        countyTime.put("193", 9.0);//东帝汶
        countyTime.put("194", 0.0);//多哥
        countyTime.put("195", 13.0);//汤加
        countyTime.put("196", -4.0);//特立尼达和多巴哥
        countyTime.put("197", 1.0);//突尼斯
        countyTime.put("198", 2.0);//土耳其
        countyTime.put("199", 5.0);//土库曼斯坦
        countyTime.put("200", -4.0);//特克斯和凯科斯群岛
        countyTime.put("201", 3.0);//乌干达
        countyTime.put("202", 2.0);//乌克兰
        countyTime.put("203", 4.0);//阿拉伯联合酋长国
        countyTime.put("204", 0.0);//英国
        countyTime.put("205", -5.0);//美国
        countyTime.put("206", -3.0);//乌拉圭
        countyTime.put("207", 5.0);//乌兹别克斯坦
        countyTime.put("208", 11.0);//瓦努阿图
        // A negative fractional offset: (-4.5-8)*1000 = -12500, times 3600 = -45,000,000 ms,
        // twelve and a half hours earlier.
        countyTime.put("209", -4.5);//委内瑞拉
        countyTime.put("210", 7.0);//越南
        countyTime.put("211", -4.0);//英属维尔京群岛
        countyTime.put("212", -4.0);//美属维尔京群岛
        countyTime.put("213", 3.0);//也门
        countyTime.put("214", 2.0);//赞比亚
        countyTime.put("215", 2.0);//津巴布韦
        // 8.0 equals the reference offset, so getCountyTime returns the input time unchanged for
        // this id and for every other id set to 8.0.
        countyTime.put("216", 8.0);//中国大陆
        // 8.5 gives 0.5*1000 = 500, times 3600 = 1,800,000 ms, half an hour later than UTC+8.
        countyTime.put("217", 8.5);//朝鲜
        countyTime.put("218", 1.0);//梵蒂冈
        countyTime.put("219", -1.0);//佛得角
        countyTime.put("220", 12.0);//马绍尔群岛
        countyTime.put("221", 11.0);//密克罗尼西亚
        countyTime.put("222", 12.0);//瑙鲁
        countyTime.put("223", -11.0);//纽埃
        countyTime.put("224", 12.0);//图瓦卢
        countyTime.put("225", 0.0);//西撒哈拉
        // Closes the same 224-key set as the two name tables. A key added only here would resolve
        // an offset but no name.
        return countyTime;
    }

    /**
     * Standalone entry point, separate from the lookup methods. It prints one line for each of six
     * sample strings.
     */
    public static void main(String[] args) {
        // getBytes encodes with the platform default charset and returns a byte[]. println then
        // prints the array's default Object.toString, a type tag plus identity hash, so each line
        // varies between runs and does not show the encoded bytes.
        System.out.println("瑙".getBytes());
        System.out.println("一".getBytes());
        System.out.println("a".getBytes());
        System.out.println("A".getBytes());
        // Same call on another sample. The printed text again comes from the array object, so it
        // says nothing about how many bytes the string encodes to.
        System.out.println("ฏิ".getBytes());
        System.out.println("า".getBytes());
    }

    /**
     * Public, static and mutable, so one instance is shared by every caller in the process. It
     * starts null, and this class neither reads nor writes it, so the lazy-table logic above never
     * initializes it.
     */
    public static Map<String, List<WorkgroupBean.Data>> data;
}
