/*
 * Five parallel arrays describe the car types, index 0 to 4: name, picture resource, load, cargo
 * size and volume. An index must select matching entries in every array.
 */
package com.fenvobex.commonuser.lhbj;

import com.fenvobex.ipaotuitcd.R;

public class DescUtil {
    public static final String[] car_names = {"三轮车", "小面包车", "中面包车", "小货车", "中货车"};
    public static final int[] car_pics = {R.mipmap.car_sanlunche, R.mipmap.car_xmiaobao, R.mipmap.car_zmiaobao,
            R.mipmap.car_xhuoche, R.mipmap.car_zhuoche};
    public static final String[] car_zhongliang = {"载重0.5吨", "载重0.8吨", "载重1吨", "载重1.5吨", "载重3吨"};
    public static final String[] car_ckg = {"1.8*1.2*1.0米", "1.8*1.3*1.1米", "2.7*1.4*1.2米", "2.7*1.5*1.7米", "4.2*1.8*1.8米"};
    public static final String[] car_tiji = {"2.2方", "2.6方", "4.5方", "6.9方", "13.6方"};
}
