/*
 * Declares data access for HeartData records: list them all, filter by mid together with an exact
 * timestamp, an upload flag or a timestamp range, and insert, update and delete by varargs or
 * list, or wipe everything.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.HeartData;

import java.util.List;

public interface HeartDao {
    public List<HeartData> getAll();

    public List<HeartData> query(long timestamp, int mid);

    public List<HeartData> query(boolean upload, int mid);

    public List<HeartData> query(long timestamp, long endTimestamp, int mid);

    public void insert(HeartData... entity);

    public void update(HeartData... entity);

    public void delete(HeartData... entity);

    public void deleteAll(List<HeartData> dataList);

    public void deleteAll();

    public void insertAll(List<HeartData> dataList);
}
