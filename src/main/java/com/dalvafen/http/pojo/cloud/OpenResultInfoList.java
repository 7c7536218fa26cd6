package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Reply of binding cloud services to a device's channels; on failure getError() tells why
 * (3714 = a channel is bound to another service).
 */
public class OpenResultInfoList extends BaseInfo {
}
