package com.eldaria.ugo;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
}
