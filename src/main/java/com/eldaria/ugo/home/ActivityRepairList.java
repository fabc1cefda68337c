package com.eldaria.ugo.home;

import com.eldaria.ugo.R;
import com.eldaria.ugo.net.URLs;

/**
 * The shop's repair records; a row opens ActivityRepairInfo with its r_id, its 修改 the customer
 * editor.
 */
public class ActivityRepairList extends ActivityRecordList {

    public ActivityRepairList() {
        super(R.layout.activity_repair_list, R.layout.item_repair_list, URLs.REPAIR_LIST2,
                URLs.GET_INFO_BY_CODE_REPAIR, ActivityRepairCreate.class, ActivityRepairInfo.class,
                "r", "暂无维修记录", "维修中");
    }
}
