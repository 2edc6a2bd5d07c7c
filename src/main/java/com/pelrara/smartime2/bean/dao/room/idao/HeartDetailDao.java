/*
 * Declares the storage operations for HeartDetailData: inserts, deletes and updates, a full clear,
 * a full read, and a lookup by detailTimestamp.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.HeartDetailData;

import java.util.List;

public interface HeartDetailDao {

    void insert(HeartDetailData... heartData);

    void insertAll(List<HeartDetailData> heartData);

    void delete(HeartDetailData... heartData);

    void deleteAll(List<HeartDetailData> heartData);

    void update(HeartDetailData... heartData);

    void deleteAll();

    List<HeartDetailData> getAll();

    List<HeartDetailData> query(long detailTimestamp);

}
