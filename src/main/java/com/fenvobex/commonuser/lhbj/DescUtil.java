package com.fenvobex.commonuser.lhbj;

import com.fenvobex.ipaotuitcd.R;

// The car types, one entry each in every array, in the order of the home screen's tabs.
public class DescUtil {
    public static final String[] car_names = {"三轮车", "小面包车", "中面包车", "小货车", "中货车"};
    public static final int[] car_pics = {R.mipmap.car_sanlunche, R.mipmap.car_xmiaobao, R.mipmap.car_zmiaobao,
            R.mipmap.car_xhuoche, R.mipmap.car_zhuoche};
    public static final String[] car_zhongliang = {"载重：0.5吨", "载重：0.8吨", "载重：1吨", "载重：1.5吨", "载重：3吨"};
    public static final String[] car_ckg = {"长宽高：1.8×1.2×1.0米", "长宽高：1.8×1.3×1.1米", "长宽高：2.7×1.4×1.2米",
            "长宽高：2.7×1.5×1.7米", "长宽高：4.2×1.8×1.8米"};
    public static final String[] car_tiji = {"体积：2.2方", "体积：2.6方", "体积：4.5方", "体积：6.9方", "体积：13.6方"};
}
