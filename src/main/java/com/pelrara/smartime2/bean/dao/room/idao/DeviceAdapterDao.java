/*
 * Declares data access for DeviceAdapterData records: list them all, filter by mid and order
 * together, insert, update and delete by varargs or list, or delete every record.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.DeviceAdapterData;

import java.util.List;

public interface DeviceAdapterDao {
    public List<DeviceAdapterData> getAll();

    public List<DeviceAdapterData> query(int mid, int order);

    public void insert(DeviceAdapterData... entity);

    public void update(DeviceAdapterData... entity);

    public void delete(DeviceAdapterData... entity);

    public void deleteAll(List<DeviceAdapterData> dataList);

    public void deleteAll();

    public void insertAll(List<DeviceAdapterData> dataList);
}
