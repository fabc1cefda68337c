/*
 * Receives the outcome of LBSManager.StartLBS: one position or a failure message.
 */
package com.eldaria.ugo.lbs;

import com.baidu.location.BDLocation;

public interface LocationCallBack {

    void Success(BDLocation bdLocation);

    void Fail(String errStr);
}
