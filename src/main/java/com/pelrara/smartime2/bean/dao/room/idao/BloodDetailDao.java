/*
 * Declares the operations on BloodDetailData: batch insert, delete and update, a no-argument
 * deleteAll, getAll, and a lookup by one bloodDetailTimestamp value.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.BloodDetailData;

import java.util.List;

public interface BloodDetailDao {
    void insert(BloodDetailData... bloodDetailModel);

    void insertAll(List<BloodDetailData> bloodDetailModel);

    void delete(BloodDetailData... bloodDetailModel);

    void deleteAll(List<BloodDetailData> bloodDetailModel);

    void update(BloodDetailData... bloodDetailModel);

    void deleteAll();

    List<BloodDetailData> getAll();

    List<BloodDetailData> query(long bloodDetailTimestamp);
}
