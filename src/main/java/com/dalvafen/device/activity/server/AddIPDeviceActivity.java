package com.dalvafen.device.activity.server;

import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.http.pojo.device.IPDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds a device reached at an IP address or domain and port (10000 when none is typed). Started
 * with a device of the list ("intent_setup_info", an IPDeviceInfo) it edits it instead.
 */
@Route("com.dalvafen.device.activity.server.AddIPDeviceActivity")
public class AddIPDeviceActivity extends AddIDDeviceActivity {

    /** The form: address (with the port it will use under it), name when editing, user, password. */
    @Override
    protected List<DeviceAddItemInfo> rows(Serializable extra) {
        IPDeviceInfo device = (IPDeviceInfo) extra;
        List<DeviceAddItemInfo> rows = new ArrayList<>();
        DeviceAddItemInfo address = new DeviceAddItemInfo(TAG_ADDRESS, DeviceAddItemInfo.Type.GROUP_TV_EDT_TV, SrcStringManager.SRC_addDevice_address);
        address.setContentHintId(SrcStringManager.SRC_addDevice_address_hint);
        rows.add(address);
        if (device != null) {
            address.setContent(device.getEseeid() + ":" + device.getPort());
            mEditId = Long.parseLong(device.getDevice_id());
        }
        addLoginRows(rows, device == null ? null : device.getNickname(), device == null || device.isCanModifyName(),
                device == null ? null : device.getUser(), device == null ? null : device.getPwd());
        return rows;
    }

    /** The address typed in: {IP or domain, port}; null (with a toast) when it is empty or none. */
    @Override
    protected String[] readAddress() {
        String text = content(TAG_ADDRESS);
        if (text.isEmpty()) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_address_hint);
            return null;
        }
        String[] address = DeviceTool.parseAddress(text);
        if (address == null) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_address_wrong);
        }
        return address;
    }
}
