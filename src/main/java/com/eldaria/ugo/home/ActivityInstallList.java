package com.eldaria.ugo.home;

import com.eldaria.ugo.R;
import com.eldaria.ugo.net.URLs;

/**
 * The shop's installation records; a row opens ActivityInstallInfo with its i_id.
 */
public class ActivityInstallList extends ActivityRecordList {

    public ActivityInstallList() {
        super(R.layout.activity_install_list, R.layout.item_install_list, URLs.INSTALL_LIST2,
                URLs.GET_INFO_BY_CODE_INSTALL, ActivityInstallCreate.class, ActivityInstallInfo.class,
                "i", "暂无安装记录", "未完成");
    }
}
