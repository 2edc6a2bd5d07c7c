/*
 * Declares the operations on StepDetailData records: inserting, deleting and updating one or many
 * objects, clearing them all, and reading all of them or those selected by a timestamp.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.StepDetailData;

import java.util.List;

public interface StepDetailDao {
  void insert(StepDetailData... stepDetailData);

  void insertAll(List<StepDetailData> stepDetailData);

  void delete(StepDetailData... stepDetailData);

  void deleteAll(List<StepDetailData> stepDetailData);

  void update(StepDetailData... stepDetailData);

  void deleteAll();

  List<StepDetailData> getAll();

  List<StepDetailData> query(long timestamp);

  List<StepDetailData> queryDateTimeIsNotNull(long timestamp);
}
